/*
 * Describes each high-availability RMI interface call by its sequence type, category and class id
 * record. Every constant reports the Interface API pattern and the HighAvailability function type,
 * so only the three stored values differ between constants. The parser factory switches on these
 * constants to choose a parser.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.highavailability;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceSequenceType;

/**
 * RMI IF HighAvailabilityメタ情報定義Enum
 *
 */
public enum RmiInterfaceHighAvailabilityMeta implements IRmiInterfaceMeta {

	/**
	 * A Factory-sequence Get call whose class ids come from RJiHAgetPair_IN.
	 */
	RJiHAgetPair(
		RmiInterfaceSequenceType.Factory,
		RmiInterfaceCategory.Get,
		RmiInterfaceHighAvailabilityClassId.RJiHAgetPair_IN
	),

	;

	private RmiInterfaceSequenceType sequenceType;
	private RmiInterfaceCategory category;
	private RmiInterfaceHighAvailabilityClassId classId;

	/**
	 * コンストラクタ
	 */
	RmiInterfaceHighAvailabilityMeta(
		RmiInterfaceSequenceType sequenceType,
		RmiInterfaceCategory category
	) {
		// Constants built with this form have no class id, so getClassId returns null for them.
		this(sequenceType, category, null);
	}

	/**
	 * コンストラクタ
	 */
	RmiInterfaceHighAvailabilityMeta(
		RmiInterfaceSequenceType sequenceType,
		RmiInterfaceCategory category,
		RmiInterfaceHighAvailabilityClassId classId
	) {
		this.sequenceType = sequenceType;
		this.category = category;
		this.classId = classId;
	}

	/**
	 * The pattern and function type are fixed for the whole enum rather than stored per constant.
	 */
	@Override
	public RmiApiPattern getApiPattern() {
		return RmiApiPattern.Interface;
	}

	@Override
	public RmiApiFunctionType getFunctionType() {
		return RmiApiFunctionType.HighAvailability;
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
	public IRmiInterfaceClassId getClassId() {
		return classId;
	}

}
