/*
 * Builds REST resource group objects by merging CLI resource group rows (id, name, lock state,
 * owner, host) with member lists taken either from RMI interface records or from two tables filled
 * through one NewCommunicationClient session. The query model supplies an optional lock-status
 * filter and a comma-separated attribute list that chooses which member arrays (LDEVs, parity
 * groups, external parity groups, ports, host groups) get filled. The NC path first takes a slot
 * from ResourceGroupNCProcessingMonitor and a memory reservation, then fetches both tables, then
 * joins them to the CLI rows by group id. Lock owner, host, self-lock flag and lock session id
 * come from the CLI row, GumManager, the user session and LockController.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.SvpUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageResourceMaxNumber;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl.GumManager;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.NewCommunicationClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.constants.ResourceGroupNCConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_rsginft;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.rcft_rsgrscrefdau;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceHostGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfacePortIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.PortConvertUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.lock.LockController;
import com.elbelio.hscs.focus.rip.rest.lock.LockUtil;
import com.elbelio.hscs.focus.rip.rest.lock.RestLockInfo;
import com.elbelio.hscs.focus.rip.rest.lock.RestLockStatus;
import com.elbelio.hscs.focus.rip.rest.model.v1.ResourceGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ResourceGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.ResourceGroupQuery;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.ThreadMemoryManagement;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class GetResourceGroupLogic {

    /**
     * Query attributes.
     */
    private enum QueryAttr {
        /**
         * Each constant's string is the attribute name matched, ignoring case, against the
         * comma-separated query attributes; PG and EPG are read from the same parity group data
         * but fill separate output arrays.
         */
        LDEV("ldevIds"),
        PG("parityGroupIds"),
        EPG("externalParityGroupIds"),
        PORT("portIds"),
        HG("hostGroupIds");

        private final String queryString;

        private QueryAttr(String attr) {
            this.queryString = attr;
        }

        /**
         * Scans the five constants in order with equalsIgnoreCase, so "LDEVIDS" maps to LDEV;
         * returns null for any name not listed, and the caller treats that as a token to ignore.
         */
        public static QueryAttr get(String attrName) {
            QueryAttr[] enums = QueryAttr.values();
            for (int i = 0; i < enums.length; i++) {
                if (enums[i].queryString.equalsIgnoreCase(attrName)) {
                    return enums[i];
                }
            }
            return null;
        }
    }

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetResourceGroupLogic.class);

    /**
     * Method to get all resource groups.
     * 
     * @param cliResultList
     * @param rmiResourceGroup
     * @param query
     * @return List<ResourceGroup>
     *
     * @throws RipException
     */
    public List<ResourceGroup> getAllResourceGroups(List<CliResourceGroup> cliResultList,
            List<RmiInterfaceResourceGroup> rmiResourceGroup, RestQuery query, IRmiInterfaceConnection rmiConnection)
            throws RipException {

        List<ResourceGroup> resultList = new ArrayList<ResourceGroup>();

        // Joins each CLI row to every RMI entry with an equal group id, with query filtering on. A
        // CLI row with no RMI match yields nothing, and one matching two RMI entries yields two
        // results; output order follows the CLI list, then the RMI list.
        for (CliResourceGroup cliResult : cliResultList) {

            for (RmiInterfaceResourceGroup rmiResourceGrp : rmiResourceGroup) {
                try {
                    RmiInterfaceResourceGroupInfo rmiResourceGrpInfo = rmiResourceGrp.getResourceGroupInfo();

                    if (cliResult.getRgId().equals(rmiResourceGrpInfo.getResourceGroupId())) {
                        ResourceGroup resourceGroup = createReturnObject(cliResult, rmiResourceGrp, query, true);
                        if (resourceGroup != null) {
                            resultList.add(resourceGroup);
                        }
                    }

                } catch (RipException ex) {
                    throw ex;
                }
            }
        }

        return resultList;
    }

    /**
     * Method to create the entry to be returned.
     * 
     * @param cliRG
     * @param rmiResourceGroupInfo
     * @param query
     * @return Resource Group object
     *
     * @throws RestException
     */
    private ResourceGroup createReturnObject(CliResourceGroup cliRG, RmiInterfaceResourceGroup rmiResourceGroupInfo,
            RestQuery query, boolean isQueryEnable) throws RestException {
        // Returns null only when filtering is on and the lock status differs from the requested
        // one. With isQueryEnable false, every member list present in the RMI entry is filled
        // regardless of the attribute list, and the lock filter is skipped.
        ResourceGroup rg = new ResourceGroup();
        ResourceGroupQuery rgQuery = (ResourceGroupQuery) query.getQueryModel();

        ResourceGroup.LockStatus queryLockStatus = rgQuery.getLockStatus();
        List<QueryAttr> requestedAttributes = createRequestedAttributesList(rgQuery);

        rg.setResourceGroupName(cliRG.getRsGroup());
        rg.setResourceGroupId(cliRG.getRgId());
        rg.setLockStatusLock(cliRG.getStat());

        // The lock status is set from the CLI row before this check because the comparison reads
        // it back from rg; e.g. a query asking for Locked against a row with another status, with
        // filtering on, returns null and the caller drops the group.
        if (queryLockStatus != null) {
            if (queryLockStatus != rg.getLockStatus() && isQueryEnable) {
                return null;
            }
        }

        // On this path owner, host, self-lock flag and lock session id are filled only for locked
        // groups.
        if (rg.getLockStatus() == ResourceGroup.LockStatus.Locked) {
            rg.setLockOwner(cliRG.getLockOwner());

            String lockHost = cliRG.getLockHost();
            // Any exception while checking GUM addresses or reading the SVP info is swallowed and
            // the CLI host is kept; a null host makes toUpperCase throw, which lands here and
            // leaves the host null. The upper-cased host must appear in the GUM address list for
            // the swap to happen.
            try {
                // If the lock host is a GUM address, use the IP address read from the SVP
                // information instead.
                if (GumManager.getInstance().getAllGumIpAddress().contains(lockHost.toUpperCase(Locale.ENGLISH))) {
                    lockHost = SvpUtil.readIpAddressFromSvpInfo2Dat();
                }
            } catch (Exception e) {
                // Do nothing.
            }
            rg.setLockHost(lockHost);
            setSelfLockStatusToResourceGroup(query, rg);
            setLockSessionIdToResourceGroup(query, rg);
        }

        if (rmiResourceGroupInfo != null) {

            RmiInterfaceResourceGroupInfo resourceGrpInfo = rmiResourceGroupInfo.getResourceGroupInfo();

            rg.setVirtualStorageId(resourceGrpInfo.getVdkcBoxId());

            // A null or empty member list leaves the matching array unset rather than set to an
            // empty array; the same holds for parity groups, ports and host groups below.
            if (rmiResourceGroupInfo.getLdevList() != null && rmiResourceGroupInfo.getLdevList().size() != 0) {
                if (requestedAttributes.contains(QueryAttr.LDEV) || (isQueryEnable != true)) {
                    Integer[] ldevIds = new Integer[rmiResourceGroupInfo.getLdevList().size()];
                    for (int i = 0; i < rmiResourceGroupInfo.getLdevList().size(); i++) {
                        RmiInterfaceLdevIndex rmiLdevInfo = rmiResourceGroupInfo.getLdevList().get(i);

                        short cuId = rmiLdevInfo.getCuId();
                        short ldev = rmiLdevInfo.getLdevId();

                        // The LDEV number is 256 * cuId + ldevId, computed in int after widening
                        // the shorts; e.g. cuId 2 and ldevId 5 give 517.
                        ldevIds[i] = (256 * cuId) + ldev;
                    }
                    rg.setLdevIds(ldevIds);
                }
            }

            if (rmiResourceGroupInfo.getParityGroupList() != null
                    && rmiResourceGroupInfo.getParityGroupList().size() != 0) {
                // The parity group list is scanned once for both internal and external groups;
                // each resulting array is then set only if it has entries and was requested, or
                // filtering is off.
                if (requestedAttributes.contains(QueryAttr.PG) || requestedAttributes.contains(QueryAttr.EPG)
                        || (isQueryEnable != true)) {
                    List<String> parityGroupIds = new ArrayList<String>();
                    List<String> externalParityGroupIds = new ArrayList<String>();

                    for (RmiInterfaceParityGroupIndex rmiParityGroupInfo : rmiResourceGroupInfo.getParityGroupList()) {

                        int functionBlockIdTemp = rmiParityGroupInfo.getFunctionBlockId();
                        String parityGroupId = String.valueOf(rmiParityGroupInfo.getParityGroupId());

                        // Function block ids 1..32 are kept as they are, 101..16484 are treated as
                        // external and shifted down by 100, and any other value (0, 33..100, above
                        // 16484) is dropped. E.g. block 105 with parity group 3 gives external id
                        // "5-3"; block 7 with group 2 gives "7-2".
                        if (functionBlockIdTemp >= 1 && functionBlockIdTemp <= 32) {
                            String functionBlockId = String.valueOf(rmiParityGroupInfo.getFunctionBlockId());
                            parityGroupIds.add(functionBlockId + "-" + parityGroupId);
                        } else if (functionBlockIdTemp >= 101 && functionBlockIdTemp <= 16484) {
                            String functionBlockId = String.valueOf(rmiParityGroupInfo.getFunctionBlockId() - 100);
                            externalParityGroupIds.add(functionBlockId + "-" + parityGroupId);
                        }
                    }

                    if (parityGroupIds.size() > 0
                            && (requestedAttributes.contains(QueryAttr.PG) || (isQueryEnable != true))) {
                        String[] parityGroups = new String[parityGroupIds.size()];
                        parityGroups = parityGroupIds.toArray(parityGroups);
                        rg.setParityGroupIds(parityGroups);
                    }

                    if (externalParityGroupIds.size() > 0
                            && (requestedAttributes.contains(QueryAttr.EPG) || (isQueryEnable != true))) {
                        String[] externalParityGroups = new String[externalParityGroupIds.size()];
                        externalParityGroups = externalParityGroupIds.toArray(externalParityGroups);
                        rg.setExternalParityGroupIds(externalParityGroups);
                    }
                }
            }

            if (rmiResourceGroupInfo.getPortList() != null && rmiResourceGroupInfo.getPortList().size() != 0) {
                if (requestedAttributes.contains(QueryAttr.PORT) || (isQueryEnable != true)) {
                    String[] portIds;
                    portIds = new String[rmiResourceGroupInfo.getPortList().size()];
                    for (int i = 0; i < rmiResourceGroupInfo.getPortList().size(); i++) {
                        RmiInterfacePortIndex rmiPortInfo = rmiResourceGroupInfo.getPortList().get(i);
                        // Port ids are turned into names for the storage model of the query; the
                        // array keeps the RMI list order and is not sorted, unlike the NC path.
                        portIds[i] = PortConvertUtil.convertPortIdToPortName(query.getStorage().getModel(),
                                rmiPortInfo.getPortId());
                    }
                    rg.setPortIds(portIds);
                }
            }

            if (rmiResourceGroupInfo.getHostGroupList() != null && rmiResourceGroupInfo.getHostGroupList().size() != 0) {
                if (requestedAttributes.contains(QueryAttr.HG) || (isQueryEnable != true)) {
                    String[] hostGroupIds = new String[rmiResourceGroupInfo.getHostGroupList().size()];

                    for (int i = 0; i < rmiResourceGroupInfo.getHostGroupList().size(); i++) {
                        RmiInterfaceHostGroupIndex rmiHostGroupInfo = rmiResourceGroupInfo.getHostGroupList().get(i);
                        short hostGroupNumber = rmiHostGroupInfo.getHostGroupId();
                        String portId = PortConvertUtil.convertPortIdToPortName(query.getStorage().getModel(),
                                rmiHostGroupInfo.getPortId());
                        // Each host group becomes the port name, a comma, then the host group
                        // number; e.g. port name P and number 12 give "P,12".
                        hostGroupIds[i] = portId + "," + Short.toString(hostGroupNumber);
                    }
                    rg.setHostGroupIds(hostGroupIds);
                }
            }
        }

        return rg;
    }

    /**
     * A null attributes string selects all five attributes; otherwise only tokens matching a
     * constant are kept, so a string with no known token yields an empty list and, with filtering
     * on, no member arrays are filled. Tokens are not trimmed, so a space after a comma leaves
     * that token unmatched.
     */
    private List<QueryAttr> createRequestedAttributesList(ResourceGroupQuery rgQuery) {
        List<QueryAttr> requestedAttributes = new ArrayList<QueryAttr>();
        String attributes = rgQuery.getAttributes();

        if (attributes != null) {
            String[] attribute = attributes.split(",");
            for (int i = 0; i < attribute.length; i++) {
                QueryAttr atr = QueryAttr.get(attribute[i]);
                if (atr != null) {
                    requestedAttributes.add(atr);
                }
            }
        } else {
            QueryAttr[] attribute = QueryAttr.values();
            for (int i = 0; i < attribute.length; i++) {
                requestedAttributes.add(attribute[i]);
            }
        }
        return requestedAttributes;
    }

    private void setLockSessionIdToResourceGroup(RestQuery query, ResourceGroup rg) throws RestException {

        // The lock session id is looked up only for administrators, keyed by the group's lock
        // owner and the authenticated storage device id; if LockController has no entry the field
        // stays unset.
        if (RestUserManagementUtils.isAdministrator(query.getAuthentication(), true)) {
            RestLockInfo lockInfo = LockController.getInstance().getLockInfo(rg.getLockOwner(),
                    query.getAuthentication().getStorage().getDevId());
            if (lockInfo != null) {
                rg.setLockSessionId(lockInfo.getSession().getSessionId());
            }
        }
    }

    private void setSelfLockStatusToResourceGroup(RestQuery query, ResourceGroup rg) {
        UserSession session = LockUtil.getSession(query);
        // With no session, or a lock status other than LockedSelf or LockedAnother, selfLock is
        // left untouched.
        if (session != null) {
            RestLockStatus restLockStatus = LockController.getInstance().getLockStatus(session);
            if (restLockStatus == RestLockStatus.LockedSelf) {
                rg.setSelfLock(true);
            } else if (restLockStatus == RestLockStatus.LockedAnother) {
                rg.setSelfLock(false);
            }
        }
    }

    /**
     * Method to query a resource group.
     * 
     * @param cliResult
     * @param rmiResourceGroupInfo
     * @param resourceGroupId
     * @param query
     * @return ResourceGroup
     *
     * @throws RipException
     */
    public ResourceGroup getResourceGroup(CliResourceGroup cliResult,
            RmiInterfaceResourceGroup rmiResourceGroupInfo, ResourceGroupObjectIdModel resourceGroupId, RestQuery query)
            throws RipException {

        ResourceGroup resourceGroup = new ResourceGroup();

        // When the requested id differs from the CLI row's id an empty ResourceGroup is returned,
        // not null. On a match the object is built with filtering off, so every member list in the
        // RMI entry is filled and the lock-status filter is ignored.
        if (resourceGroupId.getResourceGroupId().equals(cliResult.getRgId())) {
            resourceGroup = createReturnObject(cliResult, rmiResourceGroupInfo, query, false);
        }

        return resourceGroup;
    }

    /**
     * @param query
     */
    public List<ResourceGroup> getAllResourcegroupsCli(List<CliResourceGroup> cliResultList, RestQuery query)
            throws RestException {
        List<ResourceGroup> resultList = new ArrayList<ResourceGroup>();
        for (CliResourceGroup cliResult : cliResultList) {
            // A null RMI entry means only the CLI fields (name, id, lock data) are filled;
            // lock-status filtering still drops rows that do not match.
            ResourceGroup resourceGroup = createReturnObject(cliResult, null, query, true);
            if (resourceGroup != null) {
                resultList.add(resourceGroup);
            }
        }
        return resultList;
    }

    /**
     * @param rip
     * @param query
     * @param cliResultList
     * @throws RipException
     */
    public List<ResourceGroup> getAllResourceGroupsByNC(RipManagerContext rip, RestQuery query,
            List<CliResourceGroup> cliResultList) throws RipException {

        // REQUIRED_MEMORY is the amount passed to ThreadMemoryManagement.reserve and held for the
        // NC call and the result building.
        final int REQUIRED_MEMORY = 12000;
        List<ResourceGroup> ret = null;
        ResourceGroupNCProcessingMonitor monitor = ResourceGroupNCProcessingMonitor.getInstance();
        // When no waiting slot can be taken the caller gets a retry exception at once; this
        // happens before the try, so release runs only after a successful acquire.
        if (!monitor.tryAcquireWaiting()) {
            throw new RestRetryException(RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO());
        }
        try {
            // Reserve memory for nc.
            try (ThreadMemoryManagement threadMemoryManagement = ThreadMemoryManagement.reserve(REQUIRED_MEMORY)) {
                rcft_rsgrscrefdau dau = new rcft_rsgrscrefdau();
                rcft_rsginft rsginft = new rcft_rsginft();
                executeNewCommunication(dau, rsginft, query.getAuthentication());
                ret = createAllResourceGroupsUsingNCResult(rip, query, cliResultList, dau, rsginft);
            }
        } finally {
            monitor.release();
        }
        return ret;
    }

    /**
     * @param rip
     * @param query
     * @param cliResult
     * @throws RipException
     */
    public ResourceGroup getResourceGroupByNC(RipManagerContext rip, RestQuery query, CliResourceGroup cliResult)
            throws RipException {
        List<CliResourceGroup> cliList;
        cliList = new ArrayList<CliResourceGroup>();
        cliList.add(cliResult);
        List<ResourceGroup> ret;
        // Reuses the NC path with a one-element list; results are keyed by id, so at most one
        // group comes back, and none when the lock-status filter rejects the row, in which case
        // null is returned.
        ret = getAllResourceGroupsByNC(rip, query, cliList);
        if (ret.size() == 1) {
            return ret.get(0);
        } else {
            return null;
        }
    }

    /**
     * @param rip
     * @param query
     * @param cliResultList
     * @param dau
     * @param rsginft
     * @return List<ResourceGroup>
     * @throws RestException
     */
    private List<ResourceGroup> createAllResourceGroupsUsingNCResult(RipManagerContext rip, RestQuery query,
            List<CliResourceGroup> cliResultList, rcft_rsgrscrefdau dau, rcft_rsginft rsginft) throws RestException {

        // Results are keyed by resource group id, so when two CLI rows share an id the later one
        // replaces the earlier; output order follows HashMap iteration, not the CLI list.
        Map<Integer, ResourceGroup> resultMap = new HashMap<Integer, ResourceGroup>();

        ResourceGroupQuery rgQuery = (ResourceGroupQuery) query.getQueryModel();
        ResourceGroup.LockStatus queryLockStatus = rgQuery.getLockStatus();
        List<QueryAttr> requestedAttributes = createRequestedAttributesList(rgQuery);

        // Create Mapping. cliResultList -> ResourceGroup
        for (CliResourceGroup from : cliResultList) {
            ResourceGroup to = new ResourceGroup();
            to.setResourceGroupId(from.getRgId());
            to.setResourceGroupName(from.getRsGroup());
            // Here stat is converted with valueOf, so it must spell a LockStatus constant name
            // exactly or IllegalArgumentException is thrown. Unlike createReturnObject, self-lock
            // and session id are set for every row, locked or not.
            to.setLockStatus(ResourceGroup.LockStatus.valueOf(from.getStat()));
            setSelfLockStatusToResourceGroup(query, to);
            String lockOwner = from.getLockOwner();
            // A "-" in owner or host stands for no value, and the field is left unset; the GUM
            // address swap below follows the same rules as in createReturnObject.
            if (lockOwner != null && !lockOwner.equals("-")) {
                to.setLockOwner(lockOwner);
            }
            String lockHost = from.getLockHost();
            if (lockHost != null && !lockHost.equals("-")) {
                try {
                    // If the lock host is a GUM address, use the IP address read from the SVP
                    // information instead.
                    if (GumManager.getInstance().getAllGumIpAddress().contains(lockHost.toUpperCase(Locale.ENGLISH))) {
                        lockHost = SvpUtil.readIpAddressFromSvpInfo2Dat();
                    }
                } catch (Exception e) {
                    // Do nothing.
                }
                to.setLockHost(lockHost);
            }
            setLockSessionIdToResourceGroup(query, to);
            // Lock-status filtering happens after enrichment; rows that fail it are not put in the
            // map, so the member loops below never touch them.
            if (queryLockStatus != null) {
                if (queryLockStatus == to.getLockStatus()) {
                    resultMap.put(to.getResourceGroupId(), to);
                }
            } else {
                resultMap.put(to.getResourceGroupId(), to);
            }
        }

        for (Map.Entry<Integer, ResourceGroup> rgEntry : resultMap.entrySet()) {
            // rsgmngr is indexed directly by group id, so every kept id must lie within that
            // array.
            Integer vboxId = rsginft.rsgmngr[rgEntry.getKey()].v_boxids.getValue();
            rgEntry.getValue().setVirtualStorageId(vboxId);
        }

        if (requestedAttributes.contains(QueryAttr.LDEV)) {
            int ldevMax = StorageResourceMaxNumber.getMaxNumber(query.getStorage().getModel(), "ldev");
            Map<Integer, Set<Integer>> ldevMap = new HashMap<Integer, Set<Integer>>();
            // ldvrsgids is indexed by LDEV number and holds the owning group id; indices at or
            // above the model's LDEV maximum are skipped. E.g. if slot 517 holds 3, LDEV 517 goes
            // into group 3's set; sets drop duplicates and each array is sorted ascending before
            // it is set.
            for (int i = 0; i < dau.ldevvdevr.ldvrsgids.length; i++) {
                Integer rgId = dau.ldevvdevr.ldvrsgids[i].getValue();
                if (i >= ldevMax) {
                    continue;
                }
                if (!ldevMap.containsKey(rgId)) {
                    ldevMap.put(rgId, new HashSet<Integer>());
                }
                ldevMap.get(rgId).add(i);
            }
            for (Map.Entry<Integer, ResourceGroup> rgEntry : resultMap.entrySet()) {
                if (ldevMap.containsKey(rgEntry.getKey())) {
                    Integer[] ldevs = (ldevMap.get(rgEntry.getKey())).toArray(new Integer[0]);
                    Arrays.sort(ldevs);
                    rgEntry.getValue().setLdevIds(ldevs);
                }
            }
        }

        if (requestedAttributes.contains(QueryAttr.PG) || requestedAttributes.contains(QueryAttr.EPG)) {
            ResourceGroupNCConstants constants = ResourceGroupNCConstants.getConstants(query.getStorage().getModel());

            Map<Integer, Set<String>> parityGroupMap = new HashMap<Integer, Set<String>>();
            Map<Integer, Set<String>> eParityGroupMap = new HashMap<Integer, Set<String>>();

            // vdvsgids is indexed by VDEV number; only loaded entries count, and each name is
            // placed by two separate checks, internal using the model constants and external, into
            // per-group sets.
            for (int vdevNum = 0; vdevNum < dau.ldevvdevr.vdvsgids.length; vdevNum++) {

                Integer rgId = dau.ldevvdevr.vdvsgids[vdevNum].getValue();

                if (dau.vdvfbgrr.isLoaded(vdevNum)) {
                    String name = dau.vdvfbgrr.getPGName(vdevNum);

                    if (dau.vdvfbgrr.isInternalPG(vdevNum, constants)) {
                        if (!parityGroupMap.containsKey(rgId)) {
                            parityGroupMap.put(rgId, new HashSet<String>());
                        }
                        parityGroupMap.get(rgId).add(name);
                    }

                    if (dau.vdvfbgrr.isExternalPG(vdevNum)) {
                        if (!eParityGroupMap.containsKey(rgId)) {
                            eParityGroupMap.put(rgId, new HashSet<String>());
                        }
                        eParityGroupMap.get(rgId).add(name);
                    }
                }

            }

            // Each array is set only if its attribute was requested and the group owns at least
            // one entry; names are sorted as plain strings.
            for (Map.Entry<Integer, ResourceGroup> rgEntry : resultMap.entrySet()) {
                if (requestedAttributes.contains(QueryAttr.PG) && parityGroupMap.containsKey(rgEntry.getKey())) {
                    String[] pgNames = (parityGroupMap.get(rgEntry.getKey())).toArray(new String[0]);
                    Arrays.sort(pgNames);
                    rgEntry.getValue().setParityGroupIds(pgNames);
                }
                if (requestedAttributes.contains(QueryAttr.EPG) && eParityGroupMap.containsKey(rgEntry.getKey())) {
                    String[] pgNames = (eParityGroupMap.get(rgEntry.getKey())).toArray(new String[0]);
                    Arrays.sort(pgNames);
                    rgEntry.getValue().setExternalParityGroupIds(pgNames);
                }
            }
        }

        if (requestedAttributes.contains(QueryAttr.PORT)) {
            Map<Integer, Set<String>> portMap = new HashMap<Integer, Set<String>>();

            // Slot i of prtrsgids belongs to port id i; it counts only if loaded and enabled for
            // the storage model, and is then converted to a port name under its owning group.
            for (int i = 0; i < dau.ptrhsgr.prtrsgids.length; i++) {
                if (dau.ptrhsgr.isLoaded(i)
                        && PortConvertUtil.checkPortIdIsEnable(query.getStorage().getModel(), i) == true) {
                    Integer rgId = dau.ptrhsgr.prtrsgids[i].getValue();
                    if (!portMap.containsKey(rgId)) {
                        portMap.put(rgId, new HashSet<String>());
                    }
                    String portName = PortConvertUtil.convertPortIdToPortName(query.getStorage().getModel(), i);

                    portMap.get(rgId).add(portName);
                }
            }

            for (Map.Entry<Integer, ResourceGroup> rgEntry : resultMap.entrySet()) {
                if (portMap.containsKey(rgEntry.getKey())) {
                    String[] portNames = (portMap.get(rgEntry.getKey())).toArray(new String[0]);
                    // Sorts by the text before the first dash, then by the text between the first
                    // and second dash, both compared as strings; anything after a second dash does
                    // not affect the order.
                    Arrays.sort(portNames, new Comparator<String>() {

                        @Override
                        public int compare(String o1, String o2) {
                            String[] o1split = o1.split("-");
                            String[] o2split = o2.split("-");
                            int ret;
                            ret = o1split[0].compareTo(o2split[0]);
                            if (ret != 0) {
                                return ret;
                            }
                            ret = o1split[1].compareTo(o2split[1]);
                            return ret;
                        }
                    });
                    rgEntry.getValue().setPortIds(portNames);
                }
            }
        }

        if (requestedAttributes.contains(QueryAttr.HG)) {
            Map<Integer, Set<String>> hgMap = new HashMap<Integer, Set<String>>();

            // hstgrsgids holds 256 slots per port: i / 256 is the port id and i % 256 the host
            // group number, with number 255 skipped. E.g. i = 515 gives port 2 and host group 3,
            // named as port 2's name followed by ",3".
            for (int i = 0; i < dau.ptrhsgr.hstgrsgids.length; i++) {
                if (dau.ptrhsgr.isLoaded(i / 256)
                        && PortConvertUtil.checkPortIdIsEnable(query.getStorage().getModel(), i / 256) == true
                        && i % 256 != 255) {
                    Integer rgId = dau.ptrhsgr.hstgrsgids[i].getValue();
                    String portName = PortConvertUtil.convertPortIdToPortName(query.getStorage().getModel(), i / 256);
                    String id = String.valueOf(i % 256);

                    String hostGroupName = portName + "," + id;

                    if (!hgMap.containsKey(rgId)) {
                        hgMap.put(rgId, new HashSet<String>());
                    }
                    hgMap.get(rgId).add(hostGroupName);
                }
            }

            for (Map.Entry<Integer, ResourceGroup> rgEntry : resultMap.entrySet()) {
                if (hgMap.containsKey(rgEntry.getKey())) {
                    String[] hgNames = (hgMap.get(rgEntry.getKey())).toArray(new String[0]);
                    // Splits on dash or comma, compares the first two parts as strings and the
                    // third as an integer, so for a port name with one dash "a-b,9" sorts before
                    // "a-b,10", which a plain string compare would reverse.
                    Arrays.sort(hgNames, new Comparator<String>() {

                        @Override
                        public int compare(String o1, String o2) {
                            String[] o1split = o1.split("[-,]");
                            String[] o2split = o2.split("[-,]");
                            int ret;
                            ret = o1split[0].compareTo(o2split[0]);
                            if (ret != 0) {
                                return ret;
                            }
                            ret = o1split[1].compareTo(o2split[1]);
                            if (ret != 0) {
                                return ret;
                            }
                            int o1hgId = Integer.parseInt(o1split[2]);
                            int o2hgId = Integer.parseInt(o2split[2]);
                            ret = Integer.compare(o1hgId, o2hgId);

                            return ret;
                        }
                    });
                    rgEntry.getValue().setHostGroupIds(hgNames);
                }
            }
        }

        // The returned list is a new ArrayList of the map values, in HashMap order.
        return new ArrayList<ResourceGroup>(resultMap.values());
    }

    /**
     * @param data
     * @param rsginft
     * @param auth
     * @throws RestException
     */
    private static void executeNewCommunication(rcft_rsgrscrefdau data, rcft_rsginft rsginft, Authentication auth)
            throws RestException {
        // OK and INT are the DKC return codes compared against the response below; INT signals
        // results that did not match across commands and becomes a retry exception.
        long OK = 0x00000000L;
        long INT = 0x00000001L;
        try (NewCommunicationClient client = new NewCommunicationClient(auth);) {

            // data must be initialized for the storage model before the request that fills it;
            // rsginft is initialized and filled afterwards through the same client, which is
            // closed when the block ends, on success or failure.
            data.initialize(auth.getStorage().getModel());
            NCResponse response = client.getResourceGroupInfo(data, auth.getStorage().getModel());
            if (response.getDkcReturnCode() == INT) {
                /// Ensure data consistency between multiple calls of NewCommunication interface
                LogMsg msg = RipMessage.get().REST_RESULT_NOT_MATCH_IN_2_COMMAND();
                throw new RestRetryException(msg);
            } else if (response.getDkcReturnCode() != OK) {
                LogMsg msg = RipMessage.get().REST_NC_DKC_PROCESS_ERROR();
                throw new RestException(500, msg);
            }

            // Read Configuration Table
            rsginft.initialize();
            NewCommunicationClient.executeReadConfigurationTable(client, rsginft);
        } catch (JsonInvocationException exp) {
            throw RestExceptionUtil.changeJsonErrorToRestException(exp, false, auth.getStorage().getVendorType());
        } catch (InvocationTargetException exp) {
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RestException(500, msg, exp);
        }
    }
}
