/*
 * Holds the port ID, host group number and iSCSI name from a request; setters fill it, and both
 * the create and the delete job read it.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.logic;

public class CreateHbaIscsiTemplate {
  private String varPortId;
  /**
   * Boxed, so it can be null when no value was set.
   */
  private Integer varHostGroupNumber;
  private String varISCSI;

  

    public String getVarPortId() {
        return this.varPortId;
    }

    public void setVarPortId(String varPortId) {
        this.varPortId = varPortId;
    }

    public Integer getVarHostGroupNumber() {
        return this.varHostGroupNumber;
    }

    public void setVarHostGroupNumber(Integer varHostGroupNumber) {
        this.varHostGroupNumber = varHostGroupNumber;
    }

    public String getVarISCSI() {
        return this.varISCSI;
    }

    public void setVarISCSI(String varISCSI) {
        this.varISCSI = varISCSI;
        
    }

}
