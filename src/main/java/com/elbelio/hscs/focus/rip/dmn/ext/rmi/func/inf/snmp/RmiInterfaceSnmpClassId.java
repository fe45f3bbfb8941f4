/*
 * Holds the numeric class IDs for each SNMP RMI interface, read through the IRmiInterfaceClassId
 * getters.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.snmp;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;

public enum RmiInterfaceSnmpClassId implements IRmiInterfaceClassId {

	IPSgetTrapTest(0x10000300),
	;

	private int inputIFClassId;

	private int inputDataClassId;

	private boolean needsCloneMaker;

	/**
	 * Used when only the input interface class ID is given: the input data class ID becomes -1 and
	 * needsCloneMaker false, as for IPSgetTrapTest.
	 */
	private RmiInterfaceSnmpClassId(int inClassId) {
		this(inClassId, -1, false);
	}

	private RmiInterfaceSnmpClassId(int inputIFClassId, int inputDataClassId, boolean needsCloneMaker) {
		this.inputIFClassId = inputIFClassId;
		this.inputDataClassId = inputDataClassId;
		this.needsCloneMaker = needsCloneMaker;
	}

	public int getInputIFClassId() {
		return inputIFClassId;
	}

	public int getInputDataClassId() {
		return inputDataClassId;
	}
	
	public boolean needsCloneMaker() {
		return needsCloneMaker;
	}
}
