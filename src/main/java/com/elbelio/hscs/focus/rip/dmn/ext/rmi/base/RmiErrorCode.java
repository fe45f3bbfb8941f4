package com.elbelio.hscs.focus.rip.dmn.ext.rmi.base;

import com.elbelio.hscs.focus.rip.dmn.ext.common.IStorageErrorCode;

/**
 * RMIインターフェースエラーコード
 */
public enum RmiErrorCode implements IStorageErrorCode {

    /**
     * Each constant is (part code, error number), and a storage error matches only when both
     * values are equal.
     */
    CODE_1_4001(1, 4001),   // Database does not exist
    CODE_1_4011(1, 4011),   // Unexpected error occurred
    CODE_1_5014(1, 5014),   // Database is locked
    CODE_1_5132(1, 5132),   // Database is being accessed by another application
    CODE_1_5508(1, 5508),   // ファイルは有効なDBファイルではありません。ファイルが壊れています。
    CODE_1_107200(1, 107200),

    CODE_2_2016(2, 2016),   // Incorrect Firmware version information of device Manager.
    CODE_2_5510(2, 5510),   // インターフェースエラー（-DB_OPEN_RETRY_OVER）
    CODE_2_6502(2, 6502),   // Cannot access database
    CODE_2_9000(2, 9000),
    CODE_2_65740(2, 65740), // Version of GUM is different between GUM host and GUM Agent.
    CODE_2_405001(2, 405001),   // ホストロック未取得エラー

    CODE_3_2016(3, 2016),   // Incorrect Firmware version information of device Manager.
    CODE_3_3006(3, 3006),   // Call API is running. Please try again later.

    CODE_405_8003(405, 8003),

    CODE_20020_107095(20020, 107095),

    CODE_20705_2015(20705, 2015),
    CODE_20705_5013(20705, 5013),
    CODE_20705_5099(20705, 5099),
    CODE_20705_5827(20705, 5827),
    CODE_20705_5828(20705, 5828),
    CODE_20705_6012(20705, 6012),
    CODE_20705_6022(20705, 6022),
    CODE_20705_6533(20705, 6533),
    CODE_20705_8000(20705, 8000),
    CODE_20705_8966(20705, 8966),
    CODE_20705_75101(20705, 75101),
    CODE_20705_76109(20705, 76109),
    CODE_20705_77101(20705, 77101),
    CODE_20705_77103(20705, 77103),     // Port does not exist.
    CODE_20705_77139(20705, 77139),     // このモードで使用できないドライブです。
    CODE_20705_77152(20705, 77152),

    /**
     * The names carry a leading zero, but the literals are plain decimal 4005, not octal.
     */
    CODE_04005_5010(4005, 5010),
    CODE_04005_5099(4005, 5099),
    CODE_04005_6011(4005, 6011),
    CODE_04005_6012(4005, 6012),
    CODE_04005_6023(4005, 6023),
    CODE_04005_7060(4005, 7060),
    CODE_04005_7111(4005, 7111),
    CODE_04005_7310(4005, 7310),
    CODE_04005_55530(4005, 55530),
    CODE_04005_55531(4005, 55531),
    CODE_04005_55533(4005, 55533),
    CODE_04005_55534(4005, 55534),
    CODE_04005_55535(4005, 55535),
    CODE_04005_55536(4005, 55536),
    CODE_04005_55537(4005, 55537),
    CODE_04005_55542(4005, 55542),
    CODE_04005_5040(4005, 5040),
    CODE_04005_6001(4005, 6001),
    CODE_04005_6040(4005, 6040),
    CODE_04005_6502(4005, 6502),

    CODE_04005_7202(4005, 7202),

    CODE_04005_58513(4005, 58513),
    CODE_04005_58514(4005, 58514),

    CODE_04005_55244(4005, 55244),
    CODE_04005_55245(4005, 55245),
    CODE_04005_55247(4005, 55247),

    /**
     * The names carry a leading zero, but the part code is decimal 8505.
     */
    CODE_08505_55011(8505, 55011), // Command timeout.
    CODE_08505_55027(8505, 55027), // Cannot access to QIF.
    CODE_08505_55028(8505, 55028); // Host is busy, please retry later.

    /**
     * The first argument is returned by getPartCode and the second by getErrorNumber; swapping
     * them breaks every match.
     */
    RmiErrorCode(int errCode, int errData) {
        this.errCode = errCode;
        this.errData = errData;
    }

    private int errCode;

    private int errData;

    @Override
    public int getPartCode() {
        return errCode;
    }

    @Override
    public int getErrorNumber() {
        return errData;
    }
}
