/*
 * Holds one delete request's port ID, host group number and WWN as strings. DeleteHbaWwnJob joins
 * the first two into the CLI port argument and parses the group number for the returned ID.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic;

public class DeleteHbaWwnTemplate {
    private String varPortId;
    /**
     * Must be a decimal integer, because the job calls Integer.parseInt on it.
     */
    private String varHostGroupNumber;
    private String varWwn;

    public String getVarPortId() {
        return varPortId;
    }

    public void setVarPortId(String varPortId) {
        this.varPortId = varPortId;
    }

    public String getVarWwn() {
        return varWwn;
    }

    public void setVarWwn(String varWwn) {
        this.varWwn = varWwn;
    }

    public String getVarHostGroupNumber() {
        return varHostGroupNumber;
    }

    public void setVarHostGroupNumber(String varHostGroupNumber) {
        this.varHostGroupNumber = varHostGroupNumber;
    }
}
