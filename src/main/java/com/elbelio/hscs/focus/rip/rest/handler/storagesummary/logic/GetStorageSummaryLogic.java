/*
 * Builds a storage summary for a REST request by querying the storage over an RMI interface
 * connection and, when parity group capacity is asked for, also from parity group data.
 * getStorageSummary reads a configuration switch and the query's detail info type, then
 * getStorageSummaryFromRmi fills a single shared StorageSummary with name and versions, disk board
 * count, cache capacity, spare drive count and volume capacities. Parity group capacity comes
 * either from RMI VDEV details on the same connection or from parity group lists read over a
 * general channel and summed in setParityGroupCapacity. RMI failures are translated to REST
 * exceptions, and a storage whose serial number is not reported over RMI ends the request with
 * status 503.
 */
package com.elbelio.hscs.focus.rip.rest.handler.storagesummary.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetLdevIndexLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetPgIndexLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetVdevInfoDetailLogic;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalParityGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliParityGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.cache.RmiInterfaceCacheMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevCapacity;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceSubsystemInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceCapacitySummaryByLdevDetailInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetLdevDetailInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetParityGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetPdevInfo2;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLuseInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceRJiDkaInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceVdevInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceCacheInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.rest.base.RestConstants;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic.GetExternalParityGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.GetParityGroupLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalParityGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.StorageSummary;
import com.elbelio.hscs.focus.rip.rest.query.v1.ParityGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.StorageSummaryQueryModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * ストレージのサマリー情報を取得するロジックです.
 *
 */
public class GetStorageSummaryLogic {

    /** PARITY_GROUP_CAPACITYの定数 */
    private static final String PARITY_GROUP_CAPACITY = "parityGroupCapacity";

    /**
     * ストレージのサマリー情報を取得します.
     *
     * @param rip RipManagerContext
     * @param query RestQueryオブジェクト
     * @return ストレージのサマリーを返却します。
     * @throws RmiInvocationException RMIの処理に失敗したときに通知されます。
     * @throws RipException HIAUTにてエラーが発生した場合にスローされます。
     */
    @SuppressWarnings("PMD.LinguisticNaming")
    public StorageSummary getStorageSummary(RipManagerContext rip, RestQuery query)
        throws RmiInvocationException, RipException {

        // Becomes true only when the configuration's compatibility setting returns false; it picks
        // the LDEV-detail capacity path over GetLDEVCapacity2 and decides where parity group
        // capacity is computed.
        boolean isHdvmCompatible = false;
        // Set only when the detail info type equals "parityGroupCapacity" ignoring case, so
        // "PARITYGROUPCAPACITY" also matches; a null type or a query model of any other class
        // leaves it false.
        boolean isParityGroupCapacity = false;

        // 容量計算ロジックの互換設定が無効の場合はisHdvmCompatibleをtrueとする
        if (!RestConfigHolder.getConfig().getRestEnv().isRestStorageSummaryCalculationLogicCompatible()) {
            isHdvmCompatible = true;
        }

        QueryModelBase queryModel = query.getQueryModel();
        if ((queryModel != null) && (queryModel instanceof StorageSummaryQueryModel)) {
            StorageSummaryQueryModel storageSummaryQuery = (StorageSummaryQueryModel) queryModel;
            String detailInfoType = storageSummaryQuery.getDetailInfoType();
            if (PARITY_GROUP_CAPACITY.equalsIgnoreCase(detailInfoType)) {
                isParityGroupCapacity = true;
            }
        }

        // One instance is filled in place by every helper below; a later helper that sets the same
        // field overwrites the earlier value.
        StorageSummary storageSummary = new StorageSummary();

        if (isHdvmCompatible) {
            // In this mode parity group capacity, if requested, is computed from RMI VDEV details
            // inside the same RMI connection, so no general channel is opened.
            getStorageSummaryFromRmi(storageSummary, rip, query.getAuthentication(), isHdvmCompatible, isParityGroupCapacity);
        } else {
            // パリティグループ容量はRAID Manager経由で取得する
            getStorageSummaryFromRmi(storageSummary, rip, query.getAuthentication(), isHdvmCompatible, false);
            // Runs after the RMI pass so the basic fields are already set; it opens its own
            // channel and only adds the parity group capacity fields.
            if (isParityGroupCapacity) {
                getStorageSummaryfromRM(storageSummary, rip, query);
            }
        }

        return storageSummary;
    }

