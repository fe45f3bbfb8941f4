package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import sanproject.common.Robj_interface_RSGHostGroupIndex;

/**
 * The Class RmiInterfaceRSGVirtualHostGroup.
 */
public class RmiInterfaceRSGVirtualHostGroup extends RmiDataModel {

  private short sPort;

  /**
   * The name is spelled Groip, and the accessors use that same spelling.
   */
  private short sHostGroipId;

  private String vPortName;

  /**
   * The array is stored and returned without copying, so changes made by the caller after setting
   * affect this object.
   */
  private byte[] vWwpn;

  private int vAlpa;

  /**
   * The index object is held by reference and may be null if never set. This class does not check
   * it against sPort or sHostGroipId.
   */
  private Robj_interface_RSGHostGroupIndex virtualHg;

  /**
   * Gets the s port.
   * 
   * @return the sPort
   */
  public short getSPort() {
    return sPort;
  }

  /**
   * Sets the s port.
   * 
   * @param sPort
   *          the sPort to set
   */
  public void setSPort(short sPort) {
    this.sPort = sPort;
  }

  /**
   * Gets the s host group id.
   * 
   * @return the sHostGroipId
   */
  public short getSHostGroipId() {
    return sHostGroipId;
  }

  /**
   * Sets the s host group id.
   * 
   * @param sHostGroipId
   *          the sHostGroipId to set
   */
  public void setSHostGroipId(short sHostGroipId) {
    this.sHostGroipId = sHostGroipId;
  }

  /**
   * Gets the v port name.
   * 
   * @return the vPortName
   */
  public String getVPortName() {
    return vPortName;
  }

  /**
   * Sets the v port name.
   * 
   * @param portName
   *          the vPortName to set
   */
  public void setVPortName(String portName) {
    vPortName = portName;
  }

  /**
   * Gets the v wwpn.
   * 
   * @return the vWwpn
   */
  public byte[] getVWwpn() {
    // Returns the stored array itself, or null when unset. Copy it before changing it if this
    // object must not change.
    return vWwpn;
  }

  /**
   * Sets the v wwpn.
   * 
   * @param wwpn
   *          the vWwpn to set
   */
  public void setVWwpn(byte[] wwpn) {
    vWwpn = wwpn;
  }

  /**
   * Gets the v alpa.
   * 
   * @return the vAlpa
   */
  public int getVAlpa() {
    // Returns 0 when the setter was never called, the int default.
    return vAlpa;
  }

  /**
   * Sets the v alpa.
   * 
   * @param alpa
   *          the vAlpa to set
   */
  public void setVAlpa(int alpa) {
    vAlpa = alpa;
  }

  /**
   * Gets the virtual hg.
   * 
   * @return the virtualHg
   */
  public Robj_interface_RSGHostGroupIndex getVirtualHg() {
    return virtualHg;
  }

  /**
   * Sets the virtual hg.
   * 
   * @param virtualHg
   *          the virtualHg to set
   */
  public void setVirtualHg(Robj_interface_RSGHostGroupIndex virtualHg) {
    this.virtualHg = virtualHg;
  }

}
