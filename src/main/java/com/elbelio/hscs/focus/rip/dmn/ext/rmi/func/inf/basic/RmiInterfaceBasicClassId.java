package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;

/**
 * The class which indicates the class IDs of the input IF data and the input data
 * of the basic information interfaces.<br>
 * An ID of -1 means that the class ID is not used.<br>
 * It implements the IRmiInterfaceClassId interface.
 *
 */
public enum RmiInterfaceBasicClassId implements IRmiInterfaceClassId {
	/**
	 * The three LDEV detail entries share the same pair of IDs and all need the clone maker; they
	 * differ only by name, so callers can tell them apart.
	 */
	DKCgetLDEVInfoDetail(100794631, 100728849, true),
	RJiLDEVInfoDetail(100794631, 100728849, true),
	RJiLDEVInfoDetailForGetCapacity(100794631, 100728849, true),

	/**
	 * The two-argument form sets only the input data class ID and leaves the input IF class ID at
	 * -1.
	 */
	GetLDEVStatus(100728849, true),

	GetLUSEInfoDetail(100728849, true),

	RJiPortIndex(100728854, true),

	RJiPGInfoDetail(117571584, 100728852, true),

	/**
	 * GetPGEncryptionInfoEx and GetPGIndex share one input data class ID.
	 */
	GetPGEncryptionInfoEx(100728858, true),
	
	GetPGIndex(100728858, true),
	
	GetVDEVInfoDetail(100728855, true),
	
	/**
	 * The one-argument form sets only the input IF class ID, leaves the input data class ID at -1
	 * and turns off the clone maker.
	 */
	MNTgetSsdDriveInfo(117965057),
	
	/**
	 * Supports the SetAuditSyslogSetting process. 
	 */
	SetAuditSyslogSetting(268435970),
	
	/**
	 * Supports the SetAuditSyslogCertFileUpload process. 
	 */
	SetAuditSyslogCertFileUpload(268435973),
	
	/**
	 * Supports the SetAuditSyslogSendTestLog process.
	 */
	SetAuditSyslogSendTestLog(268435974),
	
	/**
	 * The list closes with a lone semicolon, so a new constant can be added above it without
	 * moving the terminator.
	 */
	GetPGInfoDetail2(100728852, true),
	;

	// the members to store constant values
	private int inputIFClassId, inputDataClassId;
	/**
	 * This is false for every constant built with a single ID.
	 */
	private boolean needsCloneMaker;

	/**
	 * This form fills only the input IF class ID; the data class ID becomes -1 and needsCloneMaker
	 * false.
	 */
	private RmiInterfaceBasicClassId(int inClassId) {
		this(inClassId, -1, false);
	}

	/**
	 * This form fills only the input data class ID; the IF class ID becomes -1.
	 */
	private RmiInterfaceBasicClassId(int inputDataClassId, boolean needsCloneMaker) {
		this(-1, inputDataClassId, needsCloneMaker);
	}

	/**
	 * Every other constructor delegates here, so -1 is the only value that marks an unused ID.
	 */
	private RmiInterfaceBasicClassId(int inputIFClassId, int inputDataClassId, boolean needsCloneMaker) {
		this.inputIFClassId = inputIFClassId;
		this.inputDataClassId = inputDataClassId;
		this.needsCloneMaker = needsCloneMaker;
	}

	/** {@inheritDoc} */
	public int getInputIFClassId() {
		return inputIFClassId;
	}

	/** {@inheritDoc} */
	public int getInputDataClassId() {
		return inputDataClassId;
	}

	/** {@inheritDoc} */
	public boolean needsCloneMaker() {
		return needsCloneMaker;
	}

}
