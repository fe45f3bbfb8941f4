/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiHURerrorDetail exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiHURerrorDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int errCode;
	protected int errPart;

	public int getErrCode() {
		return errCode;
	}

	public int getErrPart() {
		return errPart;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}

	public void setErrPart(int errPart) {
		this.errPart = errPart;
	}
}
