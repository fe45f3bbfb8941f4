package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import sanproject.common.Robj_interface_RJiLDEVIndex;

/**
 * The Class RmiInterfaceRSGVirtualLdev.
 * 
 */
public class RmiInterfaceRSGVirtualLdev extends RmiDataModel {
  /**
   * The three s fields are shorts, so callers must narrow wider numbers first. Values above
   * Short.MAX_VALUE are stored as negatives.
   */
  private short sLdkc;

  private short sCu;

  private short sLdev;

  private int vEmulation;

  private int vSsid;

  /**
   * The index object is held by reference and is null until set. Changes made through another
   * reference to it show up here.
   */
  private Robj_interface_RJiLDEVIndex virtualLdev;

  /**
   * Gets the s ldkc.
   * 
   * @return the sLdkc
   */
  public short getSLdkc() {
    return sLdkc;
  }

  /**
   * Sets the s ldkc.
   * 
   * @param ldkc
   *          the sLdkc to set
   */
  public void setSLdkc(short ldkc) {
    sLdkc = ldkc;
  }

  /**
   * Gets the s cu.
   * 
   * @return the sCu
   */
  public short getSCu() {
    return sCu;
  }

  /**
   * Sets the s cu.
   * 
   * @param sCu
   *          the sCu to set
   */
  public void setSCu(short sCu) {
    this.sCu = sCu;
  }

  /**
   * Gets the s ldev.
   * 
   * @return the sLdev
   */
  public short getSLdev() {
    return sLdev;
  }

  /**
   * Sets the s ldev.
   * 
   * @param sLdev
   *          the sLdev to set
   */
  public void setSLdev(short sLdev) {
    this.sLdev = sLdev;
  }

  /**
   * Gets the v emulation.
   * 
   * @return the vEmulation
   */
  public int getVEmulation() {
    // Returns the int exactly as set. This class gives the emulation value no meaning and does not
    // check it.
    return vEmulation;
  }

  /**
   * Sets the v emulation.
   * 
   * @param emulation
   *          the vEmulation to set
   */
  public void setVEmulation(int emulation) {
    vEmulation = emulation;
  }

  /**
   * Gets the v ssid.
   * 
   * @return the vSsid
   */
  public int getVSsid() {
    return vSsid;
  }

  /**
   * Sets the v ssid.
   * 
   * @param ssid
   *          the vSsid to set
   */
  public void setVSsid(int ssid) {
    vSsid = ssid;
  }

  /**
   * Gets the virtual ldev.
   * 
   * @return the virtualLdev
   */
  public Robj_interface_RJiLDEVIndex getVirtualLdev() {
    return virtualLdev;
  }

  /**
   * Sets the virtual ldev.
   * 
   * @param virtualLdev
   *          the virtualLdev to set
   */
  public void setVirtualLdev(Robj_interface_RJiLDEVIndex virtualLdev) {
    this.virtualLdev = virtualLdev;
  }
}
