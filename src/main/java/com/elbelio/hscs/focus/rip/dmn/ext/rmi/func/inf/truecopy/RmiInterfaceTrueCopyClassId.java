/*
 * Holds the input class ids and clone-maker flag that each TrueCopy interface call exposes through
 * IRmiInterfaceClassId. Its single constant, GetRmcpPair, goes through the two-argument
 * constructor, so its interface class id stays -1, its data class id is the given number and its
 * clone-maker flag is true.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.truecopy;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;

public enum RmiInterfaceTrueCopyClassId implements IRmiInterfaceClassId {
  GetRmcpPair(100728849, true),;

  private int inputIFClassId;
  private int inputDataClassId;

  private boolean needsCloneMaker;

  private RmiInterfaceTrueCopyClassId(int inClassId) {
    this(inClassId, -1, false);
  }

  private RmiInterfaceTrueCopyClassId(int inputDataClassId, boolean needsCloneMaker) {
    this(-1, inputDataClassId, needsCloneMaker);
  }

  private RmiInterfaceTrueCopyClassId(int inputIFClassId, int inputDataClassId,
      boolean needsCloneMaker) {
    this.inputIFClassId = inputIFClassId;
    this.inputDataClassId = inputDataClassId;
    this.needsCloneMaker = needsCloneMaker;
  }

  @Override
  public int getInputIFClassId() {
    return inputIFClassId;
  }

  @Override
  public int getInputDataClassId() {
    return inputDataClassId;
  }

  @Override
  public boolean needsCloneMaker() {
    return needsCloneMaker;
  }
}
