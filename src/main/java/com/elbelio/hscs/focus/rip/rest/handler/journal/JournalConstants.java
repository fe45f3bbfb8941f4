/*
 * Holds the string and integer constants for journal handling: HTTP method names, action names,
 * request parameter names, single-letter codes, LDEV ID and MU number limits, and timer and
 * copy-speed values. Each is a public static final primitive or String with a constant
 * initializer, so Java inlines it into each class that uses it. A changed value therefore takes
 * effect only after those classes are recompiled.
 */
package com.elbelio.hscs.focus.rip.rest.handler.journal;

public class JournalConstants {

    /**
     * Spelled exactly as the standard HTTP method tokens, which are case-sensitive.
     */
    public static final String HTTP_METHOD_POST = "POST";
    public static final String HTTP_METHOD_DELETE = "DELETE";
    public static final String HTTP_METHOD_GET = "GET";
    public static final String HTTP_METHOD_PUT = "PUT";
    
    public static final String  CONST_ACTION_NAME_SHRINK      = "shrink";

    public static final String  CONST_ACTION_NAME_EXPAND      = "expand";
    
    public static final String  CONST_ACTION_ASSIGN_MP_BLADE  = "assign-mp-blade";
    
    public static final String  BASIC                         = "basic";
    
    public static final String  TIMER                         = "timer";
    
    public static final String  DETAIL                        = "detail";

    public static final String CACHE                           = "CACHE";
    public static final String HDD                             = "HDD";
    public static final String ENABLE                          = "E";
    public static final String DISABLE                         = "D";
    public static final String Y                               = "Y";
    public static final String N                               = "N";

    /**
     * Parameter names are camelCase, and any exact-match lookup against them is case-sensitive.
     */
    public static final String PARAM_LDEV_IDS                  = "ldevIds";
    public static final String PARAM_START_LDEV_ID             = "startLdevId";
    public static final String PARAM_END_LDEV_ID               = "endLdevId";
    public static final String PARAM_COPY_SPEED                = "copySpeed";

    /**
     * If both ends are taken as inclusive, MIN_LDEV_ID and MAX_LDEV_ID span 65280 distinct values:
     * 65279 - 0 + 1.
     */
    public static final int MIN_LDEV_ID                        = 0;
    public static final int MAX_LDEV_ID                        = 65279;
    public static final int MAX_LDEVID_RANGE                   = 2;

    /**
     * Copy pace codes are single-letter strings, so they compare with equals, not as characters.
     */
    public static final String COPY_PACE_LOW                   = "L";
    public static final String COPY_PACE_MEDIUM                = "M";
    public static final String COPY_PACE_HIGH                  = "H";

    public static final String CACHE_MODE_TRUE                 = "true";
    public static final String CACHE_MODE_FALSE                = "false";
    public static final String PJNN                            = "PJNN";
    public static final String SJNN                            = "SJNN";
    public static final String OPEN                            = "OPEN";

    public static final int MIN_MU_NUMBER                      = 0;
    public static final int MAX_MU_NUMBER                      = 3;

    public static final int MIN_PATHBLOCKADEWATCH_NUM          = 0;
    public static final int MAX_PATHBLOCKADEWATCH_NUM          = 60;
    
    public static final String MF_TIMER_TYPE_LOCAL             = "LOCAL";
    public static final String MF_TIMER_TYPE_SYSTEM           = "SYSTEM";

    public static final String RMI_SUPPORT_VERSION_3MBPS_COPY_SPEED = "09_01_03";
    public static final int RMI_VALIDITY_UR                 = 1;
    public static final int RMI_VALIDITY_UR_MF              = 2;
    
    // Mu Number are specified by UR or MF
    public static final int UR_MF = 0;
    //Mu Number are specified by UR or UR_OPEN
    public static final int UR_OPEN = 1;
    public static final String RMI_ATTRIBUTE_VALIDITY = "validity";
    
    /**
     * Kept as an int, unlike the string pace codes, so it compares numerically with the Integer
     * copy speed that JournalHandler reads from the request body.
     */
    public static final int COPYSPEED_3MBPS = 3;
}
