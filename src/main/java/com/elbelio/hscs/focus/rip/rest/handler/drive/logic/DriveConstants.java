package com.elbelio.hscs.focus.rip.rest.handler.drive.logic;

/**
 *
 * ドライブ情報取得に関連する定数クラスです。
 */
public class DriveConstants {

    /** Query Detail情報：UsedEnduranceIndicator */
    public static final String QUERY_DETAIL_INFO_USEDENDURANCEINDICATOR = "usedEnduranceIndicator"; //$NON-NLS-1$

    /** Query Detail情報：UsageType */
    public static final String QUERY_DETAIL_INFO_USAGETYPE = "usageType"; //$NON-NLS-1$

    /** RMI: Control Adapterのサポートバージョン 08_04_07 */
    public static final String RMI_VERSION_08_04_07 = "08_04_07"; //$NON-NLS-1$

    /** RMI: Control Adapterのサポートバージョン 09_00_00 */
    public static final String RMI_VERSION_09_00_00 = "09_00_00"; //$NON-NLS-1$
    
    /**
     * 1ブロックあたりのサイズ(=byte数)
     */
    public static final long CAPACITY_BYTES_PER_BLOCK = 512;

    /** FMC drive 圧縮率 */
    public static final double FMC_COMPRESSION_RATIO = 8.0d;

    /** 1024 */
    public static final long VALUE_KILO_BINARY = 1024L;

    /** GB(Gibi byte) */
    public static final String STRING_GB = "GB"; //$NON-NLS-1$
    /** TB(Tebi byte) */
    public static final String STRING_TB = "TB"; //$NON-NLS-1$
    
    /** 1000 */
    public static final long VALUE_1000 = 1000L;

    /** ドライブ容量の小数点下切り捨てに利用する値 */
    public static final int SPEC_CAPACITY_STR_LENGTH_MAX = 8; // 123456789.1[GB]
    
    /** ドライブ容量の小数点下切り捨てに利用する値 */
    public static final int SPEC_CAPACITY_STR_LENGTH_MIN = 3; // 123.1[Tb]

}
