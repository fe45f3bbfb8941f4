/*
 * Carries an rsgId, a validity flag, a model byte array and a serial number as a plain
 * RmiDataModel record, with no checks in any accessor.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceRSGVirtualDkc extends RmiDataModel {
  private int rsgId;

  /**
   * Stays false until setVValidity is called.
   */
  private boolean vValidity;

  private byte[] vModel;

  private long vSerialNo;

  /**
	 * @return the rsgId
	 */
  public int getRsgId() {
    return rsgId;
  }

  /**
	 * @param rsgId the rsgId to set
	 */
  public void setRsgId(int rsgId) {
    this.rsgId = rsgId;
  }

  public boolean isVValidity() {
    return vValidity;
  }

  public void setVValidity(boolean validity) {
    vValidity = validity;
  }

  public byte[] getVModel() {
    return vModel;
  }

  /**
   * Keeps the caller's array itself rather than a copy, so later changes to that array show
   * through getVModel; null is stored as is.
   */
  public void setVModel(byte[] model) {
    vModel = model;
  }

  public long getvSerialNo() {
    return vSerialNo;
  }

  public void setVSerialNo(long serialNo) {
    vSerialNo = serialNo;
  }

}
