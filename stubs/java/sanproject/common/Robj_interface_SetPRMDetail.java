/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_SetPRMDetail exchanged with the service processor over RMI.
 */
public class Robj_interface_SetPRMDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int detect;
	protected int errorCode;
	protected String[] subinfo;

	public int getDetect() {
		return detect;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String[] getSubinfo() {
		return subinfo;
	}

	public void setDetect(int detect) {
		this.detect = detect;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setSubinfo(String[] subinfo) {
		this.subinfo = subinfo;
	}
}
