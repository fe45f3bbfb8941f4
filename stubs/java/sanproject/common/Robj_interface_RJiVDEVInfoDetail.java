/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiVDEVInfoDetail exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiVDEVInfoDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int iFB4;
	protected int iPG;
	protected int iVDEV;
	protected long lVDEVLBASize;
	protected long lVDEVMAXLBA;
	protected Robj_interface_RJiVDEVLDEVInfoDetail[] objVDEVLDEVInfo;

	public int getIFB4() {
		return iFB4;
	}

	public int getIPG() {
		return iPG;
	}

	public int getIVDEV() {
		return iVDEV;
	}

	public long getLVDEVLBASize() {
		return lVDEVLBASize;
	}

	public long getLVDEVMAXLBA() {
		return lVDEVMAXLBA;
	}

	public Robj_interface_RJiVDEVLDEVInfoDetail[] getObjVDEVLDEVInfo() {
		return objVDEVLDEVInfo;
	}

	public void setIFB4(int iFB4) {
		this.iFB4 = iFB4;
	}

	public void setIPG(int iPG) {
		this.iPG = iPG;
	}

	public void setIVDEV(int iVDEV) {
		this.iVDEV = iVDEV;
	}

	public void setLVDEVLBASize(long lVDEVLBASize) {
		this.lVDEVLBASize = lVDEVLBASize;
	}

	public void setLVDEVMAXLBA(long lVDEVMAXLBA) {
		this.lVDEVMAXLBA = lVDEVMAXLBA;
	}

	public void setObjVDEVLDEVInfo(Robj_interface_RJiVDEVLDEVInfoDetail[] objVDEVLDEVInfo) {
		this.objVDEVLDEVInfo = objVDEVLDEVInfo;
	}
}
