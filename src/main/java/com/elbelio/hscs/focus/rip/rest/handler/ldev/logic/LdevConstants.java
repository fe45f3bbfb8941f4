package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

/**
 * Class: LdevConstants
 * <p>
 * This class has the constants for use of ldev logic.
 * </p>
 * 
 * LdevConstants has the below constants which includes model attributes of LdevLogic.
 *             <table border=1 >
 *             <tr><th>        Constants           </th><th>         Value        </th></tr>
 *             <tr><td>VOL_TYPE_COMMAND_DEVICE    </td><td>CMD      </td></tr>
 *             </table>
 */
public class LdevConstants {

    // Volume type list.
    /** Volume type. If the Volume is Command Device, this value is returned */
    public static final String VOL_TYPE_COMMAND_DEVICE = "CMD";

    /** Volume type. If the Volume is Remote Command Device, this value is returned */
    public static final String VOL_TYPE_REMOTE_COMMAND_DEVICE = "RCMD";

    /** Volume type. If the Volume is HDP, this value is returned */
    public static final String VOL_TYPE_HDP = "HDP";

    /** Volume type. If the Volume is THP, this value is returned */
    public static final String VOL_TYPE_THP = "THP";

    /** Volume type. If the Volume is HDT, this value is returned */
    public static final String VOL_TYPE_HDT = "HDT";

    /** Volume type. If the Volume is SDT, this value is returned */
    public static final String VOL_TYPE_SMARTPOOL = "SMRT";

    /** Volume type. If the Volume is SDT, this value is returned */
    public static final String VOL_TYPE_SMARTPOOL_SHORT = "ST";

    /** Volume type. If the Volume is FastSnap, this value is returned */
    public static final String VOL_TYPE_FASTSNAP = "FS";

    /** Volume type. If the Volume is Copy on Write Thin Image, this value is returned */
    public static final String VOL_TYPE_COPYONWRITE_THINIMAGE = "HTI";

    /** Volume type. If the Volume is Snap shot FastSnap, this value is returned */
    public static final String VOL_TYPE_SNAPSHOT_FASTSNAP = "FS";

    /** EMULATION TYPE */
    public static final String EMULATIONTYPE_UNDEFINED = "NOT DEFINED";

    /**
     * Emulation types are compared as exact strings, case and spaces included.
     */
    public static final String EMULATIONTYPE_DEFINING = "DEFINING";

    public static final String EMULATIONTYPE_REMOVING = "REMOVING";

    public static final String QUORUM_DISK = "QRD";

    public static final String THINIMAGE_OR_SNAPSHOT = "QS";

    public static final String SYSTEM_DISK = "SYSD";

    public static final String DEDUPLICATION_SYSTEM_DISK = "DSD";

    /**
     * Name of the volume-type marker for pool volumes.
     */
    public static final String POOL = "POOL";

    public static final String VOLUME_MIGARION = "ALUN";

    /** raidcom command */
    public static final String OPE_TYPE_FMT = "FMT";

    /**
     * Operation types are the format variants passed to raidcom.
     */
    public static final String OPE_TYPE_QFMT = "QFMT";

    /**
     * Matches VOL_NORMAL_STATUS; both constants hold "NML".
     */
    public static final String LDEV_STATUS_NML = "NML";

    /** Snap shot pool volume */
    public static final String SNAPSHOT_POOL_VOLUME = "snap";

    public static final String TIER_LOCATION_ENABLED = "Enable";

    /** Http method */
    public static final String HTTP_METHOD_POST = "POST";

    public static final String HTTP_METHOD_DELETE = "DELETE";

    public static final String HTTP_METHOD_GET = "GET";

    public static final String HTTP_METHOD_PUT = "PUT";

    /** ActionTemplate */
    public static final String ASSIGN_VIRTUAL_LDEVID = "assign-virtual-ldevid";

    public static final String UNASSIGN_VIRTUAL_LDEVID = "unassign-virtual-ldevid";

    public static final String FORMAT = "format";

    public static final String EXPAND = "expand";

    public static final String SET_AS_COMMAND_DEVICE = "set-as-command-device";

