/*
 * Enum linking each external-storage RMI interface to its sequence type, its category and its
 * class-id constant. Every constant reports the Interface pattern and the ExternalStorage function
 * type. The parser factory switches on these constants to choose a parser.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.externalstorage;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceSequenceType;

public enum RmiInterfaceExternalStorageMeta implements IRmiInterfaceMeta {

	/**
	 * Points to the class-id constant of the same name, which holds interface id 134217767 and
	 * data id 100728852 and needs a clone maker.
	 */
	EXDgetMappedExternalVolume_Fb4PgSx(
			RmiInterfaceSequenceType.Factory,
			RmiInterfaceCategory.Get,
			RmiInterfaceExternalStorageClassId.EXDgetMappedExternalVolume_Fb4PgSx),
	;

	private RmiInterfaceSequenceType sequenceType;
	private RmiInterfaceCategory category;
	private RmiInterfaceExternalStorageClassId classId;

	RmiInterfaceExternalStorageMeta(RmiInterfaceSequenceType sequenceType, RmiInterfaceCategory category, RmiInterfaceExternalStorageClassId classId) {
		this.sequenceType = sequenceType;
		this.category = category;
		this.classId = classId;
	}

	/**
	 * This form leaves classId null, so getClassId returns null for any constant built with it;
	 * the one constant here uses the three-argument form.
	 */
	RmiInterfaceExternalStorageMeta(RmiInterfaceSequenceType sequenceType, RmiInterfaceCategory category){
		this(sequenceType, category, null);
	}

	@Override
	public RmiApiPattern getApiPattern() {
		return RmiApiPattern.Interface;
	}

	@Override
	public RmiApiFunctionType getFunctionType() {
		return RmiApiFunctionType.ExternalStorage;
	}

	@Override
	public RmiInterfaceSequenceType getSequenceType() {
		return this.sequenceType;
	}

	@Override
	public RmiInterfaceCategory getCategory() {
		return this.category;
	}

	@Override
	public RmiInterfaceExternalStorageClassId getClassId() {
		return this.classId;
	}

}
