/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiWWN exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiWWN implements Serializable {
	private static final long serialVersionUID = 1L;

	protected byte[] byWWN;
	protected String strWWNNickName;
	protected String stringWWN;

	public byte[] getByWWN() {
		return byWWN;
	}

	public String getStrWWNNickName() {
		return strWWNNickName;
	}

	public String getStringWWN() {
		return stringWWN;
	}

	public void setByWWN(byte[] byWWN) {
		this.byWWN = byWWN;
	}

	public void setStrWWNNickName(String strWWNNickName) {
		this.strWWNNickName = strWWNNickName;
	}

	public void setStringWWN(String stringWWN) {
		this.stringWWN = stringWWN;
	}
}
