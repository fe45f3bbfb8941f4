/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;
import java.util.List;

/**
 * Data object Robj_interface_RSGsetMigrateRsc_OUT exchanged with the service processor over RMI.
 */
public class Robj_interface_RSGsetMigrateRsc_OUT implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int errPart;
	protected List rsgs;
	protected int rslt;

	public int getErrPart() {
		return errPart;
	}

	public List getRsgs() {
		return rsgs;
	}

	public int getRslt() {
		return rslt;
	}

	public void setErrPart(int errPart) {
		this.errPart = errPart;
	}

	public void setRsgs(List rsgs) {
		this.rsgs = rsgs;
	}

	public void setRslt(int rslt) {
		this.rslt = rslt;
	}
}
