/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiPGIndex exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiPGIndex implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int displayFB4No;
	protected int displayPGNo;
	protected int iFB4;
	protected int iPG;
	protected boolean aOUVvol;
	protected boolean externalVolume;
	protected boolean normalVolume;
	protected boolean qSVvol;
	protected boolean vvol;

	public int getDisplayFB4No() {
		return displayFB4No;
	}

	public int getDisplayPGNo() {
		return displayPGNo;
	}

	public int getIFB4() {
		return iFB4;
	}

	public int getIPG() {
		return iPG;
	}

	public boolean isAOUVvol() {
		return aOUVvol;
	}

	public boolean isExternalVolume() {
		return externalVolume;
	}

	public boolean isNormalVolume() {
		return normalVolume;
	}

	public boolean isQSVvol() {
		return qSVvol;
	}

	public boolean isVvol() {
		return vvol;
	}

	public void setIFB4(int iFB4) {
		this.iFB4 = iFB4;
	}

	public void setIPG(int iPG) {
		this.iPG = iPG;
	}

	/** Sets the frame (FB4) and parity group numbers of the index at once. */
	public void setPGIndex(int iFB4, int iPG) {
		this.iFB4 = iFB4;
		this.iPG = iPG;
	}

	public void setDisplayFB4No(int displayFB4No) {
		this.displayFB4No = displayFB4No;
	}

	public void setDisplayPGNo(int displayPGNo) {
		this.displayPGNo = displayPGNo;
	}
}
