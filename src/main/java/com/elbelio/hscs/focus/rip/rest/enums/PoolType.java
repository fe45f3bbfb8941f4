/*
 * Lists pool type constants, each initialised with a string equal to its name; setPoolType can
 * overwrite that string on the shared constant.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum PoolType {
    THP("THP"),
    ST("ST"),
    FS("FS"),
    HDP("HDP"),
    HDT("HDT"),
    HTI("HTI");

    private String poolType;

    private PoolType(String poolType) {
        this.poolType = poolType;
    }

    public String getPoolType() {
        return poolType;
    }

    public void setPoolType(String inputPoolType) {
        this.poolType = inputPoolType;
    }
}
