package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * Index made of two int identifiers plus a result code. An unset field reads as 0.
 */
public class RmiInterfaceParityGroupIndex extends RmiDataModel {

  private int functionBlockId;

  private int parityGroupId;

  /**
   * Stored unchanged, and this class gives no meaning to any particular value.
   */
  private int resultCode;

  /**
	 * @return the functionBlockId
	 */
  public int getFunctionBlockId() {
    return functionBlockId;
  }

  /**
	 * @param functionBlockId the functionBlockId to set
	 */
  public void setFunctionBlockId(int functionBlockId) {
    this.functionBlockId = functionBlockId;
  }

  /**
	 * @return the parityGroupId
	 */
  public int getParityGroupId() {
    return parityGroupId;
  }

  /**
	 * @param parityGroupId the parityGroupId to set
	 */
  public void setParityGroupId(int parityGroupId) {
    this.parityGroupId = parityGroupId;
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
