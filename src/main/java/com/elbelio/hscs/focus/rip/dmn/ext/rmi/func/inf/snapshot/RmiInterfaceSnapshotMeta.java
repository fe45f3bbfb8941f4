/*
 * Describes each snapshot RMI call for the RMI layer: its sequence type, its category and its
 * class id constant, with the API pattern and function type fixed for the whole enum. All three
 * calls are Factory sequence and Get category, and each is linked to the
 * RmiInterfaceSnapshotClassId constant of the same name.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.snapshot;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceSequenceType;

public enum RmiInterfaceSnapshotMeta implements
		IRmiInterfaceMeta {

	MRCFgetQSPairInfo(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get, RmiInterfaceSnapshotClassId.MRCFgetQSPairInfo), 
	MRCFgetSnapshotSetName(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get, RmiInterfaceSnapshotClassId.MRCFgetSnapshotSetName),
	MRCFgetTiSnapshotInfo(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get, RmiInterfaceSnapshotClassId.MRCFgetTiSnapshotInfo);

	private RmiInterfaceSequenceType sequenceType;
	
	private RmiInterfaceCategory category;
	
	private RmiInterfaceSnapshotClassId classId;

	/**
	 * Leaves the class id null, so getClassId returns null for a constant built this way.
	 */
	private RmiInterfaceSnapshotMeta(RmiInterfaceSequenceType sequenceType, RmiInterfaceCategory category) {
		this(sequenceType, category, null);
	}
	
	private RmiInterfaceSnapshotMeta(RmiInterfaceSequenceType sequenceType, RmiInterfaceCategory category, RmiInterfaceSnapshotClassId classId) {
		this.sequenceType = sequenceType;
		this.category = category;
		this.classId = classId;
	}
	
	/**
	 * Returns the same value for every constant; only the sequence type, category and class id
	 * vary per constant.
	 */
	@Override
	public RmiApiPattern getApiPattern() {
		return RmiApiPattern.Interface;
	}

	@Override
	public RmiApiFunctionType getFunctionType() {
		return RmiApiFunctionType.Snapshot;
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
	public IRmiInterfaceClassId getClassId() {
		return this.classId;
	}
	
}
