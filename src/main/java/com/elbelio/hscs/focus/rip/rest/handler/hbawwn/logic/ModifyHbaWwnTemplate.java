/*
 * Holds the port ID, host group number, WWN and nickname that ModifyHbaWwnJob reads when it builds
 * the WWN command.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbawwn.logic;

public class ModifyHbaWwnTemplate {

  private String varPortId;
  private Integer varHostGroupNumber;
  private String varWwn;
  /**
   * ModifyHbaWwnJob treats an empty string here as no nickname and then sends no -pname option.
   */
  private String varNickName;
  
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
  public Integer getVarHostGroupNumber() {
    return varHostGroupNumber;
  }
  public void setVarHostGroupNumber(Integer varHostGroupNumber) {
    this.varHostGroupNumber = varHostGroupNumber;
  }
  public String getVarNickName() {
    return varNickName;
  }
  public void setVarNickName(String varNickName) {
    this.varNickName = varNickName;
  }
}
