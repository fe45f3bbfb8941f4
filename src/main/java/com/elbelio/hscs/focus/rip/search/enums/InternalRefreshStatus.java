package com.elbelio.hscs.focus.rip.search.enums;

/**
 * This enum determines status of the attached threads.<br>
 *
 */
public enum InternalRefreshStatus {
    /** End normally. */
    Succeeded,
    /** There was some error. */
    Failed;
}
