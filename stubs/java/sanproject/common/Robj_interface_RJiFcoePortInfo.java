/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiFcoePortInfo exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiFcoePortInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int iFcfIndex;
	protected int iVlanId;
	protected int iVpStatus;
	protected short sPort;
	protected String strENodeMacAddress;
	protected String strFpma;
	protected String strPortDisplayName;

	public int getIFcfIndex() {
		return iFcfIndex;
	}

	public int getIVlanId() {
		return iVlanId;
	}

	public int getIVpStatus() {
		return iVpStatus;
	}

	public short getSPort() {
		return sPort;
	}

	public String getStrENodeMacAddress() {
		return strENodeMacAddress;
	}

	public String getStrFpma() {
		return strFpma;
	}

	public String getStrPortDisplayName() {
		return strPortDisplayName;
	}

	public void setSPort(short sPort) {
		this.sPort = sPort;
	}

	public void setStrPortDisplayName(String strPortDisplayName) {
		this.strPortDisplayName = strPortDisplayName;
	}

	public void setStrENodeMacAddress(String strENodeMacAddress) {
		this.strENodeMacAddress = strENodeMacAddress;
	}
}
