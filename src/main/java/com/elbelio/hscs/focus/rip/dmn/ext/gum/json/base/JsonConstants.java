/*
 * Shared values for the JSON API client: result codes, the string forms of true and false, a
 * default port, a placeholder string, and two sets of error codes. The static block below fills
 * the sets once at class load. Lookups in the sets must use the full code string that
 * JsonErrorCode.getFullCode produces.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonErrorCode;

import java.util.HashSet;
import java.util.Set;

public class JsonConstants {

    public static final int    JSON_API_SUCCEED                 = 200000;
    public static final int    JSON_API_DELETE_USER_GROUP_ERROR_RESPONSE = 200100;
    /**
     * Booleans travel as the strings "1" and "0".
     */
    public static final String JSON_API_BOOLEAN_TRUE            = "1";
    public static final String JSON_API_BOOLEAN_FALSE            = "0";

    /**
     * Plain mutable sets, filled only by the static block in this class.
     */
    public static final Set<String> RETRYABLE_RETURN_CODES = new HashSet<String>();
    /**
     * Filled the same way as RETRYABLE_RETURN_CODES.
     */
    public static final Set<String> SYNCHRONIZATION_FAILURE_RETURN_CODES = new HashSet<String>();
    public static final int DEFAULT_NC_HTTP_PORT = 20580;
    public static final String JSON_COMMON_INVALID_STRING = "?";

    static {
        // Returned when the retryable error occurs
        RETRYABLE_RETURN_CODES.add(JsonErrorCode.CODE_30863_200008.getFullCode());
        RETRYABLE_RETURN_CODES.add(JsonErrorCode.CODE_30863_200012.getFullCode());
        RETRYABLE_RETURN_CODES.add(JsonErrorCode.CODE_31862_200027.getFullCode());
        // This code is also in SYNCHRONIZATION_FAILURE_RETURN_CODES, so a lookup in either set
        // matches it.
        RETRYABLE_RETURN_CODES.add(JsonErrorCode.CODE_34062_203102.getFullCode());
        RETRYABLE_RETURN_CODES.add(JsonErrorCode.CODE_34062_203202.getFullCode());
        RETRYABLE_RETURN_CODES.add(JsonErrorCode.CODE_34062_203302.getFullCode());
        RETRYABLE_RETURN_CODES.add(JsonErrorCode.CODE_34062_203402.getFullCode());
        RETRYABLE_RETURN_CODES.add(JsonErrorCode.CODE_34062_203502.getFullCode());
        RETRYABLE_RETURN_CODES.add(JsonErrorCode.CODE_34062_203602.getFullCode());
        RETRYABLE_RETURN_CODES.add(JsonErrorCode.CODE_34062_203702.getFullCode());
        RETRYABLE_RETURN_CODES.add(JsonErrorCode.CODE_30062_204206.getFullCode());
        RETRYABLE_RETURN_CODES.add(JsonErrorCode.CODE_30762_204803.getFullCode());
        RETRYABLE_RETURN_CODES.add(JsonErrorCode.CODE_30762_208096.getFullCode());
        RETRYABLE_RETURN_CODES.add(JsonErrorCode.CODE_30762_208290.getFullCode());

        // Returned when the synchronization failure error occurs
        SYNCHRONIZATION_FAILURE_RETURN_CODES.add(JsonErrorCode.CODE_31862_200022.getFullCode());
        // Also in the retryable set. A caller that tests both sets finds this code in each.
        SYNCHRONIZATION_FAILURE_RETURN_CODES.add(JsonErrorCode.CODE_34062_203102.getFullCode());
        SYNCHRONIZATION_FAILURE_RETURN_CODES.add(JsonErrorCode.CODE_31462_203206.getFullCode());
        SYNCHRONIZATION_FAILURE_RETURN_CODES.add(JsonErrorCode.CODE_30662_205055.getFullCode());
    }

}
