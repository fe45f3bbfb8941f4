/*
 * Names pool action modes; each constant's string field starts null and is set only through
 * setPoolActionMode.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum PoolActionMode {
    DEF,
    AUT,
    Unknown;

    private String poolActionMode;

    public String getPoolActionMode() {
        return poolActionMode;
    }

    public void setPoolActionMode(String poolActionMode) {
        this.poolActionMode = poolActionMode;
    }
}
