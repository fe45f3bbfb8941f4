package com.elbelio.hscs.focus.rip.rest.enums;

/**
 * Status of a remote path group (CU). Each name is the text the CLI reports; any other text maps
 * to Unknown.
 */
public enum CuStatus {
    /**
     * Unknown is the catch-all for unrecognised text, so it must stay.
     */
    NML, WAR, ERR, Unknown
}
