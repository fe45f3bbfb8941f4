/*
 * Fetches LDEV records for one storage system by several routes, all static and sharing no state
 * but the logger. getDefinedLdevCount counts defined LDEVs over an RMI interface connection. The
 * single-call methods ask a RAID manager channel or one REST request for that many defined LDEVs.
 * The split methods page through REST by LDEV id range: either fixed blocks up to the model
 * maximum, or ranges that cover only the sorted defined ids after the first onceGetLdevCount. The
 * Salamander path first lists the defined ids, then fetches them in batches and converts each
 * Salamander record field by field into a REST Ldev.
 */
package com.elbelio.hscs.focus.rip.search.refresh.async.object;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetLdevIndexLogic;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageResourceMaxNumber;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.enums.TargetPlatformRest;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.TargetPlatformRestUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiError;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderAdditionalRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.def.SalamanderModelDef;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderCollectionResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderExternalPorts;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderLdev;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderLdevIds;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.ListSplitter;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.LdevClient;
import com.elbelio.hscs.focus.rip.rest.enums.QuorumStorageTypeId;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.GetLdevLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalPorts;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.def.StorageOptionDef;
import com.elbelio.hscs.focus.rip.search.ext.salam.client.SalamanderClientForDbRefresh;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * LDEVリソース更新サービスです。<br>
 */
public class AllLdevUpdater {

    // -------------------------------------------------- member definition

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(AllLdevUpdater.class);

    /**
     * Separator used to join LDEV ids into the single ldevIdList query value sent to Salamander.
     */
    private static final String DELIMITER = ",";

    // -------------------------------------------------- public method

