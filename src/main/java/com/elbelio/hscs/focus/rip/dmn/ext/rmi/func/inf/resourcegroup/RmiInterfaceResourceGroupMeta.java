/*
 * Describes each resource-group interface call for the RMI layer. Every constant reports the
 * Interface API pattern and the ResourceGroup function type, plus its own sequence type, category
 * and class-ID entry. All seven constants use the Factory sequence type. The four get calls are in
 * the Get category and the three set calls in SetApply2, and each points at the same-named
 * RmiInterfaceResourceGroupClassId constant.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceSequenceType;

public enum RmiInterfaceResourceGroupMeta implements IRmiInterfaceMeta {
	RSGgetRsgsEx(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get, RmiInterfaceResourceGroupClassId.RSGgetRsgsEx),
	HUVMgetVDKCs(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get, RmiInterfaceResourceGroupClassId.HUVMgetVDKCs),
	HUVMgetVirtualLDEVs(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get, RmiInterfaceResourceGroupClassId.HUVMgetVirtualLDEVs),
	HUVMsetOperation(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.SetApply2, RmiInterfaceResourceGroupClassId.HUVMsetOperation),
	RSGsetMigrateRsc(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.SetApply2, RmiInterfaceResourceGroupClassId.RSGsetMigrateRsc),
	HUVMsetVirtualLdev(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.SetApply2, RmiInterfaceResourceGroupClassId.HUVMsetVirtualLdev),
	RSGgetVirtualIDs(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get, RmiInterfaceResourceGroupClassId.RSGgetVirtualIDs);
	
	private RmiInterfaceSequenceType sequenceType;
	private RmiInterfaceCategory category;
	private RmiInterfaceResourceGroupClassId classId;

	/**
	 * Leaves the class ID null; every constant above uses the three-argument form, so getClassId
	 * returns a non-null entry for each of them.
	 */
	private RmiInterfaceResourceGroupMeta(RmiInterfaceSequenceType sequenceType,
			RmiInterfaceCategory category) {
		this(sequenceType, category, null);
	}

	private RmiInterfaceResourceGroupMeta(RmiInterfaceSequenceType sequenceType,
			RmiInterfaceCategory category, RmiInterfaceResourceGroupClassId classId) {
		this.sequenceType = sequenceType;
		this.category = category;
		this.classId = classId;
	}
	
	/**
	 * Returns the same value for every constant; only sequence type, category and class ID vary
	 * per member.
	 */
	public RmiApiPattern getApiPattern() {
		return RmiApiPattern.Interface;
	}
	
	public RmiApiFunctionType getFunctionType() {
		return RmiApiFunctionType.ResourceGroup;
	}

	public RmiInterfaceSequenceType getSequenceType() {
		return sequenceType;
	}

	public RmiInterfaceCategory getCategory() {
		return category;
	}

	public RmiInterfaceResourceGroupClassId getClassId() {
		return classId;
	}
}