    /**
     * Note the action name "shred" differs from the OPR_TYPE_SHREDDING value "shrd".
     */
    public static final String SHREDDING = "shred";

    public static final String DISCARD_ZERO_PAGE = "discard-zero-page";

    public static final String ASSIGN_CLPR = "assign-clpr";

    public static final String ASSIGN_MP_BLADE = "assign-mp-blade";

    public static final String SET_QOS = "set-qos";

    /**
     * Lowercase status tokens, distinct from the uppercase LDEV_STATUS_NML.
     */
    public static final String BLK = "blk";

    public static final String NML = "nml";

    /** Journal volume */
    public static final String JOURNAL_VOLUME = "JNL";

    /** GAD pair */
    public static final String GAD_PAIR = "GAD";

    // Operation Type
    /** Shredding */
    public static final String OPR_TYPE_SHREDDING = "shrd";

    /**
     * Paired with OPR_TYPE_SHREDDING, this stops a shredding operation.
     */
    public static final String OPR_TYPE_STOP_SHREDDING = "stop";

    public static final String START_SHREDDING = "START";

    public static final String VOL_NORMAL_STATUS = "NML";

    public static final String VOL_BUSY_STATUS = "BSY";

    public static final String VOL_SHADOWIMAGE = "MRCF";

    public static final String VOL_TRUECOPY = "HORC";

    public static final String VOLUME_ATTRIBUTE_GAD = "GAD";

    public static final String VOLUME_ATTRIBUTE_HA = "HA";

    public static final String VOLUME_ATTRIBUTE_ELUN = "ELUN";

    /**
     * Short typed zero, so comparisons with short fields need no cast.
     */
    public static final short SHORT_ZERO = 0;
    
    /**
     * Tier levels 0 to 5 are preset policies, and custom policies run from 6 to 31. Checks use
     * these as exclusive or inclusive bounds, depending on the caller.
     */
    public static final Integer TIER_LEVEL_EXISTING_POLICY_MAX = 6;
    
    /**
     * 5 is one below the preset max of 6, so a range check starting here may overlap preset
     * levels.
     */
    public static final Integer TIER_LEVEL_CUSTOM_POLICY_MIN = 5;
    
    /**
     * Upper bound for custom tier policy levels.
     */
    public static final Integer TIER_LEVEL_CUSTOM_POLICY_MAX = 32;

    public static final String VOLT_TYPE_AOU = "AOU";

    public static final String ZPD = "zpd";

    public static final String NONE = "NONE";

    public static final String VALUE_DISABLE = "Disable";

    /** Data Reduction Status */
    public static final String DATA_REDUCTION_DISABLED_STATUS = "DISABLED";
    /** Data Reduction Status */
    public static final String DATA_REDUCTION_ENABLED_STATUS = "ENABLED";
    /** Data Reduction Status */
    public static final String DATA_REDUCTION_FAILED_STATUS = "FAILED";

    /** Data Reduction Mode */
    public static final String DATA_REDUCTION_MODE_DISABLED = "disabled";
    /** Data Reduction Mode */
    public static final String DATA_REDUCTION_MODE_COMPRESS = "compression";
    /** Data Reduction Mode */
    public static final String DATA_REDUCTION_MODE_COMPRESS_DEDUP = "compression_deduplication";

    /** Data Reduction Mode Remote Mirror DRV */
    public static final String RM_DATA_REDUCTION_MODE_DISABLED = "DISABLED";
    /** Data Reduction Mode Remote Mirror DRV */
    public static final String RM_DATA_REDUCTION_MODE_COMPRESS = "COMPRESS";
    /** Data Reduction Mode Remote Mirror DRV */
    public static final String RM_DATA_REDUCTION_MODE_COMPRESS_DEDUP = "DEDUP+COMPRESS";

    /** Data Reduction Process Mode Remote Mirror DRV */
    public static final String RM_DATA_REDUCTION_PROCESS_MODE_POST_PROCESS = "POST_PROCESS";
    /** Data Reduction Process Mode Remote Mirror DRV */
    public static final String RM_DATA_REDUCTION_PROCESS_MODE_INLINE = "INLINE";

