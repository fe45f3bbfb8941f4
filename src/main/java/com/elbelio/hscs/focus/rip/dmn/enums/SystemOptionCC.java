/*
 * Two option values whose display strings are the capitalised words "Enable" and "Disable".
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

public enum SystemOptionCC {

    ENABLE("Enable"),
    DISABLE("Disable");

    private String displayName;

    SystemOptionCC(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
