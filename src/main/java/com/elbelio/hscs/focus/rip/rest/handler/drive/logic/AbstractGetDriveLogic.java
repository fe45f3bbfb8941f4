/*
 * Shared helpers that read physical drive (PDEV) data over RMI and derive values from it.
 * getRmiPdevInfo opens a connection, flags the request with the server version the control adapter
 * supports, and invokes GetPDEVInfo2, turning failures into a RestException with an HTTP status.
 * The static helpers parse an "HDDxx-yy" location into two integers for a lookup key, convert the
 * reported capacity into the stored unit, and trim serial numbers. Other drive logic calls the
 * static helpers directly with a connection it already holds.
 */
package com.elbelio.hscs.focus.rip.rest.handler.drive.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceDKCGetPDEVInfoEntry;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetPdevInfo2;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.enums.DriveTypeName;
import com.elbelio.hscs.focus.rip.rest.model.v1.Drive;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * ドライブ情報取得の抽象クラスです。
 */
public abstract class AbstractGetDriveLogic {

    /**
     * getDrivesメソッドを定義します。
     */
    public abstract List<Drive> getDrives(String resourceId, String adapterId, Authentication authentication,
            List<String> queryParameterIn, StorageEntity storageEntity, RipManagerContext ripManagerContext)
            throws RipException;

    /**
     * RMI API実行時のクエリーファラメーターを付加して、RMIの検索処理を行う。
     */
    protected List<RmiInterfaceGetPdevInfo2> getRmiPdevInfo(
            RmiApiController rmiApiController,
            Authentication auth,
            RmiInterfaceGetPdevInfo2 inputData) throws RipException {
        // The connection is closed when the block exits, whether the invocation returns or throws.
        try (IRmiInterfaceConnection rmiConnection = rmiApiController.openInterfaceConnection(auth)) {

            return getRmiPdevInfo(rmiApiController, rmiConnection, inputData);

        } catch (RipException e) {

            // The message ID of the failure picks the HTTP status, so the REST caller gets a
            // status that matches the RMI cause.
            String errorCode = e.getMsg().getLogMsgDef().getMessageID();
            int statusCode = StatusCodeAnalyser.getHttpStatusCodeForRmi(errorCode);

            throw new RestException(statusCode, e.getMsg(), e);
        }
    }

    /**
     * Variant for callers that already hold a connection; it changes inputData by setting version
     * flags before the call.
     */
    static List<RmiInterfaceGetPdevInfo2> getRmiPdevInfo(RmiApiController rmiApiController,
            IRmiInterfaceConnection rmiConnection, RmiInterfaceGetPdevInfo2 inputData) throws RmiInvocationException {

        boolean isSupported_08_04_07 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator().getControlAdapter()
                .supportsServerVersion(DriveConstants.RMI_VERSION_08_04_07);
        // Only one flag is set. When 08_04_07 is supported the 09_00_00 check is skipped, so that
        // flag keeps whatever value inputData already held.
        if (isSupported_08_04_07) {
            inputData.setSupported_08_04_07(isSupported_08_04_07);
        } else {

            boolean isSupported_09_00_00 = rmiConnection.getRmiNegotiator().getInterfaceNegotiator().getControlAdapter()
                    .supportsServerVersion(DriveConstants.RMI_VERSION_09_00_00);
            inputData.setSupported_09_00_00(isSupported_09_00_00);
        }

        return rmiApiController.invoke(rmiConnection, RmiInterfaceBasicMeta.GetPDEVInfo2, inputData);
    }

    /**
     * @param pdevEntry
     * @return
     */
    static String getPdevKey(RmiInterfaceDKCGetPDEVInfoEntry pdevEntry) {
        // Example: "HDD00-01" parses to {0, 1} and gives "0-1"; leading zeros are dropped because
        // the parts are converted to Integer.
        Integer[] locations = getLocationInteger(pdevEntry.getHddLocation(), true);
        if (locations.length == 2) {
            return locations[0].toString() + "-" + locations[1].toString(); //$NON-NLS-1$
        }
        // Every parse failure, including a null location, gives this same key, so such entries
        // share one key in any map built from it.
        return "Unknown"; //$NON-NLS-1$
    }

    private static final String SPLIT_DELIMITER = "-"; //$NON-NLS-1$

    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(AbstractGetDriveLogic.class);

