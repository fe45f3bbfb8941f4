/*
 * Holds shared constants for the FC-GS handlers and jobs. ROLE_BITMAP_REF_CONF is the one-element
 * role list that all three entry points pass to the permission check. Other groups cover info type
 * id strings, gathering status strings, request parameter bits, hardware limits, response codes
 * from the storage, and result codes for requests, checks and reads.
 */
package com.elbelio.hscs.focus.rip.rest.handler.fcgs.logic;

/**
 *
 * This class is constant definition of fcgs.
 *
 */
public final class FcGsConstants {
    /** Bit of role user permission -> Reference/modify configuration */
    public static final Integer[] ROLE_BITMAP_REF_CONF = new Integer[] { 151 };
    // InfoType
    public static final String  FCGS_INFOTYPEID_SWICTH       = "switch";
    /**
     * These are the string forms of info type ids as they appear in requests;
     * FcGsPortsStateMonitor and FcGsUtil receive them from the gather job.
     */
    public static final String  FCGS_INFOTYPEID_HBA          = "hba";
    public static final String  FCGS_INFOTYPEID_SYMBOLIC     = "symbolic";
    // Status
    public static final String  FCGS_STATUS_STARTED   = "Started";
    /**
     * Started, Succeeded and Failed are the text values for a gathering status.
     */
    public static final String  FCGS_STATUS_SUCCEEDED = "Succeeded";
    public static final String  FCGS_STATUS_FAILED    = "Failed";
    // NC parameter
    public static final long    NC_FCGS_INFOTYPEID_SWITCH       = 0x00000001;
    /**
     * The three values are 1, 2 and 4, each a single distinct bit, so they can be combined with
     * bitwise OR without overlap.
     */
    public static final long    NC_FCGS_INFOTYPEID_HBA          = 0x00000002;
    public static final long    NC_FCGS_INFOTYPEID_SYMBOLIC     = 0x00000004;
    // H/W Information
    public static final int     R900_CL_MAX                 = 12;
    /**
     * Hardware limits are grouped by model family: R900_CL_MAX is 12, HM850_HM900_CL_MAX is 2, and
     * PORT_MAX_CHB is 4.
     */
    public static final int     HM850_HM900_CL_MAX          = 2;
    public static final int     CHB_MAX_CL_R900             = 4;
    public static final int     CHB_MAX_CL_HM850H_HM900HN   = 12;
    public static final int     CHB_MAX_CL_HM900MN_HM900SN  = 6;
    public static final int     CHB_MAX_CL_HM850M           = 8;
    public static final int     CHB_MAX_CL_HM850S           = 2;
    public static final int     CHB_MAX_CL_HM850XS          = 1;
    public static final int     PORT_MAX_CHB                = 4;
    // SVP information(IM Response)
    /** Unequip */
    public static final short RCFS_UEQUIP = 0x0000;
    /** Equip */
    public static final short RCFS_EQUIP = 0x0001;
    /** Block */
    public static final short RCFS_BLOCK = 0x0000;
    /** Normal */
    public static final short RCFS_NORMAL = 0x0001;
    /**
     * Two values are cast to short explicitly; both fit in a short either way.
     */
    public static final short RCF_TARNML = (short)0x0081;
    public static final short RCF_TARRCU = (short)0x0082;
    /**
     * These three short codes sit with the SVP response values above.
     */
    public static final short SVP_CHF8FC8       = 0x0030;
    public static final short SVP_CHF4FC16      = 0x0033;
    public static final short SVP_CHF8FC32R     = 0x0036;
    // NC Return
    public static final short NC_FCGS_REQUEST_RETURN_OK                 = 0;
    public static final short NC_FCGS_REQUEST_RETURN_NG                 = 1;
    public static final short NC_FCGS_REQUEST_RETURN_CONTRADICTION      = 2;
    public static final short NC_FCGS_REQUEST_RETURN_PARAMETER_ERROR    = 4;
    /**
     * Check results add 3, GETTING, to the codes shared with the request group.
     */
    public static final short NC_FCGS_CHECK_RETURN_OK                   = 0;
    public static final short NC_FCGS_CHECK_RETURN_NG                   = 1;
    public static final short NC_FCGS_CHECK_RETURN_CONTRADICTION        = 2;
    public static final short NC_FCGS_CHECK_RETURN_GETTING              = 3;
    public static final short NC_FCGS_CHECK_RETURN_PARAMETER_ERROR      = 4;
    /**
     * For get results, 1 is named NON, where the other two groups use NG for that code.
     */
    public static final short NC_FCGS_GET_RETURN_OK                     = 0;
    public static final short NC_FCGS_GET_RETURN_NON                    = 1;
    public static final short NC_FCGS_GET_RETURN_CONTRADICTION          = 2;
    public static final short NC_FCGS_GET_RETURN_PARAMETER_ERROR        = 4;

}
