package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * Class RmiInterfacePortIndex.
 * 
 */
public class RmiInterfacePortIndex extends RmiDataModel {

  /**
   * The port id is a short, so callers narrow wider ids before setting it, and values above 32767
   * come back negative.
   */
  private short portId;

  /**
   * The result code is kept as given. This class defines no success value.
   */
  private int resultCode;

  /**
   * Gets the port id.
   * 
   * @return the port id
   */
  public short getPortId() {
    return portId;
  }

  /**
   * Sets the port id.
   * 
   * @param portId
   *          the new port id
   */
  public void setPortId(short portId) {
    this.portId = portId;
  }

  /**
   * Gets the result code.
   * 
   * @return the result code
   */
  public int getResultCode() {
    return resultCode;
  }

  /**
   * Sets the result code.
   * 
   * @param resultCode
   *          the new result code
   */
  public void setResultCode(int resultCode) {
    this.resultCode = resultCode;
  }
}
