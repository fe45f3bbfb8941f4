/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_ACCgetUserInfo exchanged with the service processor over RMI.
 */
public class Robj_interface_ACCgetUserInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int authPtn;
	protected String[] grpName;
	protected String userName;
	protected boolean builtin;
	protected boolean enable;

	public int getAuthPtn() {
		return authPtn;
	}

	public String[] getGrpName() {
		return grpName;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isBuiltin() {
		return builtin;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setAuthPtn(int authPtn) {
		this.authPtn = authPtn;
	}

	public void setGrpName(String[] grpName) {
		this.grpName = grpName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setBuiltin(boolean builtin) {
		this.builtin = builtin;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}
}
