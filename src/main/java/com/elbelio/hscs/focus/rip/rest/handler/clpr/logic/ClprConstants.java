package com.elbelio.hscs.focus.rip.rest.handler.clpr.logic;

/**
 * Constants used in this package.
 */
public class ClprConstants {

    /** Replacement message information in the error message to change CLPR */
    public static final String RM_CLPR        = "clpr";
    /**
     * The remaining constants are option names used as replacement keys in CLPR error messages,
     * each prefixed with "-p".
     */
    public static final String RM_CLPR_NUMBER = "-pclpr";
    public static final String RM_CLPR_NAME = "-pname";
    public static final String RM_CACHE_SIZE = "-pcache_size";
    public static final String RM_LDEV_ID = "-pldev";
    public static final String RM_PARITY_GRP_ID = "-prgrp";
    public static final String RM_EXTERNAL_PARITY_GRP_ID = "-pegrp";

    /**
     * Maximum number of CLPR(s) for HM850/XS
     */
    public static final int MAX_CLPR_NUMBER_FOR_HM850_XS = 2;
    
    /**
     * Maximum number of CLPR(s) for HM850/S0
     */
    public static final int MAX_CLPR_NUMBER_FOR_HM850_S0 = 6;
    
    /**
     * Maximum number of CLPR(s) for HM850/S1
     */
    public static final int MAX_CLPR_NUMBER_FOR_HM850_S1 = 22;
	
    /**
     * Maximum number of CLPR(s) for HM850/S2
     */
    public static final int MAX_CLPR_NUMBER_FOR_HM850_S2 = 32;
	
    /**
     * Maximum number of CLPR(s) for HM850/M
     */
    public static final int MAX_CLPR_NUMBER_FOR_HM850_M = 32;
	
    /**
     * Maximum number of CLPR(s) for HM850/H
     */
    public static final int MAX_CLPR_NUMBER_FOR_HM850_H = 32;
	
    /**
     * Maximum number of CLPR(s) for HM900
     */
    public static final int MAX_CLPR_NUMBER_FOR_HM900 = 32;

    /**
     * CLPR
     */
    public static final String CLPR = "CLPR";

    /**
     * Time interval to wait for starting progress check (seconds)
     * The time is until progress check statuses begins.
     */
    public static final int BEFORE_CLPR_WAIT_TIME_IN_RMI = 150;

    /**
     * Maximum time waiting to confirm whether progress have been completed (seconds)
     */
    public static final int CONFIRM_COMPLETED_CLPR_WAIT_TIME_IN_RMI = 36 * 60 * 60;

    /**
     * Interval for starting progress check
     */
    public static int CHECK_STATUS_INTERVAL = 15 * 1000;

    /**
     * Counter in case a command is not running
     */
    public static int NOT_RUNNNING = 0;

    /**
     * Time interval to wait for progress for get_command_status (seconds)
     * The time is the specified value by get_command_status (36 hours).
     */
    public static final int CLPR_GET_COMMAND_STATUS_WAIT_TIME = 36 * 60 * 60;

}
