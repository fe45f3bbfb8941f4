/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_DKCgetAllPGNumber exchanged with the service processor over RMI.
 */
public class Robj_interface_DKCgetAllPGNumber implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int iCLPRNo;
	protected int iFB4;
	protected int iPG;
	protected int iSLPRNo;
	protected Robj_interface_RJiPGIndex[] objPGIndex;
	protected boolean externalVolume;
	protected boolean normalVolume;

	public int getICLPRNo() {
		return iCLPRNo;
	}

	public int getIFB4() {
		return iFB4;
	}

	public int getIPG() {
		return iPG;
	}

	public int getISLPRNo() {
		return iSLPRNo;
	}

	public Robj_interface_RJiPGIndex[] getObjPGIndex() {
		return objPGIndex;
	}

	public boolean isExternalVolume() {
		return externalVolume;
	}

	public boolean isNormalVolume() {
		return normalVolume;
	}
}
