/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_DISKgetSubsystemInfoEx2 exchanged with the service processor over RMI.
 */
public class Robj_interface_DISKgetSubsystemInfoEx2 implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int nDKCSerialNumber;
	protected String strDKCFullSerialNumber;
	protected String strDKCMainVersion;
	protected String strDKCMibVersion;
	protected String strDKCProductName;
	protected String strDKCsysContact;
	protected String strDKCsysLocation;
	protected String strDKCsysName;
	protected String strLocalNetworkAddress;
	protected String strLocalNetworkSubnetMask;
	protected String strServProgVersion;

	public int getNDKCSerialNumber() {
		return nDKCSerialNumber;
	}

	public String getStrDKCFullSerialNumber() {
		return strDKCFullSerialNumber;
	}

	public String getStrDKCMainVersion() {
		return strDKCMainVersion;
	}

	public String getStrDKCMibVersion() {
		return strDKCMibVersion;
	}

	public String getStrDKCProductName() {
		return strDKCProductName;
	}

	public String getStrDKCsysContact() {
		return strDKCsysContact;
	}

	public String getStrDKCsysLocation() {
		return strDKCsysLocation;
	}

	public String getStrDKCsysName() {
		return strDKCsysName;
	}

	public String getStrLocalNetworkAddress() {
		return strLocalNetworkAddress;
	}

	public String getStrLocalNetworkSubnetMask() {
		return strLocalNetworkSubnetMask;
	}

	public String getStrServProgVersion() {
		return strServProgVersion;
	}

	public void setNDKCSerialNumber(int nDKCSerialNumber) {
		this.nDKCSerialNumber = nDKCSerialNumber;
	}

	public void setStrDKCFullSerialNumber(String strDKCFullSerialNumber) {
		this.strDKCFullSerialNumber = strDKCFullSerialNumber;
	}

	public void setStrDKCMainVersion(String strDKCMainVersion) {
		this.strDKCMainVersion = strDKCMainVersion;
	}

	public void setStrDKCMibVersion(String strDKCMibVersion) {
		this.strDKCMibVersion = strDKCMibVersion;
	}

	public void setStrDKCProductName(String strDKCProductName) {
		this.strDKCProductName = strDKCProductName;
	}

	public void setStrDKCsysContact(String strDKCsysContact) {
		this.strDKCsysContact = strDKCsysContact;
	}

	public void setStrDKCsysLocation(String strDKCsysLocation) {
		this.strDKCsysLocation = strDKCsysLocation;
	}

	public void setStrDKCsysName(String strDKCsysName) {
		this.strDKCsysName = strDKCsysName;
	}

	public void setStrLocalNetworkAddress(String strLocalNetworkAddress) {
		this.strLocalNetworkAddress = strLocalNetworkAddress;
	}

	public void setStrLocalNetworkSubnetMask(String strLocalNetworkSubnetMask) {
		this.strLocalNetworkSubnetMask = strLocalNetworkSubnetMask;
	}

	public void setStrServProgVersion(String strServProgVersion) {
		this.strServProgVersion = strServProgVersion;
	}
}
