package com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic;

/**
 * Local Copy Group Constants
 *
 */
public class LocalCopyGroupConstants {

    /**
     * SI Pair Information Acquisition Filter len . Maximum number of elements in the LDEV List .
     */
    public static final int SI_COUNT_MAX_INT = 1024;

    /**
     * SI Pair Information Acquisition Filter len . Maximum number of elements in the array .
     */
    public static final int SI_INPUTDATA_MAX_INT = 2048;

    /**
     * SI Pair Information Acquisition Filter . Target program product (ShadowImage) .
     */
    public static final short TGTPP_SHADOWIMAGE_INT = 8;

    /**
     * SI Pair Information Acquisition Filter . Target program product (ShadowImage for Mainframe) .
     */
    public static final short TGTPP_SHADOWIMAGE_FOR_MAINFRAME_INT = 4;

    /**
     * SI volume attribute bit . PVOL .
     */
    public static final short SI_VOLATRB_PVOL = 4;

    /**
     * SI volume attribute bit . SVOL .
     */
    public static final short SI_VOLATRB_SVOL = 2;

    /**
     * Consistency Group ID value meaning none
     */
    public static final int SI_CONSISTENCYGROUPID_NONE_INT = -1;

    /**
     * The Volume Migration Copy . MU number for use in the function
     */
    public static final int VM_MU_NUMBER_INT = 0;

    /**
     * Migration Plan Progress Information Acquisition Filter . Owner ID .
     */
    public static final int VM_OWNERID_INT = -1;

    /**
     * Suppress Generating Instances
     */
    private LocalCopyGroupConstants() {
    }

    /**
     * Paired Information Acquisition Threshold Value
     */
    public static final int SI_PAIRINFO_THRESHOLD_INT = SI_COUNT_MAX_INT;

    /**
     * Number of ShadowImage Information
     */
    public static final int SI_KIND_INT = 1;
}
