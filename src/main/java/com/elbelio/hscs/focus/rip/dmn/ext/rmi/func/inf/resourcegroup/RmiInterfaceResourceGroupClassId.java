/*
 * Maps each resource-group interface call name to the numeric class IDs of its input interface
 * object and its input data object, plus a clone-maker flag, all read through the
 * IRmiInterfaceClassId getters.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;

public enum RmiInterfaceResourceGroupClassId implements IRmiInterfaceClassId {
	RSGgetRsgsEx(0x0801003F),
	HUVMgetVDKCs(0x0801002E),
	HUVMgetVirtualLDEVs(0x08010030),
	HUVMsetOperation(0x08010035, 0x08010034, false),
	RSGsetMigrateRsc(0x06020002, 0x06020004, false),
	HUVMsetVirtualLdev(0x08010038, 0x08010037, false),
	RSGgetVirtualIDs(0x06020100);
	
	private int inputIFClassId;
	private int inputDataClassId;
	private boolean needsCloneMaker;
	
	/**
	 * Single-ID form: the value becomes the input interface class ID, the data class ID is set to
	 * -1 and the clone-maker flag to false, as for each of the get calls above.
	 */
	private RmiInterfaceResourceGroupClassId(int inClassId) {
		this(inClassId, -1, false);
	}

	private RmiInterfaceResourceGroupClassId(int inputDataClassId, boolean needsCloneMaker) {
		this(-1, inputDataClassId, needsCloneMaker);
	}
	
	private RmiInterfaceResourceGroupClassId(int inputIFClassId, int inputDataClassId, boolean needsCloneMaker) {
		this.inputIFClassId = inputIFClassId;
		this.inputDataClassId = inputDataClassId;
		this.needsCloneMaker = needsCloneMaker;
	}
	
	public int getInputIFClassId() {
		return this.inputIFClassId;
	}
	public int getInputDataClassId() {
		return this.inputDataClassId;
	}
	public boolean needsCloneMaker() {
		return this.needsCloneMaker;
	}
}
