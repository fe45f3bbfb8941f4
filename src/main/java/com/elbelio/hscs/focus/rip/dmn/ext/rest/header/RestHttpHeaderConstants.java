package com.elbelio.hscs.focus.rip.dmn.ext.rest.header;

/**
 * The constants class related to the header for REST API request.
 */
public class RestHttpHeaderConstants {

    /**
     * API version header
     */
    public static final String HEADER_API_VERSION = "Api-Version";

    /**
     * Authorization target header
     */
    public static final String HEADER_AUTHORIZATION_TARGET = "Authorization-Target";

    /**
     * Parallel limit header
     */
    public static final String HEADER_PARALLEL_LIMIT = "Parallel-Limit";

    /**
     * Has-permission-info-check-enabled header
     */
    public static final String HEADER_HAS_PERMISSION_INFO_CHECK_ENABLED = "Has-Permission-Info-Check-Enabled";

}
