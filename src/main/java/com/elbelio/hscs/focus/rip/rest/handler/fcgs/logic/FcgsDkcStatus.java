package com.elbelio.hscs.focus.rip.rest.handler.fcgs.logic;

/**
 *
 * DKC status for FC gateway security.
 *
 */
public enum FcgsDkcStatus {
    /**
     * Initial state
     */
    InitialState,
    /**
     * Gathering
     */
    Gathering,
    /**
     * Get available
     */
    GetAvailable;
}
