package com.elbelio.hscs.focus.rip.rest.enums;

/**
 * Blocking mode of a pool. Request values are matched against the constant names, ignoring case;
 * PF, PB and FB select a blocking mode, NB resets it.
 */
public enum BlockingMode {
    /**
     * Request matching uses these names, so a rename changes the accepted values.
     */
    PF, PB, FB, NB
}
