/*
 * Holds shared string and numeric constants for remote path handling: the HTTP method names, the
 * MCU/RCU and LOCAL/REMOTE labels, the E/D freeze option codes, the path group ID and remote TCP
 * port bounds, the pathGroupId key and a hyphen symbol.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic;

/**
 * Constants of remote path
 */
public class RemotePathConstants {

    public static final String HTTP_METHOD_POST = "POST";
    public static final String HTTP_METHOD_DELETE = "DELETE";
    public static final String HTTP_METHOD_GET = "GET";
    public static final String HTTP_METHOD_PUT = "PUT";

    /*
    ** Storage device types
    */
    public static final String MCU = "MCU";
    public static final String RCU = "RCU";

    /*
    ** CU types
    */
    public static final String CU_TYPE_LOCAL = "LOCAL";
    public static final String CU_TYPE_REMOTE = "REMOTE";

    /*
    ** Freeze option values
    */
    public static final String FREEZE_OPTION_ENABLED = "E";
    public static final String FREEZE_OPTION_DISABLED = "D";

    /*
     ** Path group ID range
    */
    public static final int PATH_GROUP_ID_MIN = 0;
    public static final int PATH_GROUP_ID_MAX = 255;

        /*
     * Remote replication constants
     */

    public static final String PATH_GROUP_ID = "pathGroupId";

    public static final int REMOTE_TCP_PORT_MIN = 1;
    /**
     * The bounds 1 and 65535 are the range of usable TCP port numbers, since port 0 is excluded.
     */
    public static final int REMOTE_TCP_PORT_MAX = 65535;


    /*
    ** Symbols
    */
    public static final String HYPHEN = "-";

}
