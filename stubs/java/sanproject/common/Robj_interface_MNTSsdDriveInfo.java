/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_MNTSsdDriveInfo exchanged with the service processor over RMI.
 */
public class Robj_interface_MNTSsdDriveInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	protected byte byDriveType;
	protected int iCdev;
	protected int iRdev;
	protected short sBattEndurance;
	protected short sBattWarningTh;
	protected short sDsTh;
	protected short sEndurance;
	protected short sWarningTh;

	public byte getByDriveType() {
		return byDriveType;
	}

	public int getICdev() {
		return iCdev;
	}

	public int getIRdev() {
		return iRdev;
	}

	public short getSBattEndurance() {
		return sBattEndurance;
	}

	public short getSBattWarningTh() {
		return sBattWarningTh;
	}

	public short getSDsTh() {
		return sDsTh;
	}

	public short getSEndurance() {
		return sEndurance;
	}

	public short getSWarningTh() {
		return sWarningTh;
	}
}
