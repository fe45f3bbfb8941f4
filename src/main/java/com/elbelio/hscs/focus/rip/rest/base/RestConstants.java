package com.elbelio.hscs.focus.rip.rest.base;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Constants shared by the REST layer.
 */
public class RestConstants {

    /**
     * Capacity value that marks a capacity which could not be obtained (-1).
     */
    public static final long CAPACITY_INVALID_VALUE = -1L;

    /**
     * Minimum REST API version of the target (PF REST) that supports each function, keyed by the
     * function name the callers pass to the version checks.
     */
    public static final Map<String, String> restFuncVersions;

    static {
        Map<String, String> versions = new HashMap<String, String>();
        versions.put("CIPHER", "1.3.0");
        versions.put("CIPHER_PROXY", "1.4.0");
        versions.put("CHANGE_NOTIFICATION", "1.5.0");
        versions.put("CIPHER_PROXY_HM800", "1.6.0");
        versions.put("REST_CHANGE_STORAGE_DEVICE_LIST_SECRET", "1.7.0");
        versions.put("REST_EXT_AUTH_SVR_SETTING", "1.8.0");
        // 1.10.0 must rank above 1.8.0, so these values need a comparison by numeric parts, not
        // string order.
        versions.put("SVP_COOPERATION_HM850", "1.10.0");
        versions.put("REST_PERFORMANCE_IMPROVEMENT_V1_11_0", "1.11.0");
        // Wrapped as unmodifiable so callers cannot change the thresholds; get returns null for an
        // unknown function name.
        restFuncVersions = Collections.unmodifiableMap(versions);
    }

    private RestConstants() {
    }
}
