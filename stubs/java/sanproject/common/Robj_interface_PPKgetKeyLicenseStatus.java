/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_PPKgetKeyLicenseStatus exchanged with the service processor over RMI.
 */
public class Robj_interface_PPKgetKeyLicenseStatus implements Serializable {
	private static final long serialVersionUID = 1L;

	protected long lMeterCapacity;
	protected long lUserSize;
	protected int nAccountType;
	protected int nDetailStatus;
	protected int nInstallStatus;
	protected int nKeyKind;
	protected int nOverTerm;
	protected int nPermitVolume;
	protected int nRemainingTerm;
	protected int nScreenStatus;
	protected String strPPID;
	protected String strPPName;

	public long getLMeterCapacity() {
		return lMeterCapacity;
	}

	public long getLUserSize() {
		return lUserSize;
	}

	public int getNAccountType() {
		return nAccountType;
	}

	public int getNDetailStatus() {
		return nDetailStatus;
	}

	public int getNInstallStatus() {
		return nInstallStatus;
	}

	public int getNKeyKind() {
		return nKeyKind;
	}

	public int getNOverTerm() {
		return nOverTerm;
	}

	public int getNPermitVolume() {
		return nPermitVolume;
	}

	public int getNRemainingTerm() {
		return nRemainingTerm;
	}

	public int getNScreenStatus() {
		return nScreenStatus;
	}

	public String getStrPPID() {
		return strPPID;
	}

	public String getStrPPName() {
		return strPPName;
	}

	public void setNDetailStatus(int nDetailStatus) {
		this.nDetailStatus = nDetailStatus;
	}

	public void setNInstallStatus(int nInstallStatus) {
		this.nInstallStatus = nInstallStatus;
	}

	public void setNKeyKind(int nKeyKind) {
		this.nKeyKind = nKeyKind;
	}

	public void setNPermitVolume(int nPermitVolume) {
		this.nPermitVolume = nPermitVolume;
	}

	public void setStrPPID(String strPPID) {
		this.strPPID = strPPID;
	}

	public void setStrPPName(String strPPName) {
		this.strPPName = strPPName;
	}
}
