/*
 * Two option values whose display strings are the lowercase words "interleave" and "fullspeed".
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

public enum SystemOptionSDR {

    INTERLEAVE("interleave"),
    FULLSPEED("fullspeed");

    private String displayName;

    SystemOptionSDR(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
