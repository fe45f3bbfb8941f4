/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiPRMClass exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiPRMClass implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int iCacheAllocationUnit;
	protected int iCacheLowerLimit;
	protected int iCacheUpperLimit;
	protected int iDCRAllocationUnit;
	protected int iDCRExtentMax;
	protected int iDCRUpperLimit;
	protected Robj_interface_RJiSLPRClass[] objSLPRClass;
	protected short sCLPRMax;

	public int getICacheAllocationUnit() {
		return iCacheAllocationUnit;
	}

	public int getICacheLowerLimit() {
		return iCacheLowerLimit;
	}

	public int getICacheUpperLimit() {
		return iCacheUpperLimit;
	}

	public int getIDCRAllocationUnit() {
		return iDCRAllocationUnit;
	}

	public int getIDCRExtentMax() {
		return iDCRExtentMax;
	}

	public int getIDCRUpperLimit() {
		return iDCRUpperLimit;
	}

	public Robj_interface_RJiSLPRClass[] getObjSLPRClass() {
		return objSLPRClass;
	}

	public short getSCLPRMax() {
		return sCLPRMax;
	}

	public void setObjSLPRClass(Robj_interface_RJiSLPRClass[] objSLPRClass) {
		this.objSLPRClass = objSLPRClass;
	}

	public void setSCLPRMax(short sCLPRMax) {
		this.sCLPRMax = sCLPRMax;
	}
}
