/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

/**
 * Data object Robj_interface_SysLogServEx2 exchanged with the service processor over RMI.
 */
public class Robj_interface_SysLogServEx2 extends Robj_interface_SysLogServEx {
	private static final long serialVersionUID = 1L;

	protected String strHostName;
	protected boolean bHostFlg;

	public String getStrHostName() {
		return strHostName;
	}

	public boolean isBHostFlg() {
		return bHostFlg;
	}

	public void setBHostFlg(boolean bHostFlg) {
		this.bHostFlg = bHostFlg;
	}

	public void setStrHostName(String strHostName) {
		this.strHostName = strHostName;
	}
}
