/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_ACCAddUserInfo exchanged with the service processor over RMI.
 */
public class Robj_interface_ACCAddUserInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int authPtn;
	protected int errorCode;
	protected int errorDetect;
	protected String[] grpName;
	protected String passwd;
	protected String userName;
	protected boolean enable;

	public int getAuthPtn() {
		return authPtn;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public int getErrorDetect() {
		return errorDetect;
	}

	public String[] getGrpName() {
		return grpName;
	}

	public String getPasswd() {
		return passwd;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setAuthPtn(int authPtn) {
		this.authPtn = authPtn;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setGrpName(String[] grpName) {
		this.grpName = grpName;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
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
