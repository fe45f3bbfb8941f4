/*
 * Describes each TrueCopy interface call to the RMI layer by its sequence type, category and
 * class-id entry, with a fixed API pattern and function type. GetRmcpPair is a Particular Get call
 * linked to the GetRmcpPair class id. The caller and the parser factory both switch on these
 * constants to pick their behaviour.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.truecopy;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceSequenceType;

public enum RmiInterfaceTrueCopyMeta implements IRmiInterfaceMeta {
  GetRmcpPair(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get,
      RmiInterfaceTrueCopyClassId.GetRmcpPair),;

  private RmiInterfaceSequenceType sequenceType;
  private RmiInterfaceCategory category;
  private RmiInterfaceTrueCopyClassId classId;

  /**
   * Leaves the class id null, so getClassId returns null for any constant built this way.
   */
  private RmiInterfaceTrueCopyMeta(RmiInterfaceSequenceType sequenceType,
      RmiInterfaceCategory category) {
    this(sequenceType, category, null);
  }

  private RmiInterfaceTrueCopyMeta(RmiInterfaceSequenceType sequenceType,
      RmiInterfaceCategory category, RmiInterfaceTrueCopyClassId classId) {
    this.sequenceType = sequenceType;
    this.category = category;
    this.classId = classId;
  }

  /**
   * Every constant returns the same value here, whatever its category.
   */
  @Override
  public RmiApiPattern getApiPattern() {
    return RmiApiPattern.Interface;
  }

  @Override
  public RmiApiFunctionType getFunctionType() {
    return RmiApiFunctionType.TrueCopy;
  }

  @Override
  public RmiInterfaceSequenceType getSequenceType() {
    return sequenceType;
  }

  @Override
  public RmiInterfaceCategory getCategory() {
    return category;
  }

  @Override
  public RmiInterfaceTrueCopyClassId getClassId() {
    return classId;
  }
}
