/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_SetAuditSyslogCertFileUpload_IN exchanged with the service processor over RMI.
 */
public class Robj_interface_SetAuditSyslogCertFileUpload_IN implements Serializable {
	private static final long serialVersionUID = 1L;

	protected byte[] byFileData;
	protected short sFileType;
	protected String strFileName;

	public void setByFileData(byte[] byFileData) {
		this.byFileData = byFileData;
	}

	public void setSFileType(short sFileType) {
		this.sFileType = sFileType;
	}

	public void setStrFileName(String strFileName) {
		this.strFileName = strFileName;
	}
}
