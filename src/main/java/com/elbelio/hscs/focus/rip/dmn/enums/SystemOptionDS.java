/*
 * Two option values displayed as "Enable" and "Disable", capitalised rather than upper case.
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

public enum SystemOptionDS {

    ENABLE("Enable"),
    DISABLE("Disable");

    private String displayName;

    SystemOptionDS(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
