/*
 * Holds the shared constants for the snapshot handlers. These are a name pattern, LDEV ID limits
 * per storage model, a not-found error code with its text, HTTP method names, and the per-action
 * lists of field names allowed in action templates.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup;

/**
 * SnapShot Constants of SnapShot
 *
 */
public class SnapShotConst {

    /**
     * The first character may not be '-'. Later characters may be '-', because ",-/" forms the
     * range from ',' to '/'.
     */
    public static final String CONST_REGEXP_FORNAME = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*";

    public static final Integer MAXLDEV_RAID700 = 65279;
    public static final Integer MAXLDEV_RAID800 = 65279;
    public static final Integer MAXLDEV_HM700   = 16383;
    public static final Integer MAXLDEV_HM800S  = 2047;
    public static final Integer MAXLDEV_HM800M  = 4095;
    public static final Integer MAXLDEV_HM800H  = 16383;

    public static final Integer MAXLDEV_DEFAULT = 65279;
    public static final Integer MINLDEV_DEFAULT = 0;

    /**
     * The number and the string describe the same not-found error from two sides.
     */
    public static final Integer EX_ENOOBJ_ERROR = 205;
    public static final String EX_ENOOBJ_ERROR_STRING = "EX_ENOOBJ";

    public static final String HTTP_METHOD_POST = "POST";
    public static final String HTTP_METHOD_GET = "GET";
    public static final String HTTP_METHOD_DELETE = "DELETE";
    public static final String HTTP_METHOD_PUT = "PUT";

    // ACTION_TEMPLATE_COLUMNS
    public static final String[] ACTION_TEMPLATE_SPLIT = {""};
    /**
     * Resync and restore templates expose only the autoSplit field, and clone templates expose
     * only copySpeed.
     */
    public static final String[] ACTION_TEMPLATE_RESYNC = {"autoSplit"};
    public static final String[] ACTION_TEMPLATE_RESTORE = {"autoSplit"};
    public static final String[] ACTION_TEMPLATE_ASSIGN_VOLUME = {"svolLdevId"};
    public static final String[] ACTION_TEMPLATE_UNASSIGN_VOLUME = {""};
    public static final String[] ACTION_TEMPLATE_CLONE = {"copySpeed"};

    public static final String DELETE_GARBAGE_DATA_OPERATION_START = "start";

}
