/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_HUVMsetOperation_OUT exchanged with the service processor over RMI.
 */
public class Robj_interface_HUVMsetOperation_OUT implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int errPart;
	protected int operation;
	protected Robj_interface_HUVMsetVDKC robjVDKC;
	protected int rslt;

	public int getErrPart() {
		return errPart;
	}

	public int getOperation() {
		return operation;
	}

	public Robj_interface_HUVMsetVDKC getRobjVDKC() {
		return robjVDKC;
	}

	public int getRslt() {
		return rslt;
	}

	public void setErrPart(int errPart) {
		this.errPart = errPart;
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}

	public void setRobjVDKC(Robj_interface_HUVMsetVDKC robjVDKC) {
		this.robjVDKC = robjVDKC;
	}

	public void setRslt(int rslt) {
		this.rslt = rslt;
	}
}