    /** Data Reduction Process Mode */
    public static final String DATA_REDUCTION_PROCESS_MODE_POST_PROCESS = "post_process";
    /** Data Reduction Process Mode */
    public static final String DATA_REDUCTION_PROCESS_MODE_INLINE = "inline";

    /** RMI version of feature */
    public static final String RMI_VERSION_ODM_VOLUME = "07_02_01";

    /**
     * Each RMI version string matches one of the setSupported_* flags; for example "08_03_01"
     * pairs with setSupported_08_03_01.
     */
    public static final String RMI_VERSION_ALU_SLU = "08_03_01";

    public static final String RMI_VERSION_FMC_DRIVE = "08_05_00";

    public static final String RMI_VERSION_DATA_SDIRECT_MAPPING = "08_05_02";

    public static final String RMI_VERSION_DATA_SAVING = "08_07_01";

    /**
     * No constant here covers 08_09_03 or 09_10_00, though detail requests have flags for them.
     */
    public static final String RMI_VERSION_T10_PI = "09_02_02";

    /** LDEV detail query name by type */
    public static final String LDEV_DETAIL_TYPE_QUERY_FMC = "FMC";

    /**
     * These names select which optional detail groups an LDEV query returns.
     */
    public static final String LDEV_DETAIL_TYPE_QUERY_EX_VOLUME = "externalVolume";

    public static final String LDEV_DETAIL_TYPE_QUERY_VSM = "virtualSerialNumber";

    public static final String LDEV_DETAIL_TYPE_QUERY_SAVING = "savingInfo";

    public static final String LDEV_DETAIL_TYPE_QUERY_QOS = "qos";

    /**
     * Placeholder for an unset option, not a value sent to storage.
     */
    public static final String LDEV_OPTION_UNDEFINED = "undefined";

    /** ALUA Mode(Combination Attribute Flags) */
    public static final String ALUA_ENABLED = "Enable";
    
    /** isParallelExecutionEnabled*/
    public static final String IS_PARALLEL_EXECUTION_ENABLED = "isParallelExecutionEnabled";
    
    /** enhancedExpansion*/
    public static final String ENHANCED_EXPANSION = "enhancedExpansion";
    
    /** GAD Reserved*/
    public static final short RMI_GAD_RESERVED = (short) 0x2000;

    /** Virtual Ldev Id GAD Reserved */
    public static final Integer VIRTUAL_LDEV_ID_GAD_RESERVED = 0xFFFF;

    /** Virtual Ldev Id Not Set */
    public static final Integer VIRTUAL_LDEV_ID_NOT_SET = 0xFFFE;

    /** RMI Virtual Ldev Id Not Set */
    public static final Integer RMI_VIRTUAL_LDEV_ID_NOT_SET = 0xFFFF;

    /** Virtual Ldev only query setting */
    public static final String VIRTUAL_LDEV_ONLY_QUERY_SETTING = "virtualLdevOnly";

    /** Invalid value for int type */
    public static final int INT_INVALID_VALUE = -1;

    /** Unknown string */
    public static final String UNKNOWN = "Unknown";
    
    /** CACHE_RESIDENCY_MODE None string */
    public static final String CACHE_RESIDENCY_MODE_NONE = "None";

    /** RMI LDEV Status */
    public static final byte RMI_LDEV_STATUS_READ_ONLY = 0x07;
    
    /** ALU string */
    public static final String ALU = "ALU";
    
    /** SLU string */
    public static final String SLU = "SLU";
    
    /** value of LdevID number */
    public static final short LDEV_ID_CONVERT_NUM = 256;

    /** A snapshot shadow volume*/
    public static final byte SNAP_SHOT_VOLUME = 2;
    
    /** An open vol flag */
    public static final byte OPEN_VOL_FLAG = 3;

    /** value of target number 0 */
    public static final int LU_PATH_NUMBER_ZERO = 0;

    /** LDEV_ID Max */
    public static final int LDEVID_MAX = 65279;
}
