/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiVDEVIndex exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiVDEVIndex implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int iFB4;
	protected int iPG;
	protected int iVDEV;

	public void setIFB4(int iFB4) {
		this.iFB4 = iFB4;
	}

	public void setIPG(int iPG) {
		this.iPG = iPG;
	}

	public void setIVDEV(int iVDEV) {
		this.iVDEV = iVDEV;
	}

	/** Sets the frame (FB4), parity group and VDEV numbers of the index at once. */
	public void setVDEVIndex(int iFB4, int iPG, int iVDEV) {
		this.iFB4 = iFB4;
		this.iPG = iPG;
		this.iVDEV = iVDEV;
	}
}
