/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_SysLogServEx exchanged with the service processor over RMI.
 */
public class Robj_interface_SysLogServEx implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int iPortNumber;
	protected short sIpType;
	protected String strIpAddress;
	protected boolean bAvailable;

	public int getIPortNumber() {
		return iPortNumber;
	}

	public short getSIpType() {
		return sIpType;
	}

	public String getStrIpAddress() {
		return strIpAddress;
	}

	public boolean isBAvailable() {
		return bAvailable;
	}

	public void setBAvailable(boolean bAvailable) {
		this.bAvailable = bAvailable;
	}

	public void setIPortNumber(int iPortNumber) {
		this.iPortNumber = iPortNumber;
	}

	public void setSIpType(short sIpType) {
		this.sIpType = sIpType;
	}

	public void setStrIpAddress(String strIpAddress) {
		this.strIpAddress = strIpAddress;
	}
}
