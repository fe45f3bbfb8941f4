package com.elbelio.hscs.focus.rip.search.enums;

/**
 * This enum determines how LDEV is got.<br>
 *
 */
public enum GetLdevMode {
    /** Obtain LDEV through execution of CCI once. */
    RM_ONCE_EXECUTE,
    /** Obtain LDEV once through the REST connection. */
    REST_CONNECTION_ONCE_EXECUTE,
    /** Divide commands using FILTER option and obtain LDEV through REST connection. */
    REST_CONNECTION_SPLIT_EXECUTE,
    /** Obtain defined LDEV once, and divide undefined LDEV commands using FILTER option and obtain LDEV through REST connection. */
    REST_CONNECTION_ONCE_AND_SPLIT_EXECUTE,
    /** Obtain LDEV from Salamander Domain and get LDEV individually through REST connection. */
    SALAMANDER_SPLIT_EXECUTE,
    /** Obtain Defined LDEV once, and undefined LDEV is obtained from Salamander Domain and get LDEV individually through REST connection. */
    SALAMANDER_AND_REST_CONNECTION_SPLIT_EXECUTE;
}
