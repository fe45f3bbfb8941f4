/*
 * Holds one create request as three strings: port ID, host group number and WWN. CreateHbaWwnJob
 * joins port and group with a hyphen for the CLI, then parses the group number as an integer.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic;

/**
 * Query POJO for Hba Wwn Create
 *
 */
public class CreateHbaWwnTemplate {

    private String varPortId;
    /**
     * Kept as text, but it must be a decimal integer, since the job parses it after the add.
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
