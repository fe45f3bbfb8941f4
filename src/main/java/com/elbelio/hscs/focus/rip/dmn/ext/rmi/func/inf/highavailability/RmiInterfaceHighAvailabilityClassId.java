/*
 * Holds, for each high-availability RMI call, an input interface class id, an input data class id
 * and whether a clone maker is needed, and exposes them through IRmiInterfaceClassId.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.highavailability;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;

/**
 * ClassIdのenum
 * 必須情報
 * ・クラスID
 * ・CloneMakerが必要かどうかのフラグ
 * ・引数を持つID
 *
 */
public enum RmiInterfaceHighAvailabilityClassId implements IRmiInterfaceClassId {

	/**
	 * Uses the three-argument form, so both ids are set and a clone maker is required.
	 */
	RJiHAgetPair_IN(	0x08010204, 0x08010206, false),

	;

	private int inputIFClassId;
	private int inputDataClassId;
	private boolean needsCloneMaker;

	/**
	 * The shorter constructors fill whichever id is not given with -1, and the one-argument form
	 * also sets no clone maker.
	 */
	RmiInterfaceHighAvailabilityClassId(int inClassId) {
		this(inClassId, -1, false);
	}

	RmiInterfaceHighAvailabilityClassId(int inputDataClassId, boolean needsCloneMaker) {
		this(-1, inputDataClassId, needsCloneMaker);
	}

	RmiInterfaceHighAvailabilityClassId(int inputIFClassId, int inputDataClassId, boolean needsCloneMaker) {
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
