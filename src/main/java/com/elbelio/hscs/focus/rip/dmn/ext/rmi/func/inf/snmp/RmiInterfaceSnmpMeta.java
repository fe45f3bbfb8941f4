/*
 * Describes each SNMP RMI interface to the generic invocation layer. Sequence type, category and
 * class ID are set per constant, while the API pattern and function type are the same for all
 * constants.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.snmp;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceSequenceType;

public enum RmiInterfaceSnmpMeta implements IRmiInterfaceMeta {

	/**
	 * Uses the Factory sequence type and Get category, and points at the class-ID constant of the
	 * same name.
	 */
	IPSgetTrapTest(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get, RmiInterfaceSnmpClassId.IPSgetTrapTest),

	;

	private RmiInterfaceSequenceType sequenceType;

	private RmiInterfaceCategory category;

	private RmiInterfaceSnmpClassId classId;

	private RmiInterfaceSnmpMeta(RmiInterfaceSequenceType sequenceType, RmiInterfaceCategory category, RmiInterfaceSnmpClassId classId) {
		this.sequenceType = sequenceType;
		this.category = category;
		this.classId = classId;
	}

	/**
	 * Fixed rather than stored: every SNMP constant reports the Interface pattern and the SNMP
	 * function type.
	 */
	@Override
	public RmiApiPattern getApiPattern() {
		return RmiApiPattern.Interface;
	}

	@Override
	public RmiApiFunctionType getFunctionType() {
		return RmiApiFunctionType.SNMP;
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
	public RmiInterfaceSnmpClassId getClassId() {
		return classId;
	}

}
