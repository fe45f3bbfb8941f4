package com.elbelio.hscs.focus.rip.search.def;

/**
 * storage option
 */
public class StorageOptionDef {

    /**
     * Resource Manager count options.
     */
    public static final StringBuffer RM_COUNT_AND_OPTION = new StringBuffer("CountAndOption");
    /**
     * StringBuffer constants are final references but their contents can still be changed.
     */
    public static final StringBuffer RM_COUNT = new StringBuffer("Count");

    /**
     * Resource Manager count and "pool" option.
     */
    public static final StringBuffer RM_COUNT_POOL_OPTION = new StringBuffer("CountAndOptionAndPool");
    public static final StringBuffer RM_COUNT_PARITY_GROUP_OPTION = new StringBuffer("CountAndParityGroup");

    /**
     * option
     */
    public static final String RM_POOL = "pool";
    public static final String RM_DP_VOLUME = "dp_volume";

    /**
     * max number of LDEVs.
     * Range of 0x0000~0xFEFF is available.
     */
    public static final int MAX_LDEV_NUM = 0xFEFF + 1;

    /**
     * split count for getting LDEV information via REST
     */
    public static final int PF_REST_LDEV_GET_SPLIT_COUNT = 1000;

    /**
     * REST connection timeout in milliseconds for getting LDEVs at once
     */
    public static final int GET_LDEV_ONCE_REST_CONNECTION_TIMEOUT = 1000*60*20;

}
