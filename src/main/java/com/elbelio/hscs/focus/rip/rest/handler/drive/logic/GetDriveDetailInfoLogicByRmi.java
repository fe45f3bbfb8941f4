/*
 * Fills SSD endurance values and logical capacity into a list of Drive objects, using RMI calls
 * over one connection per request. The inherited matching pairs MNTgetSsdDriveInfo records with
 * drives by location key. Capacity uses GetPDEVInfo2 entries indexed by their parsed PDEV
 * location. Both lookups compare against the drive's location ID string exactly, and RMI failures
 * are translated into a RestException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.drive.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceDKCGetPDEVInfoEntry;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetPdevInfo2;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceSsdDriveInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.enums.DriveBoxNumberForRaid900Enum;
import com.elbelio.hscs.focus.rip.rest.model.v1.Drive;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * ドライブ詳細情報を取得するロジック(RMI版)です。
 */
public final class GetDriveDetailInfoLogicByRmi extends AbstractGetDriveDetailInfoLogic<RmiInterfaceSsdDriveInfo> {

    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(GetDriveDetailInfoLogicByRmi.class);

    private final RmiApiController rmiApiController;

    /**
     * コンストラクタです。
     *
     */
    public GetDriveDetailInfoLogicByRmi(RmiApiController rmiApiController) {
        this.rmiApiController = rmiApiController;
    }

    /* (非 Javadoc)
     * @see com.elbelio.hscs.focus.rip.rest.handler.drive.logic.AbstractGetDriveDetailInfoLogic#addDriveDetailInfo(java.util.List, com.elbelio.hscs.focus.rip.dmn.usr.Authentication, boolean, boolean)
     */
    @Override
    public void addDriveDetailInfo(List<Drive> drives, Authentication auth, boolean isEndurance, boolean isClass) throws RestException {

        final String method = "addDriveDetailInfo"; //$NON-NLS-1$
        // Only the size of the list is logged, not the drives themselves.
        LOGGER.beginMethod(method, "List<Drive> size=" + drives.size(), auth, isEndurance, isClass); //$NON-NLS-1$

        // Both RMI calls share this connection, and the end of the method is logged in finally
        // even when a call throws.
        try (IRmiInterfaceConnection rmiConnection = rmiApiController.openInterfaceConnection(auth)) {

            // Each flag turns on its own call independently; with both false, a connection is only
            // opened and closed.
            if (isEndurance) {
                // 寿命情報
                List<RmiInterfaceSsdDriveInfo> ssdInfoList = getRmiSsdDriveInfo(rmiApiController, rmiConnection);
                addSsdDriveInfo(drives, ssdInfoList);
            }

            // A new request object is passed, and the shared helper sets its version flag from the
            // negotiated server version.
            if (isClass) {
                // 容量
                List<RmiInterfaceGetPdevInfo2> prevInfoList = AbstractGetDriveLogic.getRmiPdevInfo(rmiApiController, rmiConnection, new RmiInterfaceGetPdevInfo2());
                addClassInfo(drives, prevInfoList);
            }


        } catch (RmiInvocationException ex) {
            throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
        } finally {
            LOGGER.endMethod(method);
        }
    }

    /**
     * Fetches the SSD records with no input parameters; the list goes unchanged into the inherited
     * key matching.
     */
    private static List<RmiInterfaceSsdDriveInfo> getRmiSsdDriveInfo(RmiApiController rmiController, IRmiInterfaceConnection rmiConnection) throws RmiInvocationException {
        return rmiController.invoke(rmiConnection, RmiInterfaceBasicMeta.MNTgetSsdDriveInfo, RmiInterfaceSsdDriveInfo.class);
    }

    @Override
    protected String getSsdDriveInfoKey(RmiInterfaceSsdDriveInfo ssdDriveInfo) {
        // The key is the drive box number derived from cdev, joined to rdev with a dash. A drive
        // gets data only if this string equals its location ID.
        return DriveBoxNumberForRaid900Enum.cdevToDriveBoxNumber(ssdDriveInfo.getCdev()) + "-" + ssdDriveInfo.getRdev(); //$NON-NLS-1$
    }

    @Override
    protected String getSsdDriveInfoKey(Drive drive) {
        return drive.getDriveLocationId();
    }

    @Override
    protected void addUsedEnduranceIndicatorToDrive(Drive drive, RmiInterfaceSsdDriveInfo ssdDriveInfo) {
        // Drives with no matching record keep their current endurance fields.
        if (ssdDriveInfo != null) {
            drive.setUsedEnduranceIndicator(convertDriveValue(ssdDriveInfo.getEndurance()));
            drive.setUsedEnduranceIndicatorThreshold(convertDriveValue(ssdDriveInfo.getDsTh()));
            drive.setUsedEnduranceIndicatorWarningSIM(convertDriveValue(ssdDriveInfo.getWarningTh()));
        }
    }

    /**
     * Negative readings become null: -1 gives null and 0 gives 0.
     */
    private static Integer convertDriveValue(short value) {
        return value >= 0 ? Integer.valueOf(value) : null;
    }

    /**
     * ドライブの容量値を設定します。
     */
    private static void addClassInfo(List<Drive> drives, List<RmiInterfaceGetPdevInfo2> prevInfoList) {

        // A null or empty result raises an assertion failure instead of leaving capacities unset;
        // after this check only the first element is used.
        if (prevInfoList == null || prevInfoList.isEmpty()) {
            throw Assert.fail();
        }

        // Pdevの検索
        Map<String, RmiInterfaceDKCGetPDEVInfoEntry> pdevMap = createPdevInfoMap(prevInfoList.get(0));

        // The block-based format is always assumed here, so this caller never takes the MB path of
        // getDriveLogicalCapacity.
        boolean isSupportedPdevInfoEntry3 = true;
        for (Drive drive : drives) {
            // Drives whose location ID has no PDEV entry keep their existing capacity.
            RmiInterfaceDKCGetPDEVInfoEntry pdevEntry = pdevMap.get(drive.getDriveLocationId());
            if (pdevEntry != null) {
                long driveLogicalCapacity = AbstractGetDriveLogic.getDriveLogicalCapacity(pdevEntry, isSupportedPdevInfoEntry3, drive.getDriveTypeName());
                drive.setTotalLogicalCapacity(driveLogicalCapacity);
            }
        }
    }

    /**
     * PDEVの位置キーとPDEV情報のマップを作成します。
     */
    private static Map<String, RmiInterfaceDKCGetPDEVInfoEntry> createPdevInfoMap(RmiInterfaceGetPdevInfo2 prevInfo) {

        Map<String, RmiInterfaceDKCGetPDEVInfoEntry> pdevMap = new HashMap<>();

        List<RmiInterfaceDKCGetPDEVInfoEntry> pdevEntries = prevInfo.getPhysicalDiskInformation().getHddInfo();
        for (RmiInterfaceDKCGetPDEVInfoEntry pdevEntry : pdevEntries) {
            // Entries with unparseable locations all map to "Unknown" and overwrite one another,
            // so at most one of them remains.
            String pdevKey = AbstractGetDriveLogic.getPdevKey(pdevEntry);
            pdevMap.put(pdevKey, pdevEntry);
        }
        return pdevMap;
    }

}
