/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;
import java.util.BitSet;

/**
 * Data object Robj_interface_RJiPGInfoDetail exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiPGInfoDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	protected BitSet bsPGSpecificInfo;
	protected byte byDriveType;
	protected byte byDriveTypeDetail;
	protected byte byProtectionLevel;
	protected int iBaseEmulationType;
	protected int iCopyBackMode;
	protected int iFB4;
	protected int iPG;
	protected int iRaidLevel;
	protected long lPDEVSize;
	protected long lPGLBASize;
	protected int nHDDrpm;
	protected short sCLPR;
	protected short sPDEVCount;
	protected short sSLPR;
	protected String strHDDType;
	protected boolean bVirtualizationMode;
	protected boolean bVirtualizationSupport;

	public BitSet getBsPGSpecificInfo() {
		return bsPGSpecificInfo;
	}

	public byte getByDriveType() {
		return byDriveType;
	}

	public byte getByDriveTypeDetail() {
		return byDriveTypeDetail;
	}

	public byte getByProtectionLevel() {
		return byProtectionLevel;
	}

	public int getIBaseEmulationType() {
		return iBaseEmulationType;
	}

	public int getICopyBackMode() {
		return iCopyBackMode;
	}

	public int getIFB4() {
		return iFB4;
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

	public boolean isBVirtualizationMode() {
		return bVirtualizationMode;
	}

	public boolean isBVirtualizationSupport() {
		return bVirtualizationSupport;
	}

	public void setIFB4(int iFB4) {
		this.iFB4 = iFB4;
	}

	public void setIPG(int iPG) {
		this.iPG = iPG;
	}

	public void setByDriveType(byte byDriveType) {
		this.byDriveType = byDriveType;
	}

	public void setByDriveTypeDetail(byte byDriveTypeDetail) {
		this.byDriveTypeDetail = byDriveTypeDetail;
	}

	public void setNHDDrpm(int nHDDrpm) {
		this.nHDDrpm = nHDDrpm;
	}

	public void setICopyBackMode(int iCopyBackMode) {
		this.iCopyBackMode = iCopyBackMode;
	}

	public void setSCLPR(short sCLPR) {
		this.sCLPR = sCLPR;
	}

	public void setIBaseEmulationType(int iBaseEmulationType) {
		this.iBaseEmulationType = iBaseEmulationType;
	}
}
