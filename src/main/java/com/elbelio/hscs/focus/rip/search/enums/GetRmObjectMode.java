package com.elbelio.hscs.focus.rip.search.enums;

/** The Enumeration for Get RM Object Mode. */
public enum GetRmObjectMode {

    /**
     * Fetch all LDEVs with a single request.
     */
    ALL,
    /**
     * Fetch LDEVs in fixed-size ID ranges.
     */
    PARTIAL,
    /**
     * Try ALL first and fall back to PARTIAL if it fails.
     */
    ALL_OR_PARTIAL,
}