    /**
     * ストレージのサマリー情報を取得します.
     *
     * @param storageSummary RestのStorageSummaryオブジェクト
     * @param rip RipManagerContextオブジェクト
     * @param auth Authenticationオブジェクト
     * @param isHdvmCompatible ストレージ容量計算ロジックの互換モードの場合はtrue
     * @param isParityGroupCapacity 基本情報＋パリティグループ容量
     * @throws RmiInvocationException RMIの処理に失敗したときに通知されます。
     * @throws RestException REST APIにて発生するエラーを通知します。
     */
    @SuppressWarnings("checkstyle:ExecutableStatementCount")
    private void getStorageSummaryFromRmi(
        StorageSummary storageSummary,
        RipManagerContext rip,
        Authentication auth,
        boolean isHdvmCompatible,
        boolean isParityGroupCapacity) throws RmiInvocationException, RestException {
        // Try-with-resources closes the connection on every exit, including the 503 thrown below;
        // only RmiInvocationException is caught and translated, while RestException passes through
        // unchanged.
        try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
            // メタ情報の取得
            List<RmiInterfaceSubsystemInfo> subsystemInfoList = rip.getRmiApiCtrl().invoke(rmiConnection,
                RmiInterfaceBasicMeta.GetSubsystemInfoEx, RmiInterfaceSubsystemInfo.class);

            // RMI参照のシリアル番号チェック
            RmiInterfaceSubsystemInfo subsystemInfo = null;
            // The RMI side may report several subsystems; the first one whose serial number equals
            // the authenticated storage's serial is used and the rest are ignored.
            for (RmiInterfaceSubsystemInfo subsystemInfoWk : subsystemInfoList) {
                if (subsystemInfoWk.getSerialNumber() == auth.getStorage().getSerialNumber()) {
                    subsystemInfo = subsystemInfoWk;
                    break;
                }
            }

            // チェックエラーの場合
            if (subsystemInfo == null) {
                // Reached when no entry matches, including an empty list; the inconsistent-cache
                // message is sent with HTTP status 503.
                LogMsg msg = RipMessage.get().REST_INCONSISTENT_CACHE();
                throw new RestException(503, msg);
            }

            setSubsystemInfo(storageSummary, subsystemInfo);

            // 以下、RestのStorageSummaryオブジェクトにセットする

            // DKALocation情報(設置状況)の取得
            List<RmiInterfaceRJiDkaInfo> dkaLocationInfoList = rip.getRmiApiCtrl().invoke(rmiConnection,
                RmiInterfaceBasicMeta.GetDKALocation, RmiInterfaceRJiDkaInfo.class);
            // The number of disk boards is just the number of DKA location entries; an empty list
            // gives 0.
            setDKALocationInfo(storageSummary, dkaLocationInfoList);

            // MP/キャッシュ情報の取得
            List<RmiInterfaceCacheInfo> cacheInfoList = rip.getRmiApiCtrl().invoke(rmiConnection,
                RmiInterfaceCacheMeta.getCacheInfo, RmiInterfaceCacheInfo.class);
            // Cache capacity is the sum of every entry's present cache size.
            setCacheInfo(storageSummary, cacheInfoList);

            // 予備ディスク情報の算出
            // HM700/R700/R800の場合、GetPDEVInfo2コールを省略し、予備ディスク情報の取得を省略する
            if (!ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(
                auth.getStorage().getModel().getSeries(),
                StorageSeries.HM700,
                StorageSeries.R700,
                StorageSeries.R800)) {
                // Skipped for HM700, R700 and R800, in which case the spare drive count is not set
                // by this method.
                RmiInterfaceGetPdevInfo2 inputGetPdevInfo2 = new RmiInterfaceGetPdevInfo2();
                // The three version flags are cleared on the single input element passed to
                // GetPDEVInfo2.
                inputGetPdevInfo2.setSupported_08_04_03(false);
                inputGetPdevInfo2.setSupported_08_04_07(false);
                inputGetPdevInfo2.setSupported_08_08_01(false);
                List<RmiInterfaceGetPdevInfo2> pdevInfo2List = rip.getRmiApiCtrl().invoke(rmiConnection,
                    RmiInterfaceBasicMeta.GetPDEVInfo2, new RmiInterfaceGetPdevInfo2[]{inputGetPdevInfo2});
                setPDEVInfo2(storageSummary, pdevInfo2List);
            }

            // StorageVolumeCalculationLogicのインスタンスを作成
            StorageVolumeCalculationLogic volumeCalculationLogic = new StorageVolumeCalculationLogic();
            // Exactly one of the two capacity calculations runs, and both write through the same
            // StorageVolumeCalculationLogic instance.
            if (isHdvmCompatible) {
                // The series is passed on because the LDEV-detail request reads LUSE details only
                // for some series.
                RmiInterfaceCapacitySummaryByLdevDetailInfo rmiCapacitySummaryByLdevDetailInfo =
                    getCapacitySummaryByLdevDetailInfo(rmiConnection, rip, auth.getStorage().getModel().getSeries());
                volumeCalculationLogic.setCapacityByLdevDetailInfo(storageSummary, rmiCapacitySummaryByLdevDetailInfo);
            } else {
                // LDEV容量情報の取得
                List<RmiInterfaceLdevCapacity> ldevCapacity2List = rip.getRmiApiCtrl().invoke(rmiConnection,
                    RmiInterfaceBasicMeta.GetLDEVCapacity2, RmiInterfaceLdevCapacity.class);
                volumeCalculationLogic.setLDEVCapacity2(storageSummary, ldevCapacity2List);
            }

            // True here only when both isHdvmCompatible and the parity group flag are set, because
            // the other branch of getStorageSummary passes false.
            if (isParityGroupCapacity) {
                List<RmiInterfaceVdevInfoDetail> vdevInfoDetailList = getParityGroupVdevInfoFromRmi(rip, rmiConnection,
                    storageSummary);
                volumeCalculationLogic.setCapacityByParityGroupVdevInfo(storageSummary, vdevInfoDetailList);
            }

        } catch (RmiInvocationException ex) {
            // Any RMI failure from any call above, including the VDEV lookups, leaves this method
            // as a REST exception.
            throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
        }
    }

    /**
     * LDEV詳細情報から容量サマリー情報を取得します.
     *
     * @param rmiConnection IRmiInterfaceConnection
     * @param ripManagerContext RipManagerContext
     * @param storageSeries ストレージシリーズ
     * @return 容量サマリー情報
     * @throws RmiInvocationException RMIの処理に失敗したときに通知されます。
     */
    private RmiInterfaceCapacitySummaryByLdevDetailInfo getCapacitySummaryByLdevDetailInfo(IRmiInterfaceConnection rmiConnection,
        RipManagerContext ripManagerContext, StorageSeries storageSeries) throws RmiInvocationException {

        // Stays null for every series except HM700 and R700 (R800 is not in this list, unlike the
        // spare drive check) and is then passed to the request as null.
        List<RmiInterfaceLuseInfoDetail> luseInfoDetailList = null;
        if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(
                storageSeries,
                StorageSeries.HM700,
                StorageSeries.R700)) {

            List<RmiInterfaceLuseInfoDetail> rmiGetLuseInfoDetailList = ripManagerContext.getRmiApiCtrl().invoke(rmiConnection,
                RmiInterfaceBasicMeta.GetLUSEInfoDetailForAllLuse, RmiInterfaceLuseInfoDetail.class);
            // A null LUSE result is treated as an internal failure rather than an empty list.
            if (rmiGetLuseInfoDetailList == null) {
                throw Assert.fail();
            }

            luseInfoDetailList = rmiGetLuseInfoDetailList;
        }

        GetLdevIndexLogic getLdevIndexLogic = new GetLdevIndexLogic(ripManagerContext.getRmiApiCtrl());
        // The defined LDEV indices become the request data for the capacity call below.
        List<RmiInterfaceLdevIndex> rmiDefinedLdevIndexList = getLdevIndexLogic.getLdevIndex(rmiConnection);

        RmiInterfaceGetLdevDetailInfo inputData = new RmiInterfaceGetLdevDetailInfo();
        inputData.setReqestDatas(rmiDefinedLdevIndexList);
        inputData.setStorageSeries(storageSeries);
        inputData.setLuseInfoDetailList(luseInfoDetailList);

        // A single input element is sent; only the first returned element is read.
        List<RmiInterfaceGetLdevDetailInfo> rmiGetLdevDetailInfo = ripManagerContext.getRmiApiCtrl().invoke(rmiConnection,
            RmiInterfaceBasicMeta.RJiLDEVInfoDetailForGetCapacity,
            new RmiInterfaceGetLdevDetailInfo[]{inputData});

        // An empty result is treated as an internal failure, so get(0) below never sees an empty
        // list.
        if (rmiGetLdevDetailInfo.isEmpty()) {
            throw Assert.fail();
        }

        RmiInterfaceCapacitySummaryByLdevDetailInfo rmiCapacitySummaryByLdevDetailInfo =
            rmiGetLdevDetailInfo.get(0).getCapacitySummaryByLdevDetailInfo();
        // The result element must carry a capacity summary; a null one is treated as an internal
        // failure.
        if (rmiCapacitySummaryByLdevDetailInfo == null) {
            throw Assert.fail();
        }
        return rmiCapacitySummaryByLdevDetailInfo;
    }


    /**
     * Subsystem infoの結果のマッピングを行う.
     *
     * @param storageSummary Openのストレージ情報
     * @param subsystemInfo Subsystem infoの結果
     */
    private void setSubsystemInfo(StorageSummary storageSummary, RmiInterfaceSubsystemInfo subsystemInfo) {
        // Copies the nickname, SVP micro version and RMI version straight from the matched
        // subsystem entry.
        storageSummary.setName(subsystemInfo.getSystemNickName());
        storageSummary.setSvpMicroVersion(subsystemInfo.getSvpMicroVersion());
        storageSummary.setRmiServerVersion(subsystemInfo.getRmiVersion());
    }

    /**
     * DKALocation情報(設置状況)の結果をマッピングを行う.
     *
     * @param storageSummary Openのストレージ情報
     * @param dkaLocationInfoList DKALocation情報(設置状況)の結果
     */
    private void setDKALocationInfo(StorageSummary storageSummary, List<RmiInterfaceRJiDkaInfo> dkaLocationInfoList) {
        storageSummary.setNumOfDiskBoards(dkaLocationInfoList.size());
    }

    /**
     * MP/キャッシュ情報の結果をマッピングを行う.
     *
     * @param storageSummary Openのストレージ情報
     * @param cacheInfoList MP/キャッシュ情報の結果
     */
    private void setCacheInfo(StorageSummary storageSummary, List<RmiInterfaceCacheInfo> cacheInfoList) {
        // Accumulates in a long starting at 0, so an empty cache list yields a capacity of 0.
        long cacheMemoryCapacity = 0;
        for (RmiInterfaceCacheInfo cacheInfo : cacheInfoList) {
            cacheMemoryCapacity += cacheInfo.getPresentCacheSize();
        }
        storageSummary.setCacheMemoryCapacity(cacheMemoryCapacity);
    }

    /**
     * PDEV情報（2）の結果をマッピングを行う.
     *
     * @param storageSummary Openのストレージ情報
     * @param pdevInfo2List PDEV情報（2）の結果
     */
    private void setPDEVInfo2(StorageSummary storageSummary, List<RmiInterfaceGetPdevInfo2> pdevInfo2List) {
        // Entries without physical disk information add nothing; counts 2, missing and 1 give a
        // total of 3.
        int numOfSpareDrives = 0;
        for (RmiInterfaceGetPdevInfo2 pdevInfo2 : pdevInfo2List) {
            // 物理ディスク情報が取得できない場合は加算しない
            if (pdevInfo2.getPhysicalDiskInformation() != null) {
                numOfSpareDrives += pdevInfo2.getPhysicalDiskInformation().getSpareDiskCount();
            }
        }
        storageSummary.setNumOfSpareDrives(numOfSpareDrives);
    }

    /**
     * ストレージのパリティグループ容量情報を取得します.
     *
     * @param storageSummary Openのストレージ情報
     * @param rip RipManagerContextオブジェクト
     * @param query RestQueryオブジェクト
     * @throws RipException パリティグループ情報の取得に失敗した場合に通知されます。
     */
    private void getStorageSummaryfromRM(StorageSummary storageSummary, RipManagerContext rip, RestQuery query)
        throws RipException {
        // The channel is closed by try-with-resources on every exit; the catch only rethrows the
        // same RipException unchanged.
        try (IChannel session = RestUtil.openGeneralChannel(rip, query.getAuthentication())) {
            List<ParityGroup> parityGroupList = getParityGroup(session, rip,
                query.getRestAuthentication());
            // Null results are replaced by empty lists so setParityGroupCapacity can iterate both
            // without null checks and then reports zero totals.
            if (parityGroupList == null) {
                parityGroupList = new ArrayList<>();
            }
            List<ExternalParityGroup> externalParityGroupList = getExternalParityGroup(session);
            if (externalParityGroupList == null) {
                externalParityGroupList = new ArrayList<>();
            }
            setParityGroupCapacity(storageSummary, parityGroupList, externalParityGroupList);
        } catch (RipException ex) {
            throw ex;
        }
    }

    /**
     * パリティグループ情報を取得します.
     *
     * @param session IChannel
     * @param rip RipManagerContext
     * @param restAuth RestAuthentication
     * @return 取得が成功したパリティグループ情報を返します。
     * @throws RipException ロジック実行に失敗した場合或いはタイムアウト時に通知されます。
     */
    private List<ParityGroup> getParityGroup(IChannel session, RipManagerContext rip,
        RestAuthentication restAuth) throws RipException {
        // The CLI-to-Java field mapping for parity groups is built on each call and handed to the
        // parity group logic.
        CliFieldMapping.CliJavaMapping<CliParityGroup> cliParityGroup = CliFieldMapping
            .createCliJavaMapping(CliParityGroup.class);
        GetParityGroupLogic getParityGroupLogic = new GetParityGroupLogic(cliParityGroup);

        // A new RestQuery with a fresh ParityGroupQueryModel is built, so parity groups are
        // fetched with the caller's storage and authentication rather than with the summary
        // query's own model.
        ParityGroupQueryModel parityGroupQuery = new ParityGroupQueryModel();
        RequestData requestData = new RequestData();
        requestData.setQueryModel(parityGroupQuery);
        RestQuery query = new RestQuery();
        query.setStorage(restAuth.getStorage());
        query.setRestAuthentication(restAuth);
        query.setRequestData(requestData);

        return getParityGroupLogic.getAllParityGroups(session, rip.getRmiApiCtrl(), query, true);
    }

    /**
     * パリティグループのVDEV情報をRMIから取得します.
     *
     * @param rip RipManagerContext
     * @param rmiConnection IRmiInterfaceConnection
     * @param storageSummary サマリー情報
     * @return VDEV情報リスト
     * @throws RmiInvocationException RMIの処理に失敗したときに通知されます。
     */
    private List<RmiInterfaceVdevInfoDetail> getParityGroupVdevInfoFromRmi(RipManagerContext rip,
        IRmiInterfaceConnection rmiConnection, StorageSummary storageSummary) throws RmiInvocationException {

        // Both internal and external devices are enabled, so the returned index list covers both
        // kinds of parity group.
        RmiInterfaceParityGroupIndex pgIndexInput = new RmiInterfaceParityGroupIndex();
        pgIndexInput.setInternalDeviceEnabled(true);
        pgIndexInput.setExternalDeviceEnabled(true);
        GetPgIndexLogic getPgIndexLogic = new GetPgIndexLogic(rip);
        List<RmiInterfaceParityGroupIndex> pgIndexList =  getPgIndexLogic.getParityGroupIndex(rmiConnection, pgIndexInput);

        RmiInterfaceGetParityGroupInfo inputData = new RmiInterfaceGetParityGroupInfo();
        inputData.setReqParityGroupList(pgIndexList);

        // VDEV情報取得用の入力を作成
        List<RmiInterfaceVdevInfoDetail> vdevInfoInputList = new ArrayList<>();
        // One VDEV request is built per parity group index, carrying its FB4 and PG numbers
        // together with VDEV number 1.
        for (RmiInterfaceParityGroupIndex index : pgIndexList) {
            RmiInterfaceVdevInfoDetail vdevinput = new RmiInterfaceVdevInfoDetail();
            vdevinput.setFb4Number(index.getFb4Number());
            vdevinput.setPgNumber(index.getPgNumber());
            vdevinput.setVdevNumber(1);
            vdevInfoInputList.add(vdevinput);
        }
        // With no parity groups the RMI VDEV call is skipped and an empty list is returned.
        if (!vdevInfoInputList.isEmpty()) {
            GetVdevInfoDetailLogic getVdevInfoDetailLogic = new GetVdevInfoDetailLogic(rip);
            return getVdevInfoDetailLogic.getVdevInfoDetail(rmiConnection, vdevInfoInputList);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 外部パリティグループ情報を取得します.
     * 
     * @param session IChannel
     * @return 取得が成功した外部パリティグループ情報を返します。
     * @throws RipException ロジック実行に失敗した場合或いはタイムアウト時に通知されます。
     */
    private List<ExternalParityGroup> getExternalParityGroup(IChannel session) throws RipException {
        // Builds the CLI field mapping for external parity groups and returns every external
        // parity group read over the given channel.
        CliFieldMapping.CliJavaMapping<CliExternalParityGroup> cliExternalParityGroup = CliFieldMapping
            .createCliJavaMapping(CliExternalParityGroup.class);
        GetExternalParityGroupLogic getExternalParityGroupLogic = new GetExternalParityGroupLogic(
            cliExternalParityGroup);
        return getExternalParityGroupLogic.getAllExternalParityGroups(session);
    }

    /**
     * 取得したストレージ容量情報を設定します
     *
     * @param storageSummary Openのストレージ情報
     * @param parityGroupList パリティグループ情報(共通パリティグループ)
     * @param externalParityGroupList パリティグループ情報(外部パリティグループ)
     */
    private void setParityGroupCapacity(StorageSummary storageSummary,
        List<ParityGroup> parityGroupList, List<ExternalParityGroup> externalParityGroupList) {

        // The KB sums use BigInteger so adding many large values cannot overflow; the other totals
        // are plain Long sums.
        BigInteger totalAvailableParityGroupCapacityInKB = BigInteger.ZERO;
        Long largestAvailableParityGroupCapacityInKB = 0L;
        Long totalAvailableParityGroupCapacity = 0L;
        Long largestAvailableParityGroupCapacity = 0L;
        // Cleared at the first KB value equal to CAPACITY_INVALID_VALUE; from then on KB
        // accumulation stops for the remaining internal and all external groups.
        boolean isInKB = true;

        for (ParityGroup parityGroup : parityGroupList) {
            // AvailableVolumeCapacityInKBが1つでも-1(取得不可)の場合はKB単位で設定しない
            if (isInKB) {
                // KB values summed before the first invalid one stay in the accumulators but are
                // not used once the flag is cleared.
                if (!parityGroup.getAvailableVolumeCapacityInKB().equals(RestConstants.CAPACITY_INVALID_VALUE)) {
                    totalAvailableParityGroupCapacityInKB = totalAvailableParityGroupCapacityInKB
                        .add(BigInteger.valueOf(parityGroup.getAvailableVolumeCapacityInKB()));
                    largestAvailableParityGroupCapacityInKB = Math.max(largestAvailableParityGroupCapacityInKB,
                        parityGroup.getAvailableVolumeCapacityInKB());
                } else {
                    isInKB = false;
                }
            }

            // The non-KB capacity is summed for every group regardless of the KB flag; a null
            // value is skipped.
            if (parityGroup.getAvailableVolumeCapacity() != null) {
                totalAvailableParityGroupCapacity = totalAvailableParityGroupCapacity
                    + parityGroup.getAvailableVolumeCapacity();
                largestAvailableParityGroupCapacity = Math.max(largestAvailableParityGroupCapacity,
                    parityGroup.getAvailableVolumeCapacity());
            }
        }

        // 外部パリティグループの容量も加算する
        for (ExternalParityGroup externalParityGroup : externalParityGroupList) {
            // AvailableVolumeCapacityInKBが1つでも-1(取得不可)の場合はKB単位で設定しない
            if (isInKB) {
                // Shares the same flag with the internal loop, so an invalid KB value in either
                // list disables the KB results for both.
                if (!externalParityGroup.getAvailableVolumeCapacityInKB()
                        .equals(RestConstants.CAPACITY_INVALID_VALUE)) {
                    totalAvailableParityGroupCapacityInKB = totalAvailableParityGroupCapacityInKB
                        .add(BigInteger.valueOf(externalParityGroup.getAvailableVolumeCapacityInKB()));
                    largestAvailableParityGroupCapacityInKB = Math.max(largestAvailableParityGroupCapacityInKB,
                        externalParityGroup.getAvailableVolumeCapacityInKB());
                } else {
                    isInKB = false;
                }
            }

            // External groups add to the same non-KB total and maximum as internal groups.
            if (externalParityGroup.getAvailableVolumeCapacity() != null) {
                totalAvailableParityGroupCapacity = totalAvailableParityGroupCapacity
                    + externalParityGroup.getAvailableVolumeCapacity();
                largestAvailableParityGroupCapacity = Math.max(largestAvailableParityGroupCapacity,
                    externalParityGroup.getAvailableVolumeCapacity());
            }
        }

        // Preset to the invalid value so it stays invalid when any KB value is invalid or the KB
        // total does not fit in a long.
        storageSummary.setTotalAvailableParityGroupCapacityInKB(RestConstants.CAPACITY_INVALID_VALUE);

        if (isInKB) {
            // Longの最大値を超えない場合のみKB単位の合計を設定する
            if (totalAvailableParityGroupCapacityInKB
                .compareTo(StorageVolumeCalculationLogic.LONG_MAXVALUE) <= 0) {
                storageSummary.setTotalAvailableParityGroupCapacityInKB(
                    totalAvailableParityGroupCapacityInKB.longValue());
            }
            // AvailableVolumeCapacityはKBをMBに変換する
            BigInteger unit = BigInteger.valueOf(1024L); // 2^10
            // The KB total is divided by 1024 twice with truncation; 3,145,728 gives 3072 and then
            // 3, and 3,145,000 gives 3071 and then 2.
            storageSummary.setTotalAvailableParityGroupCapacity(
                totalAvailableParityGroupCapacityInKB.divide(unit).divide(unit).longValue());
            // The largest value is stored as the raw KB value, without the division applied to the
            // total.
            storageSummary.setLargestAvailableParityGroupCapacity(largestAvailableParityGroupCapacityInKB);
        } else {
            // MB単位の合計値をセット
            storageSummary.setTotalAvailableParityGroupCapacity(totalAvailableParityGroupCapacity);
            // MB単位の値からB単位に計算しなおして返却する
            storageSummary.setLargestAvailableParityGroupCapacity(
                largestAvailableParityGroupCapacity * 1024L * 1024L);
        }
    }
}
