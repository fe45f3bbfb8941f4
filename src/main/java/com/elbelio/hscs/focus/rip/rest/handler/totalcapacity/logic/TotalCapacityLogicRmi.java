/*
 * Computes the free and total block capacity of internal and external storage through the RMI
 * interface. getTotalCapacity calls createParityGroupDetails, which opens one connection and
 * fetches four lists: all parity-group numbers, VDEV details (including scattered PGs), PG info
 * and physical-device info. From these it builds an RmiParityGroupDetail for each PG whose fb4
 * number falls in the internal or external range. Each detail is then summed either by accumulate
 * or, for internal PGs in virtualization mode, by accumulateForAcceleratedCompression. The sums
 * become two TotalBlockCapacity values that the inherited createTotalCapacity turns into the
 * result.
 */
package com.elbelio.hscs.focus.rip.rest.handler.totalcapacity.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.enums.RmiLdevStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceAllParityGroupNumber;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetParityGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetPdevInfo2;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceVdevInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceVdevLdevInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.enums.RaidLevel;
import com.elbelio.hscs.focus.rip.rest.model.v1.TotalCapacity;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * <b>全領域容量取得処理（RMI接続方法）</b>
 */
public final class TotalCapacityLogicRmi
    extends AbstractTotalCapacityLogic {

    /**
     * ロガー
     */
    private static final ICommonLogger LOGGER = CommonLoggerFactory
        .getLogger(TotalCapacityLogicRmi.class);

    // {{**********
    // 定数・変数
    // **********

    /**
     * 単一VDEV番号
     */
    private static final int VDEV_NUMBER = 1;

    /**
     * RMI Version Format "09_10_01"
     */
    public static final String RMI_VERSION_09_10_01 = "09_10_01";

    /**
     * SSD/HA R0のスロット占有領域
     */
    private static final long SSD_HA_R0_SLOT_OV = 512L;

    /**
     * OPEN-Vの1LBA当たりに換算する値定数
     */
    private static final long OPENV_LBA_SIZE = 512L;

    /**
     * 内部ボリューム(FB4IN)
     */
    private static final int INTERNAL_FB4_NUM_RANGE_FROM = 1;

    /**
     * Internal range is 1 to 64, both ends inclusive in checkInternalVolume.
     */
    private static final int INTERNAL_FB4_NUM_RANGE_TO = 64;

    /**
     * 外部ボリューム(FB4EX)
     */
    private static final int EXTERNAL_FB4_NUM_RANGE_FROM = 101;

    /**
     * External range is 101 to 16484 inclusive; fb4 numbers from 65 to 100, or above 16484, match
     * neither range, so those PGs are dropped.
     */
    private static final int EXTERNAL_FB4_NUM_RANGE_TO = 16484;

    /**
     * The only instance state; it opens the connection and carries every RMI invoke in this class.
     */
    private final RmiApiController controller;

    // }}**********

    // {{**********
    // コンストラクタ
    // **********

    /**
     * コンストラクタ<br/>
     * 
     * @param controller コントローラ
     */
    public TotalCapacityLogicRmi(final RmiApiController controller) {
        super();
        this.controller = controller;
    }

    // }}**********

    // {{**********
    // その他
    // **********

    /**
     * 全領域容量取得処理<br/>
     * 
     * @param auth 認証情報
     * @return 全領域容量
     * @throws RestException 実行時例外
     */
    @Override
    public TotalCapacity getTotalCapacity(final Authentication auth)
        throws RestException {
        // The same name is used for the begin/end trace and for each debug message, so a whole run
        // can be followed under one method name in the log.
        String METHOD_NAME = "getTotalCapacity";

        LOGGER.beginMethod(METHOD_NAME);

        // The finally block logs endMethod even when createParityGroupDetails throws a
        // RestException.
        try {
            // 全てのPGの情報を取得
            List<RmiParityGroupDetail> parityGroupDetailList = createParityGroupDetails(auth);
            // 処理過程の数値を保持しておく
            long internalFree = 0;
            // Running sums in LBA units across every PG; they start at zero, so an empty PG list
            // yields zero capacities.
            long internalTotal = 0;
            long externalFree = 0;
            long externalTotal = 0;
            // 内部ボリュームで取得した値を保持しておく。
            TotalBlockCapacity internalTotalCapacity = null;
            putDebugLogForDesignationMsg(METHOD_NAME, "*** calc logic start ***");
            for (RmiParityGroupDetail pgDetail : parityGroupDetailList) {

                putDebugLogForPgInfo(METHOD_NAME,
                    pgDetail.getPgNumber(),
                    pgDetail.getFb4Number(),
                    pgDetail.getRaidLevel());

                // The internal and external ranges do not overlap, so for any one PG at most one
                // of the two branches does work.
                if (pgDetail.isNormalVolume()) {
                    TotalBlockCapacity internalCapacity = null;
                    // In virtualization mode only VDEV physical sizes and non-free LDEVs count;
                    // otherwise accumulate walks each LDEV by its status.
                    if (true == pgDetail.isVirtualizationMode()) {
                        internalCapacity = accumulateForAcceleratedCompression(pgDetail.getVDevDetailList());
                    } else {
                        internalCapacity = accumulate(pgDetail);
                    }
                    // Free and total are added separately, so every PG adds to both sums.
                    internalFree += internalCapacity.getFreeSize();
                    internalTotal += internalCapacity.getTotalSize();

                    // Passing isNormalVolume (true here) makes the debug line use the "internal"
                    // labels.
                    putDebugLogForCapacityInfo(METHOD_NAME,
                        pgDetail.isNormalVolume(),
                        internalCapacity.getFreeSize(),
                        internalCapacity.getTotalSize());
                }
                if (pgDetail.isExternalVolume()) {
                    TotalBlockCapacity externalCapacity = accumulate(pgDetail);
                    externalFree += externalCapacity.getFreeSize();
                    externalTotal += externalCapacity.getTotalSize();

                    // isNormalVolume is false for an external PG, so the capacity log line is
                    // labelled "external".
                    putDebugLogForCapacityInfo(METHOD_NAME,
                        pgDetail.isNormalVolume(),
                        externalCapacity.getFreeSize(),
                        externalCapacity.getTotalSize());
                }
            }
            putDebugLogForDesignationMsg(METHOD_NAME, "*** calc logic end ***");
            // Both results are built only after the loop, from the finished sums.
            internalTotalCapacity = new TotalBlockCapacity(internalFree, internalTotal);
            TotalBlockCapacity externalCapacity = new TotalBlockCapacity(externalFree, externalTotal);
            return createTotalCapacity(internalTotalCapacity, externalCapacity);
        } finally {
            LOGGER.endMethod(METHOD_NAME);
        }
    }

    /**
     * 全てのPGの情報を取得<br/>
     * 
     * @param auth 認証情報
     * @return 全てのPGの情報
     * @throws RestException 実行時例外
     */
    private List<RmiParityGroupDetail> createParityGroupDetails(final Authentication auth) throws RestException {
        // PG情報のクラス型リスト
        List<RmiInterfaceGetParityGroupInfo> pgDetailList;
        // VDEV詳細
        List<RmiInterfaceVdevInfoDetail> allVdevList;
        // 点在PGも含めたPGのリスト
        List<RmiInterfaceAllParityGroupNumber> pgIndexList;
        // 物理DEVEC情報
        List<RmiInterfaceGetPdevInfo2> pDevDetailList;

        // Try-with-resources closes the connection once the four fetches are done; the loop below
        // works only on the lists already fetched.
        try (IRmiInterfaceConnection connection = controller.openInterfaceConnection(auth)) {
            // 全てのPGを取得
            pgIndexList = getAllPGNumber(controller, connection);

            // With no PGs, none of the other three RMI calls are made, and getTotalCapacity ends
            // with zero totals.
            if (CollectionUtils.isEmpty(pgIndexList)) {
                return Collections.emptyList();
            }

            // VDEV詳細を取得
            allVdevList = getRmiInterfaceVdevInfoDetail(controller, connection, pgIndexList);
            // PG情報を取得
            pgDetailList = getParityGroupDetails(controller, connection, pgIndexList);
            // 物理DEVEC情報を取得
            pDevDetailList = getPdevInfo(controller, connection);

        } catch (RmiInvocationException e) {
            // A failure in any of the four RMI calls is rethrown as a RestException.
            throw RestExceptionUtil.translateToRestExceptionForRmi(e);
        }

        // One detail is added per PG-info entry whose fb4 number is in a known range.
        List<RmiParityGroupDetail> rmiParityGroupDetailList = new ArrayList<>();
        RmiParityGroupDetail pgAllInfo;
        for (RmiInterfaceGetParityGroupInfo pgDetail : pgDetailList) {
            List<RmiInterfaceParityGroupInfoDetail> rmiPgInfoDetailList = pgDetail.getRspParityGroupList();
            for (RmiInterfaceParityGroupInfoDetail rmiPgInfoDetail : rmiPgInfoDetailList) {

                // Example: fb4 10 is internal, fb4 101 is external, and fb4 80 is neither, so it
                // is skipped.
                boolean isInternalVol = checkInternalVolume(rmiPgInfoDetail.getFb4Number());
                boolean isExternalVol = checkExternalVolume(rmiPgInfoDetail.getFb4Number());

                if (!isInternalVol && !isExternalVol) {
                    continue;
                }

                // Each detail is given the full VDEV and PDEV lists, and then the full index list
                // for its scattered-PG extraction.
                pgAllInfo = new RmiParityGroupDetail(rmiPgInfoDetail, allVdevList, pDevDetailList);
                pgAllInfo.extractionScatteredPgDetailList(pgIndexList, allVdevList);
                // getTotalCapacity later reads these two flags to choose which sum the PG feeds.
                pgAllInfo.setNormalVolume(isInternalVol);
                pgAllInfo.setExternalVolume(isExternalVol);
                rmiParityGroupDetailList.add(pgAllInfo);
            }
        }
        return rmiParityGroupDetailList;
    }

    /**
     * VDEV詳細のリストを取得.<br/>
     * 
     * @param controller RMIコントローラ
     * @param connection RMI接続
     * @param indexList RMI PGインデックスリスト
     * @return VDEV詳細のリスト
     * @throws RmiInvocationException RMI呼び出しエラー
     */
    private static List<RmiInterfaceVdevInfoDetail> getRmiInterfaceVdevInfoDetail(final RmiApiController controller,
        final IRmiInterfaceConnection connection, final List<RmiInterfaceAllParityGroupNumber> indexList)
        throws RmiInvocationException {
        // Initial size is the PG count; the list grows past it when scattered PGs are appended.
        List<RmiInterfaceVdevInfoDetail> vdevIndexList = new ArrayList<>(indexList.size());
        for (RmiInterfaceAllParityGroupNumber index : indexList) {
            // 本体PGの分
            RmiInterfaceVdevInfoDetail vdevIndex = new RmiInterfaceVdevInfoDetail();
            vdevIndex.setFb4Number(index.getFb4Number());
            vdevIndex.setPgNumber(index.getPgNumber());
            // Every request asks for VDEV number 1, whether for a main PG or a scattered PG.
            vdevIndex.setVdevNumber(VDEV_NUMBER);
            vdevIndex.setSupported_08_05_00(true);
            vdevIndexList.add(vdevIndex);

            // 点在PGの分
            if (CollectionUtils.isNotEmpty(index.getScatteredPGIndex())) {
                for (RmiInterfaceParityGroupIndex scatteredPgIndex : index.getScatteredPGIndex()) {
                    RmiInterfaceVdevInfoDetail scatteredVdevIndex = new RmiInterfaceVdevInfoDetail();
                    scatteredVdevIndex.setFb4Number(scatteredPgIndex.getFb4Number());
                    scatteredVdevIndex.setPgNumber(scatteredPgIndex.getPgNumber());
                    scatteredVdevIndex.setVdevNumber(VDEV_NUMBER);
                    scatteredVdevIndex.setSupported_08_05_00(true);
                    vdevIndexList.add(scatteredVdevIndex);
                }
            }
        }
        // All requests go to the server in one invoke as a single array.
        RmiInterfaceVdevInfoDetail[] input = vdevIndexList.toArray(new RmiInterfaceVdevInfoDetail[vdevIndexList.size()]);
        return controller.invoke(connection, RmiInterfaceBasicMeta.GetVDEVInfoDetail, input);
    }

    /**
     * 複数のPGから、「解放されたLDEVの容量」と「PG全体の容量」を取得.<br/>
     * 
     * @param pgDetail PG情報
     * @return 解放されたLDEVの容量、PG全体の容量
     */
    private static TotalBlockCapacity accumulate(final RmiParityGroupDetail pgDetail) {

        // totalLbaSize sums the LDEVs with status 3; maxLbaSize sums the rest. The result's free
        // part is the first sum, and its total is both sums added. Example: a status-3 remainder
        // of 1000 plus another LDEV with maxLba 4001 (rounded to 4000) gives free 1000 and total
        // 5000.
        long totalLbaSize = 0;
        long maxLbaSize = 0;

        for (RmiInterfaceVdevInfoDetail vdev : pgDetail.getVDevDetailList()) {
            if (vdev.getVdevLdevInfo() != null) {
                for (RmiInterfaceVdevLdevInfoDetail ldev : vdev.getVdevLdevInfo()) {
                    // LDEVの情報が空の場合、PG全体の容量計算に使用（fromTotalColumnTotal）
                    if (ldev.getLdevStatus() == 3) {
                        // The status-3 size is trimmed so it does not reach past the VDEV's
                        // physical end, and then rounded to even.
                        totalLbaSize += getRemainingTotalLBAEx(pgDetail, ldev, vdev.getVdevPhyLbaSize());
                    }
                    // LDEVの情報が空ではない場合、解放されたLDEVの容量計算に使用(fromMaxLbaColumn)
                    else {
                        // Rounded down to even before adding, as for every LBA size summed here.
                        maxLbaSize += roundDownCapacity(ldev.getMaxLbaSize());
                    }
                }
            }
        }
        // 解放されたLDEVのと使用されたLDEVの容量計算
        return new TotalBlockCapacity(totalLbaSize, totalLbaSize + maxLbaSize);
    }

    /**
     * 圧縮加速時の複数のVDEVから、「解放されたLDEVの容量」と「VDEV全体の容量」を算出.<br/>
     * 
     * @param vdevs VDEVのリスト
     * @return 「解放されたLDEVの容量」と「VDEV全体の容量」
     */
    private static TotalBlockCapacity accumulateForAcceleratedCompression(final List<RmiInterfaceVdevInfoDetail> vdevs) {
        // Physical sizes are summed over all VDEVs and sizes of LDEVs that are not FREE_SPACE.
        // Free is physical minus LDEV total, and total is the rounded LDEV size plus free, capped
        // at physical. Example: physical 10000, LDEV lba 6001 (rounded to 6000) and totalLba 7000
        // give free 3000 and total min(9000, 10000) = 9000.
        long freeLbaSize = 0;
        long totalLbaSize = 0;

        long vdevPhyLbaSize = 0;
        long ldevLbaSize = 0;
        long ldevTotalLbaSize = 0;
        for (RmiInterfaceVdevInfoDetail vdev : vdevs) {

            vdevPhyLbaSize += vdev.getVdevPhyLbaSize();
            if (vdev.getVdevLdevInfo() != null) {
                for (RmiInterfaceVdevLdevInfoDetail ldev : vdev.getVdevLdevInfo()) {
                    if (ldev.getLdevStatus() != RmiLdevStatus.FREE_SPACE.getByteValue()) {
                        ldevLbaSize += roundDownCapacity(ldev.getLdevLbaSize());
                        ldevTotalLbaSize += ldev.getTotalLbaSize();
                    }
                }
            }
        }

        // Clamped at zero when LDEVs take more than the physical size.
        long freeLbaSizePgTotal = Math.max(0, vdevPhyLbaSize - ldevTotalLbaSize);
        // The cap keeps total from exceeding the summed physical size.
        long totalLbaSizePgTotal = Math.min(ldevLbaSize + freeLbaSizePgTotal, vdevPhyLbaSize);

        // The two accumulators start at zero and are added to once, so they equal the PG-wide
        // values.
        freeLbaSize += freeLbaSizePgTotal;
        totalLbaSize += totalLbaSizePgTotal;

        return new TotalBlockCapacity(freeLbaSize, totalLbaSize);
    }

    /**
     * LDEVが解放されたかどうかを判定する時に使う総LBA容量取得.<br/>
     * 
     * @param pgDetail PG情報
     * @param vdevLdev VDEV LDEV情報
     * @param vdevPhyLbaSize vdev物理LBA
     * @return 総LBA容量
     */
    private static long getRemainingTotalLBAEx(final RmiParityGroupDetail pgDetail,
        final RmiInterfaceVdevLdevInfoDetail vdevLdev, final long vdevPhyLbaSize) {

        long rtn = 0;

        // This is the LDEV size already cut to end at the VDEV's physical end.
        long lTotalLBA = getTotalLBA(vdevLdev, vdevPhyLbaSize);

        // wkSize >= 0 means the LDEV reaches or passes the physical end of the VDEV.
        long wkSize = vdevLdev.getStartLba() + vdevLdev.getTotalLbaSize() - vdevPhyLbaSize;

        // The extra reduction applies only when the PG supports virtualization and the LDEV
        // reaches the end; otherwise only the trim applies.
        if (pgDetail.isVirtualizationSupport() && wkSize >= 0) {
            // The data drive count comes from the PG's RAID level, looked up via
            // RaidLevel.findByRmiValue.
            int numOfDataDrive = RaidLevel.findByRmiValue(pgDetail.getRaidLevel()).getDataDriveNumber();

            // The PDEV end LBA is rounded down to a multiple of 512 and then multiplied by the
            // data drive count. Example: end 1000 gives 512, and with 4 data drives gives 2048.
            long wkLVdevPhyLbaSize = pgDetail.getPDevDetail().getHddPcalEndLba() / OPENV_LBA_SIZE * OPENV_LBA_SIZE
                    * numOfDataDrive;

            // Continuing the example: vdevPhyLbaSize 3000 gives wkSizeEx 952, and a trimmed size
            // of 1500 leaves 548; the result is clamped at zero.
            long wkSizeEx = vdevPhyLbaSize - wkLVdevPhyLbaSize;
            rtn = Math.max(0, lTotalLBA - wkSizeEx);
        } else {
            rtn = lTotalLBA;
        }
        // The result is rounded down to even, as all summed sizes are.
        return roundDownCapacity(rtn);
    }

    /**
     * 総LBA容量の取得.<br/>
     * 
     * @param vdevLdev VDEV LDEV情報
     * @param vdevPhyLbaSize vdev物理LBA
     * @return 総LBA容量
     */
    private static long getTotalLBA(final RmiInterfaceVdevLdevInfoDetail vdevLdev, final long vdevPhyLbaSize) {

        // Example: startLba 900, total 200 and physical 1000 give diff 100, so 100 remains. A diff
        // of 200 or more leaves 0, and a diff of 0 or less keeps the raw size.
        long tmpTotalLbaSize = 0;
        long totalLbaSizeRaw = vdevLdev.getTotalLbaSize();

        long diffSize = vdevLdev.getStartLba() + totalLbaSizeRaw - vdevPhyLbaSize;

        if (diffSize > 0) {
            tmpTotalLbaSize = Math.max(0, totalLbaSizeRaw - diffSize);
        } else {
            tmpTotalLbaSize = totalLbaSizeRaw;
        }

        return tmpTotalLbaSize;
    }

    /**
     * PG情報のクラス型リストを返却.<br/>
     * 
     * @param controller RMIコントローラ
     * @param connection RMI接続
     * @param indexList RMI PGインデックスリスト
     * @return RMI PG情報のリスト
     * @throws RmiInvocationException RMI呼び出しエラー
     */
    private static List<RmiInterfaceGetParityGroupInfo> getParityGroupDetails(final RmiApiController controller,
        final IRmiInterfaceConnection connection,
        final List<RmiInterfaceAllParityGroupNumber> indexList) throws RmiInvocationException {
        // One request lists every top-level PG index; scattered PGs are not added here.
        RmiInterfaceGetParityGroupInfo inputData = new RmiInterfaceGetParityGroupInfo();
        // PGインデックスリスト作成
        List<RmiInterfaceParityGroupIndex> paramIndexList = new ArrayList<>();
        for (RmiInterfaceAllParityGroupNumber allPgIndex : indexList) {
            RmiInterfaceParityGroupIndex pgIndex = new RmiInterfaceParityGroupIndex();
            pgIndex.setFb4Number(allPgIndex.getFb4Number());
            pgIndex.setPgNumber(allPgIndex.getPgNumber());
            paramIndexList.add(pgIndex);
        }
        inputData.setReqParityGroupList(paramIndexList);
        inputData.setSupported_08_05_00(true);

        return controller.invoke(connection, RmiInterfaceBasicMeta.RJiPGInfoDetail,
            new RmiInterfaceGetParityGroupInfo[] {inputData});
    }

    /**
     * 物理DEVEC情報を取得.<br/>
     * 
     * @param rmiApiController RMIコントローラ
     * @param rmiConnection RMI接続
     * @return 物理DEVEC情報
     * @throws RmiInvocationException RMI呼び出しエラー
     */
    private static List<RmiInterfaceGetPdevInfo2> getPdevInfo(final RmiApiController rmiApiController,
        final IRmiInterfaceConnection rmiConnection) throws RmiInvocationException {
        // The server's version support decides whether the 09_10_01 flag is set on the request.
        RmiInterfaceGetPdevInfo2 inputData = new RmiInterfaceGetPdevInfo2();
        // 物理DEVEC情報を参照可能かどうかを決定する
        boolean isSupported_09_10_01 = rmiConnection.getRmiNegotiator()
            .getInterfaceNegotiator().getControlAdapter().supportsServerVersion(RMI_VERSION_09_10_01);
        inputData.setSupported_09_10_01(isSupported_09_10_01);

        return rmiApiController.invoke(rmiConnection, RmiInterfaceBasicMeta.GetPDEVInfo2,
            new RmiInterfaceGetPdevInfo2[] {inputData});
    }

    /**
     * 全てのPGを取得.<br/>
     * 
     * @param rmiApiController RMIコントローラ
     * @param rmiConnection RMI接続
     * @return 全てのPG
     * @throws RmiInvocationException RMI呼び出しエラー
     */
    private static List<RmiInterfaceAllParityGroupNumber> getAllPGNumber(final RmiApiController rmiApiController,
        final IRmiInterfaceConnection rmiConnection) throws RmiInvocationException {

        // This call takes no input; the class tells the controller which result type to build.
        return rmiApiController.invoke(rmiConnection, RmiInterfaceBasicMeta.GetAllPGNumber,
            RmiInterfaceAllParityGroupNumber.class);
    }

    /**
     * 内部ボリュームかどうかを判別.<br/>
     * 
     * @param fb4Number ブロック4番号
     * @return true：内部ボリューム/false：内部ボリュームでない
     */
    private static boolean checkInternalVolume(final int fb4Number) {
        boolean isInternal = false;
        // Both bounds are inclusive, so 1 and 64 count as internal.
        if (INTERNAL_FB4_NUM_RANGE_FROM <= fb4Number && fb4Number <= INTERNAL_FB4_NUM_RANGE_TO) {
            isInternal = true;
        }
        return isInternal;
    }

    /**
     * 外部ボリュームかどうかを判別.<br/>
     * 
     * @param fb4Number ブロック4番号
     * @return true：外部ボリューム/false：外部ボリュームでない
     */
    private static boolean checkExternalVolume(final int fb4Number) {
        boolean isExternal = false;
        // Both bounds are inclusive, so 101 and 16484 count as external.
        if (EXTERNAL_FB4_NUM_RANGE_FROM <= fb4Number && fb4Number <= EXTERNAL_FB4_NUM_RANGE_TO) {
            isExternal = true;
        }
        return isExternal;
    }

    /**
     * Writes a fixed marker through the maintenance debug trace under the given method name.
     */
    private void putDebugLogForDesignationMsg(final String methodName, final String message) {
        LogMsg msg = RipMessage.get()
            .TRACE_MAINTENANCE_DEBUG(message);
        LOGGER.put(methodName, msg);
    }

    private void putDebugLogForPgInfo(final String methodName, final int pgNumber, final int fb4Number,
        final int raidLevel) {
        // Logs the PG number, fb4 number and raw RAID value of the PG being summed.
        LogMsg logPgInfo = RipMessage.get()
            .TRACE_MAINTENANCE_DEBUG("PgNumber : " + pgNumber + ", Fb4Number : " + fb4Number
                    + ", RaidLevel : " + raidLevel);
        LOGGER.put(methodName, logPgInfo);
    }

    private void putDebugLogForCapacityInfo(final String methodName, final boolean isInternalVolume,
        final long freeCapacity, final long totalCapacity) {
        LogMsg logPgInfo;
        // The flag only picks the label text; the numbers are logged as given.
        if (isInternalVolume) {
            logPgInfo = RipMessage.get()
                .TRACE_MAINTENANCE_DEBUG("internalFree : " + freeCapacity + ", internalTotal : "
                        + totalCapacity);
        } else {
            logPgInfo = RipMessage.get()
                .TRACE_MAINTENANCE_DEBUG("externalFree : " + freeCapacity + ", externalTotal : "
                        + totalCapacity);
        }
        LOGGER.put(methodName, logPgInfo);
    }

    private static long roundDownCapacity(final long targetCapacity) {
        // Integer division drops the odd unit: 7 becomes 6 and 6 stays 6. A negative value
        // truncates toward zero, so -7 becomes -6.
        return (targetCapacity / 2) * 2;
    }

    // }}**********

}
