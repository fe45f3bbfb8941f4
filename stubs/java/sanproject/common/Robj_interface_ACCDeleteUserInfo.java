/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_ACCDeleteUserInfo exchanged with the service processor over RMI.
 */
public class Robj_interface_ACCDeleteUserInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int errorCode;
	protected int errorDetect;
	protected String userName;

	public int getErrorCode() {
		return errorCode;
	}

	public int getErrorDetect() {
		return errorDetect;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorDetect(int errorDetect) {
		this.errorDetect = errorDetect;
	}
}
