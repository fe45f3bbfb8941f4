/*
 * Adds LDEVs, parity groups, external parity groups, ports and host groups listed in a
 * ResourceGroupModifyTemplate to the resource group named by the query's object id. executeJob
 * picks one of two paths. For a storage series released before HM850, when the template does not
 * allow running on locked resources, each resource is checked against the storage over a CLI
 * channel and all of them are sent in one RMI migrate request. Otherwise the resources are checked
 * first, LDEVs against the template's prefetched LDEV list, and then one raidcom add command is
 * issued per resource under a resource-group lock. setup must be called before executeJob, because
 * the template is read without a null check.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalParityGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliHostGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliParityGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPort;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.RmiInterfaceResourceGroupMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceHostGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfacePortIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroupMigrate;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.PortConvertUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic.GetExternalParityGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic.GetHostGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.GetLdevLogic;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.GetParityGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.port.logic.GetPortLogic;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.model.LdevForResouceGroupLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalParityGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ResourceGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Job that runs one add-resources request for a single resource group; the template supplies the
 * resource ids, and the query supplies the target group and storage.
 */
public class AddResourceJob extends DefaultJob {

    /**
     * Supplied by setup and null until then; every path in executeJob reads it.
     */
    private ResourceGroupModifyTemplate template;
    /**
     * Kept locally as well as passed to super, because it is read for the target object id, the
     * storage model and the self-lock checks.
     */
    private final RestQuery query;
    /**
     * Used to open both the general CLI channel and the RMI interface connection.
     */
    private final Authentication auth;

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(AddResourceJob.class);

    public AddResourceJob(String resourceType, RipManagerContext rip, Authentication auth, final RestQuery query) {
        super(resourceType, rip, auth, query);
        this.query = query;
        this.auth = auth;
    }

