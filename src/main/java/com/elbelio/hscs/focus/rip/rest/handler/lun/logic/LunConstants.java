/*
 * Holds the raidcom and raidcfg arguments, result codes and output values that the LUN code
 * compares against, plus request and query parameter names.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun.logic;

/**
 * The class to define common constants for LUN.
 */
public class LunConstants {

    public static final String RM_LUN = "lun";
    /**
     * The raidcfg query pairs RM_PORT with a port and host group argument such as CL1-A-0.
     */
    public static final String RM_PORT = "-pport";
    public static final String RM_LUN_ID = "-plun";
    public static final String RM_ALL = "all";
    public static final String RM_RESERVATION = "-preservation";
    public static final String RM_RELEASE = "release";
    public static final String RM_COMMAND_STATUS = "ssb";

    /**
     * The only exit code passed as success to the command executions shown.
     */
    public static final int RM_RESULT_SUCCESSFUL = 0;

    public static final String ASYMMETRIC_ACCESS_STATUS_ACTIVE_OPTIMIZED = "AO";
    public static final String ASYMMETRIC_ACCESS_STATUS_ACTIVE_NON_OPTIMIZED = "AN";
    /**
     * A dash in the access state column maps to not supported in createLun.
     */
    public static final String ASYMMETRIC_ACCESS_STATUS_NOT_SUPORTED = "-";

    public static final String ALUA_ENABLED = "E";

    public static final String LUN_OPTION_ALUA = "ALUA";

    // parameters for query
    public static final String PORT_INFO = "portId";
    public static final String PORTS_INFO = "portIds";

    // HTTP method
    public static final String HTTP_METHOD_POST = "POST";

    // Request parameters
    public static final String LDEV_ID = "ldevId";
    public static final String DEVICE_GROUP_NAME = "deviceGroupName";
    public static final String LUN = "lun";
    public static final String QUERY_HOSTGROUPNUMBERLIST = "hostGroupNumberList";
}
