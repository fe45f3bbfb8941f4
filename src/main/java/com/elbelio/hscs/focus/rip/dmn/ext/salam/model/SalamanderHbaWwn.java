package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * Response model for "/pfrest/host-wwns", mapped by SalamanderModelDef.HOST_WWN. It has the same
 * shape as SalamanderHbaIscsi, with hostWwn and wwnNickname in place of the iSCSI fields.
 * hostGroupNumber is an Integer and stays null when absent.
 */
public class SalamanderHbaWwn extends ModelBase {
	private String hostWwnId;
	private String portId;
	private Integer hostGroupNumber;
	private String hostGroupName;
	private String hostWwn;
	private String wwnNickname;
  /**
   * @return the hostWwnId
   */
  public String getHostWwnId() {
      return hostWwnId;
  }
  /**
   * @param hostWwnId the hostWwnId to set
   */
  public void setHostWwnId(String hostWwnId) {
      this.hostWwnId = hostWwnId;
  }
  /**
   * @return the portId
   */
  public String getPortId() {
      return portId;
  }
  /**
   * @param portId the portId to set
   */
  public void setPortId(String portId) {
      this.portId = portId;
  }
  /**
   * @return the hostGroupNumber
   */
  public Integer getHostGroupNumber() {
      return hostGroupNumber;
  }
  /**
   * @param hostGroupNumber the hostGroupNumber to set
   */
  public void setHostGroupNumber(Integer hostGroupNumber) {
      this.hostGroupNumber = hostGroupNumber;
  }
  /**
   * @return the hostGroupName
   */
  public String getHostGroupName() {
      return hostGroupName;
  }
  /**
   * @param hostGroupName the hostGroupName to set
   */
  public void setHostGroupName(String hostGroupName) {
      this.hostGroupName = hostGroupName;
  }
  /**
   * @return the hostWwn
   */
  public String getHostWwn() {
      return hostWwn;
  }
  /**
   * @param hostWwn the hostWwn to set
   */
  public void setHostWwn(String hostWwn) {
      this.hostWwn = hostWwn;
  }
  /**
   * @return the wwnNickname
   */
  public String getWwnNickname() {
      return wwnNickname;
  }
  /**
   * @param wwnNickname the wwnNickname to set
   */
  public void setWwnNickname(String wwnNickname) {
      this.wwnNickname = wwnNickname;
  }
}
