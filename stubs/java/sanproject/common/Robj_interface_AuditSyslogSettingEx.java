/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_AuditSyslogSettingEx exchanged with the service processor over RMI.
 */
public class Robj_interface_AuditSyslogSettingEx implements Serializable {
	private static final long serialVersionUID = 1L;

	protected Robj_interface_SysLogServEx[] objSysLogServEx;
	protected short sRetryCount;
	protected short sRetryInterval;
	protected short sTimeout;
	protected short sTransportType;
	protected String strLocation;
	protected boolean bDetailOutput;

	public Robj_interface_SysLogServEx[] getObjSysLogServEx() {
		return objSysLogServEx;
	}

	public short getSRetryCount() {
		return sRetryCount;
	}

	public short getSRetryInterval() {
		return sRetryInterval;
	}

	public short getSTimeout() {
		return sTimeout;
	}

	public short getSTransportType() {
		return sTransportType;
	}

	public String getStrLocation() {
		return strLocation;
	}

	public boolean isBDetailOutput() {
		return bDetailOutput;
	}

	public void setBDetailOutput(boolean bDetailOutput) {
		this.bDetailOutput = bDetailOutput;
	}

	public void setObjSysLogServEx(Robj_interface_SysLogServEx[] objSysLogServEx) {
		this.objSysLogServEx = objSysLogServEx;
	}

	public void setSRetryCount(short sRetryCount) {
		this.sRetryCount = sRetryCount;
	}

	public void setSRetryInterval(short sRetryInterval) {
		this.sRetryInterval = sRetryInterval;
	}

	public void setSTimeout(short sTimeout) {
		this.sTimeout = sTimeout;
	}

	public void setSTransportType(short sTransportType) {
		this.sTransportType = sTransportType;
	}

	public void setStrLocation(String strLocation) {
		this.strLocation = strLocation;
	}
}
