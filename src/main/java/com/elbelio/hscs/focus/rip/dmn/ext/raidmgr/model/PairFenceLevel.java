/*
 * Lists four pair fence levels; toLowerCase returns a constant's name lowercased under fixed
 * English locale rules.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import java.util.Locale;

public enum PairFenceLevel
{
    DATA,
    STATUS,
    NEVER,
    ASYNC;

    public String toLowerCase()
    {
        return name().toLowerCase(Locale.ENGLISH);
    }

}
