package com.elbelio.hscs.focus.rip.rest.enums;

/**
 * Authentication mode of an iSCSI target. Request values are matched against the constant names,
 * ignoring case.
 */
public enum AuthenticationMode {
    /**
     * Matching is by name, so renaming a constant changes the accepted request values.
     */
    CHAP, NONE, BOTH
}
