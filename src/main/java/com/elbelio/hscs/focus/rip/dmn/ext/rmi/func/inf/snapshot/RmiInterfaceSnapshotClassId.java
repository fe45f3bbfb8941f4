/*
 * Lists the snapshot RMI calls with, for each one, the numeric class id of its input interface
 * object, the class id of its input data object and whether a clone maker is needed;
 * RmiInterfaceSnapshotMeta hands these constants out through getClassId.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.snapshot;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;

public enum RmiInterfaceSnapshotClassId implements IRmiInterfaceClassId {

	MRCFgetQSPairInfo(0x7020500, 0x7020502, true),
	MRCFgetSnapshotSetName(0x7050001),
	MRCFgetTiSnapshotInfo(0x8020605, -1, true);
	
	private int inputIFClassId;
	private int inputDataClassId;
	private boolean needsCloneMaker;
	
	/**
	 * Sets only the interface id; the data id becomes -1 and no clone maker is needed, as for
	 * MRCFgetSnapshotSetName.
	 */
	private RmiInterfaceSnapshotClassId(int inClassId) {
		this(inClassId, -1, false);
	}
	
	private RmiInterfaceSnapshotClassId(int inputDataClassId, boolean needsCloneMaker) {
		this(-1, inputDataClassId, needsCloneMaker);
	}
	
	private RmiInterfaceSnapshotClassId(int inputIFClassId, int inputDataClassId, boolean needsCloneMaker) {
		this.inputIFClassId = inputIFClassId;
		this.inputDataClassId = inputDataClassId;
		this.needsCloneMaker = needsCloneMaker;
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
