/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiPGInfoDetail2 exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiPGInfoDetail2 implements Serializable {
	private static final long serialVersionUID = 1L;

	protected byte byDriveType;
	protected byte byProtectionLevel;
	protected int displayFB4No;
	protected int iBaseEmulationType;
	protected int iPG;
	protected int iRaidLevel;
	protected long lPDEVSize;
	protected long lPGLBASize;
	protected int nHDDrpm;
	protected short sCLPR;
	protected short sPDEVCount;
	protected short sSLPR;
	protected String strHDDType;

	public byte getByDriveType() {
		return byDriveType;
	}

	public byte getByProtectionLevel() {
		return byProtectionLevel;
	}

	public int getDisplayFB4No() {
		return displayFB4No;
	}

	public int getIBaseEmulationType() {
		return iBaseEmulationType;
	}

	public int getIPG() {
		return iPG;
	}

	public int getIRaidLevel() {
		return iRaidLevel;
	}

	public long getLPDEVSize() {
		return lPDEVSize;
	}

	public long getLPGLBASize() {
		return lPGLBASize;
	}

	public int getNHDDrpm() {
		return nHDDrpm;
	}

	public short getSCLPR() {
		return sCLPR;
	}

	public short getSPDEVCount() {
		return sPDEVCount;
	}

	public short getSSLPR() {
		return sSLPR;
	}

	public String getStrHDDType() {
		return strHDDType;
	}
}
