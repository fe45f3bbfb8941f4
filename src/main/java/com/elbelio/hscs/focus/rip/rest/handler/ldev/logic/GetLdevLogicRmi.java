package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceDKCgetLDEVInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceSetGettingParamLDEV;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.model.LdevLogicModel;
import com.elbelio.hscs.focus.rip.rest.model.v1.LdevVldevMapping;

import java.util.ArrayList;
import java.util.List;

/**
 * Class: GetLdevLogicRmi
 * <p>
 * This class is for getting LDEV ID list with RMI for remote copy pairs.
 * </p>
 */
public class GetLdevLogicRmi implements GetLdevLogicInterface {

    /** Logger instance */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetLdevLogicRmi.class);

    /**
     * Set once from the manager context; every RMI call in this class goes through it.
     */
    private RmiApiController rmiApiController;

    /**
     * Takes the RMI controller from the context. The factory below hands out RmiGetLdevLogic
     * instances, not this class, so callers build this one directly.
     */
    public GetLdevLogicRmi(RipManagerContext ripContext) {
        rmiApiController = ripContext.getRmiApiCtrl();
    }

    /**
     * Get LDEV ID list for getting remote copy pairs.
     *
     * @param connection
     * @param query
     * @return
     * @throws RmiInvocationException
     */
    @Override
    public List<LdevLogicModel> getLdevForRemoteCopyPairs(IRmiInterfaceConnection connection, RestQuery query)
            throws RmiInvocationException {
        final String METHOD_NAME = "getLdevForRemoteCopyPairs";
        logger.beginMethod(METHOD_NAME);
        try {
            // Get LdevIndexList
            List<RmiInterfaceLdevIndex> ldevIndexList = getLdevIndex(connection);
            // One request object covers every LDEV index returned by the previous call, so detail
            // comes back in a single RMI invocation.
            RmiInterfaceDKCgetLDEVInfoDetail inputData = new RmiInterfaceDKCgetLDEVInfoDetail();
            // Set parameter
            RmiInterfaceSetGettingParamLDEV paramLdev = new RmiInterfaceSetGettingParamLDEV();
            // All get section is set to true
            paramLdev.setBAll(true);
            // The index list must be fetched before this call, since the detail request is keyed
            // on it.
            inputData.setLdevIndexList(ldevIndexList);
            inputData.setSetGettingParamLDEV(paramLdev);
            // Version-dependent items are all set to false
            inputData.setSupported_09_10_00(false);
            // Every version flag is left false, so only the base detail fields are requested,
            // whatever the storage version.
            inputData.setSupported_08_09_03(false);
            inputData.setSupported_08_07_01(false);
            inputData.setSupported_09_02_02(false);
            inputData.setSupported_08_05_00(false);
            inputData.setSupported_08_05_02(false);
            inputData.setSupported_08_03_01(false);
            inputData.setSupported_07_02_01(false);
            // Get LDEV id list with RMI
            List<RmiInterfaceDKCgetLDEVInfoDetail> ldevInfoList = rmiApiController.invoke(connection,
                    RmiInterfaceBasicMeta.DKCgetLDEVInfoDetail, new RmiInterfaceDKCgetLDEVInfoDetail[] { inputData });

            // Pool, journal, system, snapshot and unpathed open volumes are filtered out; the rest
            // are returned as pair candidates.
            return removeNonPairLdev(ldevInfoList);
        } finally {
            // Runs on success and on RmiInvocationException alike, so begin and end log entries
            // always pair up.
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * To get ldev index.
     *
     * @param connection
     * @return
     * @throws RmiInvocationException
     */
    public List<RmiInterfaceLdevIndex> getLdevIndex(IRmiInterfaceConnection connection)
            throws RmiInvocationException {
        // This list is filled but never passed on; the invoke below receives its own one-element
        // array.
        List<RmiInterfaceLdevIndex> inputLdevIndexList = new ArrayList<>();
        RmiInterfaceLdevIndex ldevIndex = new RmiInterfaceLdevIndex();
        // Only LDKC number 0 is queried, so LDEVs under any other LDKC are not listed.
        ldevIndex.setLdkcNumber((short) 0);
        inputLdevIndexList.add(ldevIndex);
        return rmiApiController.invoke(connection, RmiInterfaceBasicMeta.GetLDEVIndex,
                new RmiInterfaceLdevIndex[] { ldevIndex });
    }

    /**
     * Remove non pair LDEVs from acquisition LDEV information.
     *
     * @param ldevInfoList Acquisition LDEV information
     * @return List of pair LDEV ID information
     */
    private List<LdevLogicModel> removeNonPairLdev(List<RmiInterfaceDKCgetLDEVInfoDetail> ldevInfoList) {
        List<LdevLogicModel> ldevIdList = new ArrayList<>();
        // An empty input yields an empty list, never null.
        for (RmiInterfaceDKCgetLDEVInfoDetail ldev : ldevInfoList) {
            if (!isExcludedLdev(ldev, ldevInfoList)) {
                LdevLogicModel ldevIndex = new LdevLogicModel();
                // Only DKC, CU and LDEV number are kept; the other detail fields are dropped here.
                ldevIndex.setDKC(ldev.getSlDKC());
                ldevIndex.setCuNumber(ldev.getScu());
                ldevIndex.setLdevId(ldev.getsLDEV());
                ldevIdList.add(ldevIndex);
            }
        }

        return ldevIdList;
    }

    /**
     * Check LDEV is excluded from list of getting pairs.
     *
     * @param ldev
     * @param ldevInfoList
     * @return
     */
    private static boolean isExcludedLdev(RmiInterfaceDKCgetLDEVInfoDetail ldev,
            List<RmiInterfaceDKCgetLDEVInfoDetail> ldevInfoList) {
        // Any single true check excludes the LDEV; the order affects only which check returns
        // first.
        if (ldev.isBPoolVol()) {
            return true;
        }
        if (ldev.isBJNLVolume()) {
            return true;
        }
        if (ldev.isBSystemDisk()) {
            return true;
        }
        if (ldev.isBLockVolume()) {
            return true;
        }
        if (ldev.isExternalMFVolume()) {
            return true;
        }
        if (ldev.getByVolumeType() == LdevConstants.SNAP_SHOT_VOLUME) {
            return true;
        }
        if (ldev.isBLUPathCmdDev()) {
            return true;
        }
        // An open volume with no LU path cannot form a pair, so it is skipped. A non-open volume
        // with zero paths is kept.
        if (ldev.getByVolumeFlag() == LdevConstants.OPEN_VOL_FLAG && ldev.getIluPathNumber() == 0) {
            return true;
        }

        return false;
    }

    /**
     * Get LDEV Information.
     * Not supported in this implementation; always returns null.
     *
     * @param rip
     * @param auth
     * @param virtualStorageModel
     * @param virtualSerialNumber
     * @return
     * @throws RipException
     */
    @Override
    public List<LdevVldevMapping> getVirtualLdevInfo(RipManagerContext rip, Authentication auth, String virtualStorageModel,
                                                     String virtualSerialNumber) throws RipException {
        // Callers must handle null, because this implementation has no virtual LDEV lookup.
        return null;
    }

}