    public void setup(ResourceGroupModifyTemplate template) {
        this.template = template;
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        String METHOD_NAME = "executeJob";
        Object[] logParam = { "context=" + context };
        logger.beginMethod(METHOD_NAME, logParam);
        
        // BooleanUtils.isTrue treats a null flag as false, so the self-lock check runs unless the
        // template explicitly allows locked resources.
        if (!BooleanUtils.isTrue(this.template.getCanRunIfResourceLocked()) ) {
        	SelfLockErrorMessageUtil.checkIsSelfLock(query);
        }

        List<String> ret = new ArrayList<String>();
        ResourceGroupObjectIdModel resourceGroupId = new ResourceGroupObjectIdModel();
        // The cast requires the query's object id model to be a ResourceGroupObjectIdModel; any
        // other type fails here with ClassCastException before any storage call is made.
        resourceGroupId = (ResourceGroupObjectIdModel) query.getObjectIdModel();
        try{
            // A negative comparison means the storage series has an earlier release date than
            // HM850. Only that case, combined with a flag that is not true, takes the RMI path.
            // For example, an older series with the flag set to true still goes to
            // addResourceByRM.
            if (ArchitectureAnalyzer.getInstance().compareReleaseDate(query.getStorage().getModel().getSeries(),
                    StorageSeries.HM850) < 0
                    && !BooleanUtils.isTrue(this.template.getCanRunIfResourceLocked())) {
                addResourceByRMI();
            } else {
                addResourceByRM();
            }
            // The returned value is a reference to ret, so the id added in the finally block is
            // still present in the list the caller receives.
            return ret;
        } finally {
            // Runs after either path, whether it succeeded or threw. On success this makes the
            // result a one-element list holding the resource group id.
            ret.add(resourceGroupId.getResourceGroupId().toString());
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Check HostGroup exists or not.
     *
     * @param session
     * @param hostGroupIds
     *
     * @throws RipException
     *             If hostGroup does not exist.
     */
    private void checkHostGroupExists(IChannel session, String[] hostGroupIds)
            throws RipException {
        // Mapping used only to build GetHostGroupLogic; it is built again on each call.
        final CliFieldMapping.CliJavaMapping<CliHostGroup> def =
                CliFieldMapping.createCliJavaMapping(CliHostGroup.class);
        GetHostGroupLogic hostGroupLogic = new GetHostGroupLogic(def);
        List<HostGroup> hostGroupList = new ArrayList<>();
        for (String hostGroupId : hostGroupIds) {
            // Host group ids have the form "port,number". The part before the comma selects which
            // host groups to fetch. An id with no comma is passed to the query whole.
            String[] hostGroupIdsplit = hostGroupId.split(",");
            Boolean hostGroupExists = false;
            // One storage query per requested id, so checking N host groups costs N lookups, each
            // using this job's query.
            hostGroupList = hostGroupLogic.getHostGroup(session, hostGroupIdsplit[0], true, query);
            // An empty result for the port part is rejected before the match loop, with the same
            // "host groups" message used for a missing match.
            if (hostGroupList.isEmpty()){
                LogMsg msg = RipMessage.get().REST_CANNOT_ADD_TO_RESOURCE_GROUP("host groups");
                throw new RestException(msg);
            }
            for (HostGroup hostGroup : hostGroupList){
                // The whole requested id, not only the port part, must equal a returned
                // getHostGroupId ignoring case. For example, "cl1-a,3" matches "CL1-A,3".
                if (hostGroupId.equalsIgnoreCase(hostGroup.getHostGroupId())){
                    hostGroupExists = true;
                }
            }
            if (!hostGroupExists){
                LogMsg msg = RipMessage.get().REST_CANNOT_ADD_TO_RESOURCE_GROUP("host groups");
                throw new RestException(msg);
            }
        }

    }

    /**
     * Check Port exists or not.
     *
     * @param session
     * @param portIds
     *
     * @throws RipException
     *             If port does not exist.
     */
    private void checkPortExists(IChannel session, String[] portIds)
            throws RipException {
        final CliFieldMapping.CliJavaMapping<CliPort> def =
                CliFieldMapping.createCliJavaMapping(CliPort.class);
        GetPortLogic portLogic = new GetPortLogic(def);
        List<Port> portList = new ArrayList<>();
        // All ports are fetched once. Each requested id is then matched against this single list,
        // so the cost is one storage call no matter how many ids are given.
        portList = portLogic.getAllPorts(session);
        // An empty port list is rejected even when portIds is empty. A non-empty list with no
        // requested ids passes.
        if (!portList.isEmpty()){
            for (String portId : portIds) {
                Boolean portExists = false;
                for (Port port : portList){
                    // Matching ignores case, so lower-case port names from the request still
                    // match.
                    if (portId.equalsIgnoreCase(port.getPortId())){
                        portExists = true;
                    }
                }
                if (!portExists){
                    LogMsg msg = RipMessage.get().REST_CANNOT_ADD_TO_RESOURCE_GROUP("ports");
                    throw new RestException(msg);
                }
            }
        }else{
            LogMsg msg = RipMessage.get().REST_CANNOT_ADD_TO_RESOURCE_GROUP("ports");
            throw new RestException(msg);
        }

    }

    /**
     * Check ParityGroup exists or not.
     *
     * @param session
     * @param parityGroupIds
     *
     * @throws RipException
     *             If ParityGroup does not exist.
     */
    private void checkParityGroupExists(IChannel session, String[] parityGroupIds)
            throws RipException {
        final CliFieldMapping.CliJavaMapping<CliParityGroup> def =
                CliFieldMapping.createCliJavaMapping(CliParityGroup.class);
        GetParityGroupLogic parityLogic = new GetParityGroupLogic(def);
        List<ParityGroup> parityGroupList = new ArrayList<>();
        // One call fetches every parity group through the CLI session, the RMI API controller and
        // this query. Each requested id is then matched against that list ignoring case.
        parityGroupList = parityLogic.getAllParityGroups(session, this.rip.getRmiApiCtrl(), query, false);
        // Same rule as for ports: an empty storage list always fails, and an empty request against
        // a non-empty list passes.
        if (!parityGroupList.isEmpty()){
            for (String parityGroupId : parityGroupIds) {
                Boolean parityGroupExists = false;
                for (ParityGroup parityGroup : parityGroupList){
                    if (parityGroupId.equalsIgnoreCase(parityGroup.getParityGroupId())){
                        parityGroupExists = true;
                    }
                }
                if (!parityGroupExists){
                    LogMsg msg = RipMessage.get().REST_CANNOT_ADD_TO_RESOURCE_GROUP("parity groups");
                    throw new RestException(msg);
                }
            }
        }else{
            LogMsg msg = RipMessage.get().REST_CANNOT_ADD_TO_RESOURCE_GROUP("parity groups");
            throw new RestException(msg);
        }
    }

    /**
     * Check ExternalParityGroup exists or not.
     *
     * @param session
     * @param externalParityGroupIds
     *
     * @throws RipException
     *             If ExternalParityGroup does not exist.
     */
    private void checkExternalParityGroupExists(IChannel session,
            String[] externalParityGroupIds) throws RipException {
        final CliFieldMapping.CliJavaMapping<CliExternalParityGroup> def =
                CliFieldMapping.createCliJavaMapping(CliExternalParityGroup.class);
        GetExternalParityGroupLogic externalParityLogic = new GetExternalParityGroupLogic(
                def);
        List<ExternalParityGroup> externalParityGroupList = new ArrayList<>();
        // External parity groups are fetched once and matched ignoring case, following the same
        // pattern as parity groups.
        externalParityGroupList = externalParityLogic.getAllExternalParityGroups(session);
        if (!externalParityGroupList.isEmpty()){
            for (String externalParityGroupId : externalParityGroupIds) {
                Boolean externalParityGroupExists = false;
                for (ExternalParityGroup externalParityGroup : externalParityGroupList){
                    if (externalParityGroupId.equalsIgnoreCase(externalParityGroup.getExternalParityGroupId()))
                        externalParityGroupExists = true;
                }
                if (!externalParityGroupExists){
                    LogMsg msg = RipMessage.get().REST_CANNOT_ADD_TO_RESOURCE_GROUP("external parity groups");
                    throw new RestException(msg);
                }
            }
        }else{
            LogMsg msg = RipMessage.get().REST_CANNOT_ADD_TO_RESOURCE_GROUP("external parity groups");
            throw new RestException(msg);
        }
    }

    /**
     * Check Ldev exists or not, given startLdev and endLdev.
     *
     * @param session
     * @param startLdevId
     * @param endLdevId
     *
     * @throws RipException
     *             If Ldev does not exist.
     */
    private void checkLdevExists(IChannel session, Integer startLdevId,
            Integer endLdevId) throws RipException {
        GetLdevLogic ldevLogic = new GetLdevLogic();
        StringBuffer commandType = new StringBuffer("CountAndOffset");
        final Integer count = 1;
        List<Ldev> ldevList = new ArrayList<>();
        // The range is inclusive at both ends. If start is greater than end the loop does not run
        // and the check passes. Each id costs one getLdevs call.
        for (Integer ldevId = startLdevId; ldevId <= endLdevId;ldevId++){
            Boolean ldevExist = false;
            // CountAndOffset with count 1 and offset ldevId asks for at most the single LDEV
            // starting at that id. The returned id must then equal ldevId exactly, because the
            // result may start at a later LDEV.
            ldevList = ldevLogic.getLdevs(query.getStorage(), session, commandType,
                    ldevId, count, null, null, null, null, null, true, null, null);
            if (ldevList.isEmpty()){
                LogMsg msg = RipMessage.get().REST_CANNOT_ADD_TO_RESOURCE_GROUP("startLdevId,endLdevId");
                throw new RestException(msg);
            }
            for (Ldev ldev : ldevList){
                // Integer.equals compares values, so boxed ids above the Integer cache range still
                // match correctly.
                if (ldevId.equals(ldev.getLdevId())){
                    ldevExist = true;
                }
            }
            if (!ldevExist){
                LogMsg msg = RipMessage.get().REST_CANNOT_ADD_TO_RESOURCE_GROUP("startLdevId,endLdevId");
                throw new RestException(msg);
            }
        }

    }

    /**
     * Check Ldev exists or not, given LdevList.
     *
     * @param session
     * @param ldevIds
     *
     * @throws RipException
     *             If Ldev does not exist.
     */
    private void checkLdevsExists(IChannel session, Integer[] ldevIds)
            throws RipException {
        GetLdevLogic ldevLogic = new GetLdevLogic();
        final Integer count = 1;
        StringBuffer commandType = new StringBuffer("CountAndOffset");
        List<Ldev> ldevList = new ArrayList<>();
        // Each listed id gets its own one-LDEV query. This differs from the range check only in
        // passing false instead of true and in the "LDEVS" message text.
        for (Integer ldevId : ldevIds){
            Boolean ldevExist = false;
            // If the query returns a list that does not begin at ldevId, the match loop below
            // leaves ldevExist false and the id is rejected.
            ldevList = ldevLogic.getLdevs(query.getStorage(), session, commandType,
                    ldevId, count, null, null, null, null, null, false, null, null);
            if (ldevList.isEmpty()){
                LogMsg msg = RipMessage.get().REST_CANNOT_ADD_TO_RESOURCE_GROUP("LDEVS");
                throw new RestException(msg);
            }
            for (Ldev ldev : ldevList){
                if (ldevId.equals(ldev.getLdevId())){
                    ldevExist = true;
                }
            }
            if (!ldevExist){
                LogMsg msg = RipMessage.get().REST_CANNOT_ADD_TO_RESOURCE_GROUP("LDEVS");
                throw new RestException(msg);
            }
        }

    }

    /**
     * Get cuid and ldev id of ldev.
     *
     * @param ldev
     *
     * @return RmiInterfaceLdevIndex
     */
    private RmiInterfaceLdevIndex getLdevInfo(Integer ldev) {
        // Splits a flat LDEV number into a CU of 256 LDEVs and an index within it. For example,
        // 1000 gives CU 3 (1000 / 256) and LDEV 232 (1000 % 256).
        Integer cuId = ldev / 256;
        Integer ldevId = ldev % 256;
        RmiInterfaceLdevIndex ldevInfo = new RmiInterfaceLdevIndex();
        // The values are narrowed to short through their decimal strings, so a value outside the
        // short range throws NumberFormatException.
        ldevInfo.setCuId(Short.parseShort(cuId.toString()));
        ldevInfo.setLdevId(Short.parseShort(ldevId.toString()));
        return ldevInfo;
    }

    /**
     * Add resources to resource group.
     * @throws RipException
     *             if the processor failed
     */
    private void addResourceByRMI() throws RipException {
        ResourceGroupObjectIdModel resourceGroupId = new ResourceGroupObjectIdModel();
        RmiInterfaceResourceGroupInfo resourceGroupInfo = new RmiInterfaceResourceGroupInfo();
        RmiInterfaceResourceGroup resourceGroup = new RmiInterfaceResourceGroup();
        RmiInterfaceResourceGroupMigrate resourceGroupMigrate = new RmiInterfaceResourceGroupMigrate();
        List<RmiInterfaceResourceGroup> resourceGroupList = new ArrayList<>();
        
        // If the template is null, no resource group entry is built and the migrate request is
        // sent with an empty list.
        if (this.template != null){
            
            // The CLI channel is used only for the existence checks. Try-with-resources closes it
            // before the RMI connection is opened below.
            try (IChannel session = RestUtil.openGeneralChannel(rip, this.auth);) {
                resourceGroupId = (ResourceGroupObjectIdModel) query.getObjectIdModel();
                resourceGroupInfo.setResourceGroupId(resourceGroupId.getResourceGroupId());
                resourceGroup.setResourceGroupInfo(resourceGroupInfo);

                //get the ldev info
                List<RmiInterfaceLdevIndex> rmiLdevInfoList = new ArrayList<>();
                // An explicit LDEV list takes precedence. When it is present, start and end ids
                // are ignored even if they are also set.
                if (this.template.getLdevIds() != null) {
                    Integer[] ldevIds = this.template.getLdevIds();
                    // All LDEVs are checked before any index is built, so one missing id throws
                    // before the RMI request exists.
                    checkLdevsExists(session, ldevIds);

                    for (int i = 0; i < ldevIds.length; i++){
                        RmiInterfaceLdevIndex rmiLdevInfo = getLdevInfo(ldevIds[i]);
                        // The LDKC number is fixed at 0 for every LDEV entry on this path.
                        rmiLdevInfo.setLdkcNumber((short)0);
                        rmiLdevInfoList.add(rmiLdevInfo);
                    }
                }else if (this.template.getStartLdevId() != null && this.template.getEndLdevId() != null){
                    Integer startLdevId = this.template.getStartLdevId();
                    Integer endLdevId = this.template.getEndLdevId();
                    checkLdevExists(session, startLdevId, endLdevId);
                    // Adds one index per id from start to end inclusive. For example, 510..513
                    // yields four entries, with CU 1 for 510 and 511 and CU 2 for 512 and 513.
                    for (Integer ldev = startLdevId; ldev <= endLdevId; ldev++){
                        RmiInterfaceLdevIndex rmiLdevInfo = getLdevInfo(ldev);
                        rmiLdevInfo.setLdkcNumber((short)0);
                        rmiLdevInfoList.add(rmiLdevInfo);
                    }
                }
                resourceGroup.setLdevList(rmiLdevInfoList);

                //get parity group info
                List<RmiInterfaceParityGroupIndex> rmiParityInfoList = new ArrayList<>();
                if (this.template.getParityGroupIds() != null){
                    String[] parityGroupIds = this.template.getParityGroupIds();
                    checkParityGroupExists(session, parityGroupIds);
                    for (int i = 0; i < parityGroupIds.length; i++){
                        RmiInterfaceParityGroupIndex rmiParityInfo = new RmiInterfaceParityGroupIndex();
                        // Parity group ids have the form "block-group". For example, "1-3" gives
                        // function block 1 and parity group 3. An id with no dash throws
                        // ArrayIndexOutOfBoundsException, and a non-numeric part throws
                        // NumberFormatException.
                        String[] parity = parityGroupIds[i].split("-");
                        int functionBlockId = Integer.parseInt(parity[0]);
                        int parityGroupId = Integer.parseInt(parity[1]);
                        rmiParityInfo.setFunctionBlockId(functionBlockId);
                        rmiParityInfo.setParityGroupId(parityGroupId);
                        rmiParityInfoList.add(rmiParityInfo);
                    }
                }

                //get external parity group info
                if (this.template.getExternalParityGroupIds() != null){
                    String[] externalParityGroupIds = this.template.getExternalParityGroupIds();
                    checkExternalParityGroupExists(session, externalParityGroupIds);
                    for (int i = 0; i < externalParityGroupIds.length; i++){
                        RmiInterfaceParityGroupIndex rmiExternalParityInfo = new RmiInterfaceParityGroupIndex();
                        String[] externalParity = externalParityGroupIds[i].split("-");
                        // External ids get 100 added to their function block. For example, "1-5"
                        // is sent as function block 101, parity group 5. That offset is the only
                        // thing separating them from internal parity groups in the shared list.
                        int functionBlockId = Integer.parseInt(externalParity[0]) + 100;
                        int externalParityGroupId = Integer.parseInt(externalParity[1]);
                        rmiExternalParityInfo.setFunctionBlockId(functionBlockId);
                        rmiExternalParityInfo.setParityGroupId(externalParityGroupId);
                        rmiParityInfoList.add(rmiExternalParityInfo);
                    }
                }
                resourceGroup.setParityGroupList(rmiParityInfoList);
                //get port info
                List<RmiInterfacePortIndex> rmiPortInfoList = new ArrayList<>();
                if (this.template.getPortIds() != null){
                    String[] portIds = this.template.getPortIds();
                    checkPortExists(session, portIds);
                    for (int i = 0; i < portIds.length; i++){
                        RmiInterfacePortIndex rmiPortInfo = new RmiInterfacePortIndex();
                        // The port name is upper-cased and converted to the storage model's
                        // numeric port id, which is then narrowed to short through its decimal
                        // string.
                        final Integer id = PortConvertUtil.convertPortNameToPortId(query.getStorage().getModel(), portIds[i].toUpperCase());
                        short portNumber = Short.parseShort(id.toString());
                        rmiPortInfo.setPortId(portNumber);
                        rmiPortInfoList.add(rmiPortInfo);
                    }
                }
                resourceGroup.setPortList(rmiPortInfoList);
                //get host group info
                List<RmiInterfaceHostGroupIndex> rmiHostGroupInfoList = new ArrayList<>();
                if (this.template.getHostGroupIds() != null){
                    String[] hostGroupIds = this.template.getHostGroupIds();
                    checkHostGroupExists(session, hostGroupIds);
                    for (int i = 0; i < hostGroupIds.length; i++){
                        RmiInterfaceHostGroupIndex rmiHostGroupInfo = new RmiInterfaceHostGroupIndex();
                        // "port,number" is split so that the number after the comma becomes the
                        // host group id and the port name before it becomes the port id. An id
                        // with no comma throws ArrayIndexOutOfBoundsException here, although
                        // checkHostGroupExists would normally have rejected it first.
                        String[] hostGroupId = hostGroupIds[i].split(",");
                        short hostGroupNumber = Short.parseShort(hostGroupId[1]);
                        rmiHostGroupInfo.setHostGroupId(hostGroupNumber);
                        final Integer id = PortConvertUtil.convertPortNameToPortId(query.getStorage().getModel(), hostGroupId[0].toUpperCase());
                        short portNumber = Short.parseShort(id.toString());
                        rmiHostGroupInfo.setPortId(portNumber);
                        rmiHostGroupInfoList.add(rmiHostGroupInfo);
                    }
                }
                resourceGroup.setHostGroupList(rmiHostGroupInfoList);

                // Only one resource group entry is ever added, holding every resource type
                // gathered above.
                resourceGroupList.add(resourceGroup);
            }
        }
        resourceGroupMigrate.setResourceGroupList(resourceGroupList);
        // The RMI connection is opened with this job's auth and closed automatically. Only
        // RmiInvocationException is translated through ErrorCodeAnalyserUtils; other RipExceptions
        // propagate unchanged.
        try (IRmiInterfaceConnection rmiConnection = this.rip.getRmiApiCtrl().openInterfaceConnection(this.auth);) {

        // A single RSGsetMigrateRsc invocation carries every LDEV, parity group, port and host
        // group for the group.
        this.rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceResourceGroupMeta.RSGsetMigrateRsc,
                    resourceGroupMigrate);
        } catch (RmiInvocationException rmi) {
            throw ErrorCodeAnalyserUtils.translateInternalError(rmi);
        }
    }

    /**
     * Add resources to resource group using raidcom commands.
     * @throws RipException
     *             If the processor failed
     */
    private void addResourceByRM() throws RipException {
        ResourceGroupLogic resourceGroupLogic = new ResourceGroupLogic();
        // The group is addressed by the template's resource group name, not by the id in the
        // query, for every command below.
        String resourceGroupName = this.template.getResourceGroupName();
        boolean isLocalLock = false;
        try (IChannel session = RestUtil.openGeneralChannel(rip, this.auth);) {
            // Every existence check runs before the lock is taken. A missing resource therefore
            // fails without locking and without changing anything.
            checkResources(session);
            try {
                //If resource should be locked 
                if (!SelfLockErrorMessageUtil.isSelfLock(query)) {
                    isLocalLock = true;
                    // The resource group lock waits up to the template's wait time, passed as the
                    // -ptime option.
                    session.createRaidCfg().lock("rsgrp", "-ptime", this.template.getWaitTime()).execute(0);
                }
                List<Integer> ldevIds = new ArrayList<>();
                // Same precedence as the RMI path: an explicit LDEV list wins over a start/end
                // range. With neither set, no LDEV commands run.
                if (this.template.getLdevIds() != null) {
                    for (int LdevId : this.template.getLdevIds()) {
                        ldevIds.add(LdevId);
                    }
                } else if (this.template.getStartLdevId() != null && this.template.getEndLdevId() != null) {
                    Integer startLdevId = this.template.getStartLdevId();
                    Integer endLdevId = this.template.getEndLdevId();

                    for (Integer ldev = startLdevId; ldev <= endLdevId; ldev++) {
                        ldevIds.add(ldev);
                    }
                }
                if (ldevIds != null && !ldevIds.isEmpty()) {
                    // One add command is issued per LDEV. Commands run in the order LDEVs, parity
                    // groups, external parity groups, ports, host groups. If one fails, the loop
                    // stops and nothing here undoes the commands already run.
                    for (int i = 0; i < ldevIds.size(); i++) {
                        resourceGroupLogic.executeAddResourceRMCLI(session, resourceGroupName,
                                ResourceGroupLogic.RaidcomResourceOptionByObjectTypeEnum.LDEV, ldevIds.get(i).toString());
                    }
                }
                if (this.template.getParityGroupIds() != null) {
                    String[] parityGroupIds = this.template.getParityGroupIds();
                    for (String parityGroupId : parityGroupIds) {
                        resourceGroupLogic.executeAddResourceRMCLI(session, resourceGroupName,
                                ResourceGroupLogic.RaidcomResourceOptionByObjectTypeEnum.PARITY_GROUP, parityGroupId);
                    }
                }
                // External parity group ids are passed to the command as given, without the
                // function block offset the RMI path applies.
                if (this.template.getExternalParityGroupIds() != null) {
                    String[] externalParityGroupIds = this.template.getExternalParityGroupIds();
                    for (String externalParityGroupId : externalParityGroupIds) {
                        resourceGroupLogic.executeAddResourceRMCLI(session, resourceGroupName,
                                ResourceGroupLogic.RaidcomResourceOptionByObjectTypeEnum.EXTERNAL_GROUP, externalParityGroupId);
                    }
                }
                if (this.template.getPortIds() != null) {
                    String[] portIds = this.template.getPortIds();
                    for (String portId : portIds) {
                        resourceGroupLogic.executeAddResourceRMCLI(session, resourceGroupName,
                                ResourceGroupLogic.RaidcomResourceOptionByObjectTypeEnum.PORT, portId);
                    }
                }
                if (this.template.getHostGroupIds() != null) {
                    String[] hostGroupIds = this.template.getHostGroupIds();
                    for (String hostGroupId : hostGroupIds) {
                        resourceGroupLogic.executeAddResourceRMCLI(session, resourceGroupName,
                                ResourceGroupLogic.RaidcomResourceOptionByObjectTypeEnum.HOST_GROUP, hostGroupId.replace(",", "-"));
                    }
                }
            } finally {
                if (isLocalLock) {
                    // Runs even when an add command throws, so a lock taken here does not outlive
                    // the method.
                    session.createRaidCfg().unlock("rsgrp").execute(0);
                }
            }
        } catch (RaidManagerException e) {
            final SsbCode ssbCode = e.getSsbCode();
            // An EX_EACCES SSB code is rethrown as a lock-failed error that keeps the original
            // process result, SSB code and cause. Every other raid manager error goes through
            // RestExceptionUtil.throwException.
            if (ssbCode != null && ssbCode.isSameCodeAs("EX_EACCES")) { // the lock failed
                final LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_LOCK_FAILED();
                throw new RaidManagerException(msg, e.getProcessResult(), e.getSsbCode(), e);
            }
            RestExceptionUtil.throwException(e);
        }
    }

    /**
     * Check Ldev exists or not, given LdevList.
     *
     * @param session
     * @param ldevIds
     * @param ldevList
     *
     * @throws RipException
     *             If Ldev does not exist.
     */
    private void checkLdevsExistsWithLdevList(IChannel session, Integer[] ldevIds,
            List<LdevForResouceGroupLogic> ldevList) throws RipException {
        // Checks against the template's prefetched LDEV list instead of querying the storage; the
        // session is not used here.
        List<Integer> ldevIdList = new ArrayList<>();
        // An empty prefetched list fails even when no LDEV ids were requested.
        if (!ldevList.isEmpty()) {
            for (LdevForResouceGroupLogic ldev : ldevList) {
                ldevIdList.add(ldev.getLdevId());
            }
            for (Integer ldevId : ldevIds) {
                // List.contains compares with Integer.equals, so each lookup scans the whole list.
                // The total cost is the number of requested ids times the list size.
                if (!ldevIdList.contains(ldevId)) {
                    LogMsg msg = RipMessage.get().REST_CANNOT_ADD_TO_RESOURCE_GROUP("LDEVS");
                    throw new RestException(msg);
                }
            }
        } else {
            LogMsg msg = RipMessage.get().REST_CANNOT_ADD_TO_RESOURCE_GROUP("LDEVS");
            throw new RestException(msg);
        }
    }
    
    /**
     * Check resources
     *
     * @throws RipException
     *             When a resource is not found
     */
    private void checkResources(IChannel session) throws RipException {

        // Only one LDEV source is checked, in the same precedence the add step uses: the explicit
        // list first, otherwise the start/end range.
        if (this.template.getLdevIds() != null) {
            Integer[] ldevIds = this.template.getLdevIds();
            List<LdevForResouceGroupLogic> ldevList = this.template.getLdevList();
            checkLdevsExistsWithLdevList(session, ldevIds, ldevList);
        } else if (this.template.getStartLdevId() != null && this.template.getEndLdevId() != null) {
            List<LdevForResouceGroupLogic> ldevList = this.template.getLdevList();
            // The range is expanded to end - start + 1 ids; for example, 10..12 gives [10, 11,
            // 12]. End exactly one below start gives an empty array, which passes only if the
            // prefetched list is non-empty. Anything lower throws NegativeArraySizeException.
            Integer[] ldevIds = new Integer[this.template.getEndLdevId() - this.template.getStartLdevId() + 1];
            for (int i = 0; i < ldevIds.length; i++) {
                ldevIds[i] = this.template.getStartLdevId() + i;
            }
            checkLdevsExistsWithLdevList(session, ldevIds, ldevList);
        }
        // Unlike LDEVs, the remaining types are checked live through the session, using the same
        // helpers as the RMI path.
        if (this.template.getParityGroupIds() != null) {
            String[] parityGroupIds = this.template.getParityGroupIds();
            checkParityGroupExists(session, parityGroupIds);
        }
        if (this.template.getExternalParityGroupIds() != null) {
            String[] externalParityGroupIds = this.template.getExternalParityGroupIds();
            checkExternalParityGroupExists(session, externalParityGroupIds);
        }
        if (this.template.getPortIds() != null) {
            String[] portIds = this.template.getPortIds();
            checkPortExists(session, portIds);
        }
        // Host groups are checked last. Every check completes before addResourceByRM takes any
        // lock or issues any add command.
        if (this.template.getHostGroupIds() != null) {
            String[] hostGroupIds = this.template.getHostGroupIds();
            checkHostGroupExists(session, hostGroupIds);
        }

    }

}
