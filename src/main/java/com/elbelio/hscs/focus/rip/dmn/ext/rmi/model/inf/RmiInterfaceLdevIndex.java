package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * Holds three short parts of an index plus an int result code. None of them has a default other
 * than 0.
 */
public class RmiInterfaceLdevIndex extends RmiDataModel {
  /**
   * This is a short, so a caller holding a wider value has to narrow it first. Values above
   * Short.MAX_VALUE wrap negative.
   */
  private short ldkcNumber;
  
  private short cuId;
  
  private short ldevId;
  
  /**
   * The result code is stored as given. This class does not define which values mean success.
   */
  private int resultCode;

  /**
	 * @return the ldkcNumber
	 */
  public short getLdkcNumber() {
    return ldkcNumber;
  }

  /**
	 * @param ldkcNumber the ldkcNumber to set
	 */
  public void setLdkcNumber(short ldkcNumber) {
    this.ldkcNumber = ldkcNumber;
  }

  /**
	 * @return the cuId
	 */
  public short getCuId() {
    return cuId;
  }

  /**
	 * @param cuId the cuId to set
	 */
  public void setCuId(short cuId) {
    this.cuId = cuId;
  }

  /**
	 * @return the ldevId
	 */
  public short getLdevId() {
    return ldevId;
  }

  /**
	 * @param ldevId the ldevId to set
	 */
  public void setLdevId(short ldevId) {
    this.ldevId = ldevId;
  }

  /**
	 * @return the resultCode
	 */
  public int getResultCode() {
    return resultCode;
  }

  /**
	 * @param resultCode the resultCode to set
	 */
  public void setResultCode(int resultCode) {
    this.resultCode = resultCode;
  }
 
  
  
}
