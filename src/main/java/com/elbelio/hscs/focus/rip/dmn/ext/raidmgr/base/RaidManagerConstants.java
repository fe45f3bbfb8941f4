/*
 * Shared constants for RAID manager commands: authentication type markers, option strings, result
 * codes, retry and wait limits, and the minimum tool version each command needs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.base;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CommandNameEnum;

import java.util.HashMap;
import java.util.Map;

//class for constants which related to RAID manager
public class RaidManagerConstants {

    public static final String RM_AUTHENCATION_INFO_PHYSICAL = "P";

    public static final String RM_AUTHENCATION_INFO_VIRTUAL = "V";

    public static final String RM_COMMAND_STATUS = "ssb";

    public static final String RM_TIME = "-ptime";

    public static final int RM_RESULT_SUCCESSFUL = 0;

    public static final int RM_RESULT_EX_ENLDEV = 227;

    public static final int RM_RESULT_EX_EWSTOT = 233;

    public static final int RM_RESULT_EX_ENODEV = 246;

    public static final int RM_RESULT_EX_INVARG = 253;

    public static final int RM_RESULT_START_FAILED = 3;

    public static final int RM_INFINITE_RETRY = -1;

    public static final int RM_MAX_WAIT_TIME = 21474836;

    //Commnad Name
    public static final String QRY_POOL_PKEY_HGRP = "qry_pool_pkey_hgrp";
    public static final String QRY_POOL_PKEY_BASIC = "qry_pool_pkey_basic";

    /**
     * Each array holds two minimum versions. Index 0 is the dash form, such as 01-39-03/04, and
     * index 1 is the dotted form, such as 01.39.04. RaidManagerVersionUtil.isSupported picks one
     * of them by the format of the installed version string.
     */
    public static final Map<CommandNameEnum, String[]> RM_CMD_SUPPORTED_VERSION;

    static {
        RM_CMD_SUPPORTED_VERSION = new HashMap<CommandNameEnum, String[]>();
        RM_CMD_SUPPORTED_VERSION.put(CommandNameEnum.QRY_POOL_PKEY_HGRP, new String[] {"01-39-03/04", "01.39.04"});
        RM_CMD_SUPPORTED_VERSION.put(CommandNameEnum.QRY_POOL_PKEY_BASIC, new String[] {"01-41-03/05", "01.41.05"});
    }
}
