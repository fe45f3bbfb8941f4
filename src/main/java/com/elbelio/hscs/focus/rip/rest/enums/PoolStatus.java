package com.elbelio.hscs.focus.rip.rest.enums;

/**
 * Status of a pool. Each name is the text the CLI reports; any other text maps to Unknown.
 */
public enum PoolStatus {
    /**
     * Unknown is the catch-all for other reported text, so it must stay.
     */
    POLN, POLF, POLS, POLE, Unknown
}
