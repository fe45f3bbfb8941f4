/*
 * Enum giving each external-storage RMI interface its input interface class id, its input data
 * class id and whether a clone maker is needed. The interface getters read these three fields.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.externalstorage;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;

public enum RmiInterfaceExternalStorageClassId implements IRmiInterfaceClassId {

	EXDgetMappedExternalVolume_Fb4PgSx(134217767, 100728852, true),

	;

	private int inputIFClassId;
	private int inputDataClassId;
	private boolean needsCloneMaker;

	RmiInterfaceExternalStorageClassId(int inputIFClassId, int inputDataClassId, boolean needsCloneMaker) {
		this.inputIFClassId = inputIFClassId;
		this.inputDataClassId = inputDataClassId;
		this.needsCloneMaker = needsCloneMaker;
	}

	/**
	 * Stores -1 as the interface class id, and stores the argument named inputIFClassId as the
	 * data class id.
	 */
	RmiInterfaceExternalStorageClassId(int inputIFClassId, boolean needsCloneMaker){
		this(-1, inputIFClassId, needsCloneMaker);
	}

	@Override
	public int getInputIFClassId() {
		return this.inputIFClassId;
	}

	@Override
	public int getInputDataClassId() {
		return this.inputDataClassId;
	}

	@Override
	public boolean needsCloneMaker() {
		return this.needsCloneMaker;
	}

}
