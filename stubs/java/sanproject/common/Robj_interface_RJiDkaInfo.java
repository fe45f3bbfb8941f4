/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiDkaInfo exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiDkaInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	protected short sCL;
	protected short sChassis;
	protected short sID;
	protected String strLocation;

	public short getSCL() {
		return sCL;
	}

	public short getSChassis() {
		return sChassis;
	}

	public short getSID() {
		return sID;
	}

	public String getStrLocation() {
		return strLocation;
	}

	public void setSCL(short sCL) {
		this.sCL = sCL;
	}

	public void setSChassis(short sChassis) {
		this.sChassis = sChassis;
	}

	public void setSID(short sID) {
		this.sID = sID;
	}

	public void setStrLocation(String strLocation) {
		this.strLocation = strLocation;
	}
}
