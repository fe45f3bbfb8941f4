package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

/**
 * CLI execution return code.
 */
public enum RmErrorCodeEnum {

    /**
     * Each constant pairs an error code name with the numeric return value of the CLI.
     */
    EX_INVARG("EX_INVARG", 253), EX_UNWOPT("EX_UNWOPT", 252), EX_INVNAM("EX_INVNAM", 249), EW_INVOPA("EW_INVOPA", 131);

    /**
     * Constructor
     * 
     * @param displayName
     *            error code name
     * @param returnValue
     *            CLI return value
     */
    private RmErrorCodeEnum(String displayName, Integer returnValue) {
        this.displayName = displayName;
        this.returnValue = returnValue;
    }

    private String displayName;
    private Integer returnValue;

    public String getDisplayName() {
        return displayName;
    }

    public Integer getReturnValue() {
        return returnValue;
    }

}
