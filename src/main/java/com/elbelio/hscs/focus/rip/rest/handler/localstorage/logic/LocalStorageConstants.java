package com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic;

/**
 * consts used in localstorage handling
 *
 */
public class LocalStorageConstants {
    /**
     * detailInfo type.
     */
    public static final String DETAIL_INFO_TYPE = "detailInfoType";

    /**
     * hiddenVendorInfo
     */
    public static final String QUERY_DETAIL_INFO_VENDOR_INFO = "hiddenVendorInfo";

    /**
     * version
     */
    public static final String QUERY_DETAIL_INFO_VERSION = "version";
    
    /**
     * The value of versionInfo.detailDkcMicroVersion when version information cannot be acquired.
     */
    public static final String DKC_MICRO_VERSION_NOT_AVAILABLE = "00-00-00-00/00";
}
