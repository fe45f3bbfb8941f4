package com.elbelio.hscs.focus.rip.search.enums;

/**
 * This enum determines refresh method.<br>
 *
 */
public enum RefreshMethod {
    /** Obtain the LDEV information from CCI. */
    RM,
    /**
     * This constant has no doc comment here. Other code decides how it differs from RM.
     */
    RMI,
    /** Obtain the LDEV information from REST ready DomainCtl. */
    REST_CONNECTION,
    /** Obtain the LDEV information from REST ready Salamander DomainCtl. */
    SALAMANDER_ON_REST_CONNECTION,
    /** Obtain the LDEV information from Salamander Domain. */
    SALAMANDER;
}
