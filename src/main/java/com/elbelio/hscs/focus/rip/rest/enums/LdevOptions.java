/*
 * Lists option constants; each carries a string field that starts null and changes only through
 * setLdevOptions, on the constant shared by all callers.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum LdevOptions {
    defined,
    undefined,
    lumapped,
    luunmapped,
    dpvolume,
    thpvolume,
    externalvolume,
    virtualldevonly;
    
    private String ldevOptions;

    public String getLdevOptions() {
        return ldevOptions;
    }

    public void setLdevOptions(String ldevOptions) {
        this.ldevOptions = ldevOptions;
    }
}
