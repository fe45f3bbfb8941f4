/*
 * Three option values whose display strings are lowercase: "faster", "medium" and "slower".
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

public enum SystemOptionDCP {

    FASTER("faster"),
    MEDIUM("medium"),
    SLOWER("slower");

    private String displayName;

    SystemOptionDCP(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
