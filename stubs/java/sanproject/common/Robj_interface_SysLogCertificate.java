/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_SysLogCertificate exchanged with the service processor over RMI.
 */
public class Robj_interface_SysLogCertificate implements Serializable {
	private static final long serialVersionUID = 1L;

	protected String strClientCertFile;
	protected String strPassword;
	protected String strRootCertFile;
	protected boolean bClientCertFile;
	protected boolean bRootCertFile;

	public void setBClientCertFile(boolean bClientCertFile) {
		this.bClientCertFile = bClientCertFile;
	}

	public void setBRootCertFile(boolean bRootCertFile) {
		this.bRootCertFile = bRootCertFile;
	}

	public void setStrClientCertFile(String strClientCertFile) {
		this.strClientCertFile = strClientCertFile;
	}

	public void setStrPassword(String strPassword) {
		this.strPassword = strPassword;
	}

	public void setStrRootCertFile(String strRootCertFile) {
		this.strRootCertFile = strRootCertFile;
	}
}