    /**
     * Drive位置情報から数値を取得する<br>
     * 例: HDD00-01の文字列に対しToInt("00")=00 ToInt("01")=01を返却する
     */
    protected static Integer[] getLocationInteger(String hddLocation, boolean isOutputError) {
        final String METHOD = "getLocationInteger"; //$NON-NLS-1$

        final String HDD = "HDD"; //$NON-NLS-1$

        // A null location gives an empty array, which callers treat as unparseable; a log entry is
        // written only when isOutputError is true.
        if (null == hddLocation) {
            if (isOutputError) {
                LogMsg traceMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR(
                        "HddLocation is null."); //$NON-NLS-1$
                LOGGER.put(METHOD, traceMsg);
            }
            return new Integer[0];
        }

        String[] locations = hddLocation.split(SPLIT_DELIMITER);
        // Exactly two parts are required, so "HDD00-01-02" and "HDD00" both give an empty array.
        if (locations.length != 2) {
            if (isOutputError) {
                LogMsg traceMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR(
                        "ERROR String:" + hddLocation); //$NON-NLS-1$
                LOGGER.put(METHOD, traceMsg);
            }
            return new Integer[0];
        }

        String frontLocation = locations[0];
        String backLocation = locations[1];

        // The HDD prefix is optional and is stripped only from the first part; a second part such
        // as "HDD01" fails to parse.
        if (frontLocation.startsWith(HDD)) {//$NON-NLS-1$
            frontLocation = frontLocation.substring(HDD.length());
        }
        try {
            // An empty or non-numeric part, for example "HDD-01", throws NumberFormatException and
            // ends in an empty array, with the stack trace logged.
            return new Integer[] { Integer.valueOf(frontLocation), Integer.valueOf(backLocation) };

        } catch (NumberFormatException numberFormatException) {
            if (isOutputError) {
                LogMsg traceMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR(
                        "ERROR String:" + hddLocation); //$NON-NLS-1$
                LOGGER.put(METHOD, traceMsg);
                traceMsg = RipMessage.get().TRACE_MAINTENANCE_TRACE(ExceptionUtils.getStackTrace(numberFormatException));
                LOGGER.put(METHOD, traceMsg);
            }
            return new Integer[0];
        }
    }

    /**
     * ドライブ論理容量を取得する
     */
    static long getDriveLogicalCapacity(RmiInterfaceDKCGetPDEVInfoEntry pdevEntry, boolean isSupportedPdevInfoEntry3, String driveTypeName) {

        long capacityKb;
        // In the newer entry format the size comes in 512-byte blocks, otherwise in MB; both paths
        // end in KB.
        if (isSupportedPdevInfoEntry3) {
            // hddCapacityblock [単位：blocks(1 block = 512 bytes)] を KB(1024 bytes)単位に変換 (小数部切り上げ)
            long blocks = pdevEntry.getHddCapacityBlock();
            capacityKb = blockToKb(blocks);
            
        } else {
            // hddCapacityl [単位：MB]
            long capacityMb = pdevEntry.getHddCapacityl();
            // Example: 2,000,000 MB becomes 2,048,000,000 KB.
            capacityKb = capacityMb * DriveConstants.VALUE_KILO_BINARY;
        }
        
        // FMC capacity is divided by the compression ratio 8 in floating point and rounded up, so
        // 1001 KB becomes 126 KB.
        if (DriveTypeName.SSD_FMC.getDriveTypeNameValue().equals(driveTypeName)) {
            // 圧縮率(8)で割る
            capacityKb = (long) Math.ceil(capacityKb / DriveConstants.FMC_COMPRESSION_RATIO);
        }

        // The KB value is divided by 1024 twice and rounded down, so 2,048,000,000 KB gives 1953.
        long capacity = (long) Math.floor(capacityKb * 1.0d / 1024 / 1024);  //KB→GB→TB変換
        return capacity;
    }

    
    /**
     * Halves the block count and rounds up, since two 512-byte blocks make one KB: 3 blocks give 2
     * KB and 4 blocks give 2 KB.
     */
    private static long blockToKb(long blocks) {
        
        if ((blocks & 1) != 0) {
            // blocks が奇数の場合、1加算して 2で割る
            return (blocks + 1) / 2;
        } else {
            // blocksが偶数の場合はそのまま2で割る
            return blocks / 2;
        }
    }

    /**
     * PDEV情報からシリアルナンバー部分を抽出し、前後のホワイトスペースを除去した値を返却する。<br>
     *
     * @param hddSerialNumer
     * @return serialNumber
     */
    protected String getSerialNumber(String hddSerialNumer) {

        // A null serial number is returned as null, not as an empty string.
        String trimedValue = null;

        if (hddSerialNumer != null) {
            trimedValue = hddSerialNumer.trim();
        }

        return trimedValue;
    }
}
