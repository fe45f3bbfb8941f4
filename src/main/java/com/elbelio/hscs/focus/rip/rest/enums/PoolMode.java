/*
 * Two pool mode constants, each holding a string that is null until its setter assigns it.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum PoolMode {
    N,
    S;

    private String poolMode;

    public String getPoolMode() {
        return poolMode;
    }

    public void setPoolMode(String poolMode) {
        this.poolMode = poolMode;
    }
}
