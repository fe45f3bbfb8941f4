package com.elbelio.hscs.focus.rip.rest.enums;

/**
 * Copy pace of a journal: low, medium or high. Request values are matched against the constant
 * names, ignoring case.
 */
public enum CopyPace {
    /**
     * The names are the values accepted from requests; renaming one breaks those requests.
     */
    L, M, H
}
