/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_SetAuditSyslogSetting_IN exchanged with the service processor over RMI.
 */
public class Robj_interface_SetAuditSyslogSetting_IN implements Serializable {
	private static final long serialVersionUID = 1L;

	protected Robj_interface_SysLogCertificate primaryCertificate;
	protected Robj_interface_SysLogCertificate secondaryCertificate;
	protected Robj_interface_AuditSyslogSettingEx settingData;

	public void setPrimaryCertificate(Robj_interface_SysLogCertificate primaryCertificate) {
		this.primaryCertificate = primaryCertificate;
	}

	public void setSecondaryCertificate(Robj_interface_SysLogCertificate secondaryCertificate) {
		this.secondaryCertificate = secondaryCertificate;
	}

	public void setSettingData(Robj_interface_AuditSyslogSettingEx settingData) {
		this.settingData = settingData;
	}
}