    public static int getDefinedLdevCount(RipManagerContext rip, Authentication auth)
        throws SearchException {

        // Holds the RMI result; on an RmiInvocationException the method throws instead, so this
        // empty list is never what gets counted.
        List<RmiInterfaceLdevIndex> ldevIndexList = new ArrayList<RmiInterfaceLdevIndex>();

        // try-with-resources closes the interface connection after the index read, also when the
        // read throws.
        try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl()
            .openInterfaceConnection(auth);) {

            GetLdevIndexLogic getLdevIndexLogic = new GetLdevIndexLogic(rip.getRmiApiCtrl());
            // Each index entry stands for one defined LDEV, so the list size becomes the count.
            ldevIndexList = getLdevIndexLogic.getLdevIndex(rmiConnection);

        } catch (RmiInvocationException e) {
            // The error detail may be absent: with it the English message is passed into the
            // search error, without it a generic refresh error is raised; both keep the cause.
            RmiError rmiError = e.getRmiError();
            if (rmiError != null) {
                throw new SearchException(
                    RipMessage.get().SEARCH_REFRESH_GET_RMI_ERROR(rmiError.getErrMsgEn()), e);
            } else {
                throw new SearchException(RipMessage.get().SEARCH_REFRESH_COMMON_ERROR(), e);
            }
        }
        return ldevIndexList.size();
    }

    public static List<Ldev> getLdevFromOnceRm(RipManagerContext rip, IChannel channel,
        StorageEntity storage, int ldevCount) throws RipException {

        // One channel call asking for ldevCount LDEVs with the "defined" option; every other
        // filter argument is passed as null or false.
        GetLdevLogic getLdevLogic = new GetLdevLogic();
        return getLdevLogic.getConvertedLdevs(storage, channel,
            StorageOptionDef.RM_COUNT_AND_OPTION, null, ldevCount, "defined", null, null, null, null,
            false, null, null, rip);
    }

    public static List<Ldev> getLdevFromOnceRestConnection(StorageEntity storage,
        String[] authorization, int definedLdevCount) throws RipException {

        // Resolves the storage's default target platform, then delegates to the overload below.
        TargetPlatformRest targetPlatformRest =
            TargetPlatformRestUtils.getDefaultTargetPlatformRest(storage);
        return getLdevFromOnceRestConnection(storage, targetPlatformRest, authorization,
            definedLdevCount);
    }

    public static List<Ldev> getLdevFromOnceRestConnection(StorageEntity storage,
        TargetPlatformRest targetPlatformRest, String[] authorization, int definedLdevCount)
        throws RipException {

        LdevClient ldevClient = new LdevClient();
        // Insertion order keeps the query as ldevOption then count.
        Map<String, String> queryParam = new LinkedHashMap<>();
        queryParam.put("ldevOption", "defined");
        queryParam.put("count", String.valueOf(definedLdevCount));

        // Only this single-request path sets a timeout of 1200000; the split methods keep the
        // client's own setting.
        ldevClient.setConnectionTimeout(1200000);
        ResourceCollection<Ldev> result =
            ldevClient.getCollection(storage, targetPlatformRest, queryParam, authorization);
        return result.getData();
    }

    /**
     * 1000個ごとに区切って全てのLDEVを取得する。
     */
    public static List<Ldev> getLdevFromSplitRestConnection(StorageEntity storage,
        String[] authorization, int startLdev) throws RipException {

        List<Ldev> ldevList = new ArrayList<>();
        LdevClient ldevClient = new LdevClient();
        // One map reused for every page; count and headLdevId are overwritten on each pass.
        Map<String, String> queryParam = new LinkedHashMap<>();

        // Model-specific upper bound of LDEV ids; the loop stops once the head id reaches it.
        int maxLdevCount = StorageResourceMaxNumber.getMaxNumber(storage.getModel(), "ldev");
        int headLdevId = startLdev;

        // Example with maximum 2500 and startLdev 0: pages of 1000 at head 0, 1000 at head 1000,
        // 500 at head 2000, then head 2500 ends the loop. If startLdev is already at or above the
        // maximum, the first pass breaks and an empty list is returned.
        do {
            int ldevCount = getRemaindLdevCount(storage.getModel(), headLdevId, 1000);
            if (ldevCount == 0) {
                break;
            }
            queryParam.put("count", String.valueOf(ldevCount));
            queryParam.put("headLdevId", String.valueOf(headLdevId));

            ResourceCollection<Ldev> result = ldevClient.getCollection(storage, queryParam,
                authorization);
            ldevList.addAll(result.getData());
            // The head advances by the requested count, not by how many LDEVs came back, so ranges
            // holding no defined LDEVs are still stepped over.
            headLdevId += ldevCount;

        } while (headLdevId < maxLdevCount);

        return ldevList;
    }

    /**
     * Salam_limitモード用のLDEVが定義されている範囲でLDEV情報を取得
     * 設定値の範囲ごとに区切って残りのLDEVを取得する。
     */
    public static List<Ldev> getDefinedLdevFromSplitRestConnection(StorageEntity storage,
        String[] authorization, int onceGetLdevCount, List<Integer> definedLdevIdList)
        throws RipException {

        List<Ldev> ldevList = new ArrayList<>();
        LdevClient ldevClient = new LdevClient();
        Map<String, String> queryParam = new LinkedHashMap<>();
        // Width of the id range each request may span, counted from its first id.
        int refreshSalamLimitModeGetLdevSplitCount =
            SearchConfigHolder.getConfig().getSearchEnv()
                .getRefreshSalamLimitModeGetLdevSplitCount();

        // Sorts the caller's list in place; getLdevListSize depends on ascending order to stop at
        // the first id out of range.
        Collections.sort(definedLdevIdList);
        // View of the ids after the first onceGetLdevCount; subList throws
        // IndexOutOfBoundsException if onceGetLdevCount exceeds the list size.
        List<Integer> ldevIdList = definedLdevIdList.subList(onceGetLdevCount,
            definedLdevIdList.size());
        // Example: sorted ids [0,1,5,1200,1300,3000], onceGetLdevCount 2, split 1000. Remaining
        // [5,1200,1300,3000]: head 5 takes one id, count 1; head 1200 takes 1200 and 1300 (limit
        // 2200), count 101; head 3000 takes one id, count 1.
        while (ldevIdList.isEmpty() == false) {
            Integer startLdevId = ldevIdList.get(0);
            int getCount = getLdevListSize(startLdevId, refreshSalamLimitModeGetLdevSplitCount,
                ldevIdList);
            // With a split count above zero the first id is always below its own limit, so
            // getCount is at least 1; a split count of zero or less gives 0 here, and breaking
            // stops an endless loop.
            if (getCount == 0) {
                break;
            }
            // Spans from the first to the last chosen id inclusive, so undefined ids between them
            // are requested as well.
            int ldevCount = ldevIdList.get(getCount - 1) - startLdevId + 1;
            // Drops the ids just covered; the next pass starts at the following defined id.
            ldevIdList = ldevIdList.subList(getCount, ldevIdList.size());
            queryParam.put("count", String.valueOf(ldevCount));
            queryParam.put("headLdevId", String.valueOf(startLdevId));

            ResourceCollection<Ldev> result = ldevClient.getCollection(storage, queryParam,
                authorization);
            ldevList.addAll(result.getData());
        }
        return ldevList;
    }

    // その都度REST接続するLDEV件数を取得する
    private static Integer getLdevListSize(Integer startLdevId, int onceGetLdevCount,
        List<Integer> definedLdevIdList) {
        // Counts the leading ids below startLdevId plus the range width and stops at the first id
        // at or past that limit; here onceGetLdevCount carries the split width, not the skip
        // count.
        int count = 0;
        int limitLdevId = startLdevId + onceGetLdevCount;
        for (Integer definedLdevId : definedLdevIdList) {
            if (limitLdevId <= definedLdevId) {
                break;
            }
            count++;
        }
        return count;
    }

    /**
     * Returns how many ids to request from headLdevId without passing the model maximum.
     */
    private static int getRemaindLdevCount(StorageModel model, int headLdevId,
        int incrementLdevCount) {

        int maxLdevCount = StorageResourceMaxNumber.getMaxNumber(model, "ldev");

        // Example with maximum 2500 and increment 1000: head 2500 gives 0, head 1000 gives 1000,
        // head 2000 gives 500.
        if (maxLdevCount <= headLdevId) {
            return 0;
        } else if (maxLdevCount >= headLdevId + incrementLdevCount) {
            return incrementLdevCount;
        } else {
            return maxLdevCount - headLdevId;
        }
    }

    public static List<Ldev> getLdevFromSalamander(StorageEntity storage,
        String... authorization) throws RipException {

        final String METHOD_NAME = "getLdevFromSalamander";
        logger.beginMethod(METHOD_NAME);
        // Exactly one authorization value is accepted; only it is used for both Salamander calls.
        Assert.check(authorization.length == 1);

        // Fetches the defined id list through its own client before the batch client below is
        // opened.
        List<Integer> definedLdevIdsList = getDefinedLdevIdListFromSalamander(storage,
            authorization[0]);

        List<String> ldevIdLists = new ArrayList<String>();
        // Configured size that each Salamander batch is split by.
        int targetLdevCount = SearchConfigHolder.getConfig().getSearchEnv()
            .getRefreshSalamTargetLdevCount();

        // Each list the splitter yields is joined into one comma-separated value, and each value
        // becomes one request; for example [3,7] and [9] become "3,7" and "9".
        for (List<Integer> ids : ListSplitter.split(definedLdevIdsList, targetLdevCount)) {
            ldevIdLists.add(StringUtils.join(ids, DELIMITER));
        }

        List<Ldev> ldevList = new ArrayList<Ldev>();

        // try-with-resources closes the client, and the finally block logs the method end even
        // when a request or conversion fails.
        try (SalamanderClientForDbRefresh salamanderClient = new SalamanderClientForDbRefresh(
            storage, authorization[0], new SalamanderAdditionalRequest());) {

            for (String ldevIdList : ldevIdLists) {

                Map<String, String> queryParam = new LinkedHashMap<String, String>();
                queryParam.put("ldevIdList", ldevIdList);

                // Unchecked cast: getCollection is assumed to return LDEV records for the LDEV
                // model.
                SalamanderCollectionResponse<SalamanderLdev> response =
                    (SalamanderCollectionResponse<SalamanderLdev>) salamanderClient.getCollection(SalamanderModelDef.LDEV, queryParam);

                for (SalamanderLdev salamanderLdev : response.getData()) {
                    // Results are appended in batch order, then in response order within each
                    // batch.
                    ldevList.add(convertToRestObject(salamanderLdev));
                }

            }

        } finally {
            logger.endMethod(METHOD_NAME);
        }

        return ldevList;
    }

    public static List<Integer> getDefinedLdevIdListFromSalamander(StorageEntity storage,
        String... authorization) throws RipException {
        final String METHOD_NAME = "getDefinedLdevIdsBySalamander";
        logger.beginMethod(METHOD_NAME);
        // Exactly one authorization value is accepted.
        Assert.check(authorization.length == 1);

        try (SalamanderClientForDbRefresh salamanderClient = new SalamanderClientForDbRefresh(
            storage, authorization[0], new SalamanderAdditionalRequest());) {

            Map<String, String> queryParam = new LinkedHashMap<String, String>();
            // Asks the LDEV_ID model only for defined LDEVs.
            queryParam.put("ldevOption", "defined");

            SalamanderCollectionResponse<SalamanderLdevIds> response = (SalamanderCollectionResponse<SalamanderLdevIds>) salamanderClient
                .getCollection(SalamanderModelDef.LDEV_ID, queryParam);

            List<Integer> ldevIds = new ArrayList<>();

            for (SalamanderLdevIds salamanderLdevIds : response.getData()) {
                // Each response entry carries an array of ids; they are flattened in response
                // order, with no sorting or de-duplication.
                ldevIds.addAll(Arrays.asList(salamanderLdevIds.getLdevIds()));
            }
            // Returned from inside the try, so the client is closed and the end of the method
            // logged after the list is built.
            return ldevIds;

        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Copies each Salamander field into the matching REST field; external ports and the quorum
     * storage type need the type conversions in the overloads below.
     */
    private static Ldev convertToRestObject(SalamanderLdev salamanderLdev) {

        Ldev ldev = new Ldev();

        ldev.setLdevId(salamanderLdev.getLdevId());
        ldev.setVirtualLdevId(salamanderLdev.getVirtualLdevId());
        ldev.setEmulationType(salamanderLdev.getEmulationType());
        ldev.setSsid(salamanderLdev.getSsid());
        ldev.setResourceGroupId(salamanderLdev.getResourceGroupId());
        ldev.setClprId(salamanderLdev.getClprId());
        ldev.setByteFormatCapacity(salamanderLdev.getByteFormatCapacity());
        ldev.setBlockCapacity(salamanderLdev.getBlockCapacity());
        ldev.setNumOfPorts(salamanderLdev.getNumOfPorts());
        ldev.setAttributes(salamanderLdev.getAttributes());
        ldev.setLabel(salamanderLdev.getLabel());
        ldev.setStatus(salamanderLdev.getStatus());
        ldev.setOperationType(salamanderLdev.getOperationType());
        ldev.setPreparingOperationProgressRate(
            salamanderLdev.getPreparingOperationProgressRate());
        ldev.setMpBladeId(salamanderLdev.getMpBladeId());
        ldev.setIsAluaEnabled(salamanderLdev.getIsAluaEnabled());
        ldev.setRaidLevel(salamanderLdev.getRaidLevel());
        ldev.setRaidType(salamanderLdev.getRaidType());
        ldev.setNumOfParityGroups(salamanderLdev.getNumOfParityGroups());
        ldev.setParityGroupIds(salamanderLdev.getParityGroupIds());
        ldev.setDriveByteFormatCapacity(salamanderLdev.getDriveByteFormatCapacity());
        ldev.setDriveBlockCapacity(salamanderLdev.getDriveBlockCapacity());
        ldev.setDriveType(salamanderLdev.getDriveType());
        ldev.setPoolId(salamanderLdev.getPoolId());
        ldev.setNumOfUsedBlock(salamanderLdev.getNumOfUsedBlock());
        ldev.setSnapshotPoolId(salamanderLdev.getSnapshotPoolId());
        ldev.setIsRelocationEnabled(salamanderLdev.getIsRelocationEnabled());
        ldev.setTierLevel(salamanderLdev.getTierLevel());
        ldev.setUsedCapacityPerTierLevel1(salamanderLdev.getUsedCapacityPerTierLevel1());
        ldev.setUsedCapacityPerTierLevel2(salamanderLdev.getUsedCapacityPerTierLevel2());
        ldev.setUsedCapacityPerTierLevel3(salamanderLdev.getUsedCapacityPerTierLevel3());
        ldev.setTierLevelForNewPageAllocation(
            salamanderLdev.getTierLevelForNewPageAllocation());
        ldev.setTier1AllocationRateMin(salamanderLdev.getTier1AllocationRateMin());
        ldev.setTier1AllocationRateMax(salamanderLdev.getTier1AllocationRateMax());
        ldev.setTier3AllocationRateMin(salamanderLdev.getTier3AllocationRateMin());
        ldev.setTier3AllocationRateMax(salamanderLdev.getTier3AllocationRateMax());
        ldev.setFullAllocationCapacity(salamanderLdev.getFullAllocationCapacity());
        ldev.setIsFullAllocationEnabled(salamanderLdev.getIsFullAllocationEnabled());
        ldev.setDataReductionStatus(salamanderLdev.getDataReductionStatus());
        ldev.setDataReductionProgressRate(salamanderLdev.getDataReductionProgressRate());
        ldev.setDataReductionMode(salamanderLdev.getDataReductionMode());
        ldev.setExternalVendorId(salamanderLdev.getExternalVendorId());
        ldev.setExternalProductId(salamanderLdev.getExternalProductId());
        ldev.setExternalVolumeId(salamanderLdev.getExternalVolumeId());
        ldev.setExternalVolumeIdString(salamanderLdev.getExternalVolumeIdString());
        ldev.setNumOfExternalPorts(salamanderLdev.getNumOfExternalPorts());
        // A null port list stays null rather than becoming empty.
        ldev.setExternalPorts(convertToRestObject(salamanderLdev.getExternalPorts()));
        ldev.setQuorumDiskId(salamanderLdev.getQuorumDiskId());
        ldev.setQuorumStorageSerialNumber(salamanderLdev.getQuorumStorageSerialNumber());
        // A null type stays null; any other string must match an enum constant name.
        ldev.setQuorumStorageTypeId(
            convertToRestObject(salamanderLdev.getQuorumStorageTypeId()));
        ldev.setComposingPoolId(salamanderLdev.getComposingPoolId());
        ldev.setUsedCapacityForSnapshot(salamanderLdev.getUsedCapacityForSnapshot());

        return ldev;
    }

    private static List<ExternalPorts> convertToRestObject(
        List<SalamanderExternalPorts> salamanderExternalPorts) {

        final int externalHostGroupConstant = 0;

        // Null input gives null output, not an empty list.
        if (salamanderExternalPorts == null) {
            return null;
        }

        List<ExternalPorts> externalPorts = new ArrayList<>();
        for (SalamanderExternalPorts salamanderExternalPort : salamanderExternalPorts) {

            ExternalPorts externalPort = new ExternalPorts();

            // External ports always get a fixed host group number
            externalPort.setHostGroupNumber(externalHostGroupConstant);

            // Only port id, LUN and WWN are copied from each Salamander port.
            externalPort.setPortId(salamanderExternalPort.getPortId());
            externalPort.setLun(salamanderExternalPort.getLun());
            externalPort.setWwn(salamanderExternalPort.getWwn());

            externalPorts.add(externalPort);

        }

        return externalPorts;
    }

    private static QuorumStorageTypeId convertToRestObject(String salamanderQuorumStorageTypeId) {
        if (salamanderQuorumStorageTypeId == null) {
            return null;
        }
        // valueOf throws IllegalArgumentException when the string is not exactly a constant name
        // of QuorumStorageTypeId.
        return QuorumStorageTypeId.valueOf(salamanderQuorumStorageTypeId);
    }

}
