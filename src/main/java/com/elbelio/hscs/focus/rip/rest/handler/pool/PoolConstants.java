/*
 * Holds string and integer constants shared by the pool handlers: pool type codes, pool status
 * codes, version strings, allowed values of the pool detail type query parameter, and an action
 * name. Among the files here, MonitorInvokeAction compares POOL_TYPE_HDT against a pool's type
 * ignoring case. CONST_ACTION_NAME_DATA_REDUCTION_INITIALIZE equals the action segment in
 * InitializePoolInvokeAction's path.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool;

/**
 * This class defines the constants which are being used in pool.
 *
 */
public class PoolConstants {

    public static final String POOL_TYPE_HDP = "HDP";
    public static final String POOL_TYPE_HTI = "HTI";
    public static final String POOL_TYPE_HDT = "HDT";
    public static final String POOL_TYPE_DP = "DP";
    public static final String GET_POOL_INFO_OPEN = "OPEN";
    public static final String GET_POOL_INFO_MF = "M/F";
    public static final String POOL_TYPE_THP = "THP";
    public static final String POOL_TYPE_ST = "ST";
    public static final String POOL_TYPE_FS = "FS";
    public static final String POOL_TYPE_SS = "SS";
    public static final String POOL_TYPE_THP_ST = "THP_ST";
    public static final String POOL_TYPE_TI = "TI";
    public static final String POOL_TYPE_CW = "CW";
    public static final String POOL_TYPE_RT = "RT";
    public static final String POOL_TYPE_DM = "DM";
    /**
     * Status values are four-letter codes beginning with POL, while POOL_NML and
     * MONITOR_STATUS_START are lowercase words.
     */
    public static final String POOL_FULL = "POLF";
    public static final String POOL_NORMAL = "POLN";
    public static final String POOL_SUSPEND = "POLS";
    public static final String POOL_FAILURE = "POLE";
    public static final String POOL_NML = "nml";
    public static final String MONITOR_STATUS_START = "start";

    public static final Integer UNEXIST_DUPLICATIONLDEVIDS = -1; //When ldev is not used for snapshot
    public static final Integer EXIST_DUPLICATIONLDEVIDS = 1; //When ldev is used for snapshot

    /**
     * Version strings use fixed-width two-digit fields joined by underscores, so comparing them
     * character by character orders them field by field.
     */
    public static final String RMI_VERSION_DP_SYSTEM_OPTION = "08_02_00";
    public static final String RMI_VERSION_POOL_FULLALLOCATION = "08_02_01";
    public static final String RMI_VERSION_FMC_POOL = "08_05_00";
    public static final String RMI_VERSION_DEDUP_COMP = "08_07_01";

    // Allowed pool detail type query parameter values
    public static final String POOL_DETAIL_TYPE_QUERY_FMC = "FMC";
    public static final String POOL_DETAIL_TYPE_QUERY_TIER = "tierPhysicalCapacity";
    public static final String POOL_DETAIL_TYPE_QUERY_EFFICIENCY = "efficiency";
    public static final String POOL_DETAIL_TYPE_QUERY_FORMATTED_CAPACITY = "formattedCapacity";
    public static final String POOL_DETAIL_TYPE_QUERY_AUTO_ADD_POOL_VOL = "autoAddPoolVol";
    public static final String POOL_DETAIL_TYPE_QUERY_TIER_DISK_TYPE = "tierDiskType";

    public static final String CONST_ACTION_NAME_DATA_REDUCTION_INITIALIZE = "data-reduction-initialize";
}
