/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;
import sanproject.serversx.data.RJiLDEVIndex;
import sanproject.serversx.data.RJiVDEVIndex;

/**
 * Data object Robj_interface_RJiLDEVInfoDetail3 exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiLDEVInfoDetail3 implements Serializable {
	private static final long serialVersionUID = 1L;

	protected byte byCurrentMPBladeID;
	protected byte byDriveType;
	protected byte byEncryptKey;
	protected byte byExtDriveType;
	protected byte byLDEVGuardStatus;
	protected byte byProtectionLevel;
	protected byte byUserMPBladeID;
	protected byte byVolumeFlag;
	protected byte byVolumeType;
	protected int iEmulationType;
	protected int iFB4;
	protected int iLUPathNumber;
	protected int iPG;
	protected int iRaidLevel;
	protected int iVDEV;
	protected long lLDEVLBASize;
	protected long lLDEVSize;
	protected RJiLDEVIndex objLDEVIndex;
	protected RJiVDEVIndex objVDEVIndex;
	protected short sCLPR;
	protected short sCU;
	protected short sLDEV;
	protected short sLDKC;
	protected short sLUSEElmCount;
	protected short sPoolID;
	protected short sSLPR;
	protected boolean aOUVvol;
	protected boolean bCacheMode;
	protected boolean bCmdDevAuth;
	protected boolean bCvsVolume;
	protected boolean bDevGrpDefine;
	protected boolean bEncrypt;
	protected boolean bHIHSMReserve;
	protected boolean bJNLVolume;
	protected boolean bLUPathCmdDev;
	protected boolean bLUPathCmdDevSec;
	protected boolean bLockVolume;
	protected boolean bPoolVol;
	protected boolean bRmtCmdDev;
	protected boolean bSystemDisk;
	protected boolean bTseVolume;
	protected boolean extNormalDrive;
	protected boolean extSATADrive;
	protected boolean extSSDDrive;
	protected boolean externalMFVolume;
	protected boolean externalVolume;
	protected boolean internalVolume;
	protected boolean mFVolume;
	protected boolean middleVolume;
	protected boolean normalDrive;
	protected boolean openVolume;
	protected boolean qSVvol;
	protected boolean sATADrive;
	protected boolean sSDDrive;
	protected boolean vvol;

	public byte getByCurrentMPBladeID() {
		return byCurrentMPBladeID;
	}

	public byte getByDriveType() {
		return byDriveType;
	}

	public byte getByEncryptKey() {
		return byEncryptKey;
	}

	public byte getByExtDriveType() {
		return byExtDriveType;
	}

	public byte getByLDEVGuardStatus() {
		return byLDEVGuardStatus;
	}

	public byte getByProtectionLevel() {
		return byProtectionLevel;
	}

	public byte getByUserMPBladeID() {
		return byUserMPBladeID;
	}

	public byte getByVolumeFlag() {
		return byVolumeFlag;
	}

	public byte getByVolumeType() {
		return byVolumeType;
	}

	public int getIEmulationType() {
		return iEmulationType;
	}

	public int getIFB4() {
		return iFB4;
	}

	public int getILUPathNumber() {
		return iLUPathNumber;
	}

	public int getIPG() {
		return iPG;
	}

	public int getIRaidLevel() {
		return iRaidLevel;
	}

	public int getIVDEV() {
		return iVDEV;
	}

	public long getLLDEVLBASize() {
		return lLDEVLBASize;
	}

	public long getLLDEVSize() {
		return lLDEVSize;
	}

	public RJiLDEVIndex getObjLDEVIndex() {
		return objLDEVIndex;
	}

	public RJiVDEVIndex getObjVDEVIndex() {
		return objVDEVIndex;
	}

	public short getSCLPR() {
		return sCLPR;
	}

	public short getSCU() {
		return sCU;
	}

	public short getSLDEV() {
		return sLDEV;
	}

	public short getSLDKC() {
		return sLDKC;
	}

	public short getSLUSEElmCount() {
		return sLUSEElmCount;
	}

	public short getSPoolID() {
		return sPoolID;
	}

	public short getSSLPR() {
		return sSLPR;
	}

	public boolean isAOUVvol() {
		return aOUVvol;
	}

	public boolean isBCacheMode() {
		return bCacheMode;
	}

	public boolean isBCmdDevAuth() {
		return bCmdDevAuth;
	}

	public boolean isBCvsVolume() {
		return bCvsVolume;
	}

	public boolean isBDevGrpDefine() {
		return bDevGrpDefine;
	}

	public boolean isBEncrypt() {
		return bEncrypt;
	}

	public boolean isBHIHSMReserve() {
		return bHIHSMReserve;
	}

	public boolean isBJNLVolume() {
		return bJNLVolume;
	}

	public boolean isBLUPathCmdDev() {
		return bLUPathCmdDev;
	}

	public boolean isBLUPathCmdDevSec() {
		return bLUPathCmdDevSec;
	}

	public boolean isBLockVolume() {
		return bLockVolume;
	}

	public boolean isBPoolVol() {
		return bPoolVol;
	}

	public boolean isBRmtCmdDev() {
		return bRmtCmdDev;
	}

	public boolean isBSystemDisk() {
		return bSystemDisk;
	}

	public boolean isBTseVolume() {
		return bTseVolume;
	}

	public boolean isExtNormalDrive() {
		return extNormalDrive;
	}

	public boolean isExtSATADrive() {
		return extSATADrive;
	}

	public boolean isExtSSDDrive() {
		return extSSDDrive;
	}

	public boolean isExternalMFVolume() {
		return externalMFVolume;
	}

	public boolean isExternalVolume() {
		return externalVolume;
	}

	public boolean isInternalVolume() {
		return internalVolume;
	}

	public boolean isMFVolume() {
		return mFVolume;
	}

	public boolean isMiddleVolume() {
		return middleVolume;
	}

	public boolean isNormalDrive() {
		return normalDrive;
	}

	public boolean isOpenVolume() {
		return openVolume;
	}

	public boolean isQSVvol() {
		return qSVvol;
	}

	public boolean isSATADrive() {
		return sATADrive;
	}

	public boolean isSSDDrive() {
		return sSDDrive;
	}

	public boolean isVvol() {
		return vvol;
	}

	public void setLDEVIndex(short sLDKC, short sCU, short sLDEV) {
		this.sLDKC = sLDKC;
		this.sCU = sCU;
		this.sLDEV = sLDEV;
	}

	public void setLLDEVLBASize(long lLDEVLBASize) {
		this.lLDEVLBASize = lLDEVLBASize;
	}

	public void setLLDEVSize(long lLDEVSize) {
		this.lLDEVSize = lLDEVSize;
	}

	public void setILUPathNumber(int iLUPathNumber) {
		this.iLUPathNumber = iLUPathNumber;
	}

	public void setSLUSEElmCount(short sLUSEElmCount) {
		this.sLUSEElmCount = sLUSEElmCount;
	}

	public void setSCLPR(short sCLPR) {
		this.sCLPR = sCLPR;
	}

	public void setSPoolID(short sPoolID) {
		this.sPoolID = sPoolID;
	}

	public void setOpenVolume(boolean openVolume) {
		this.openVolume = openVolume;
	}

	public void setInternalVolume(boolean internalVolume) {
		this.internalVolume = internalVolume;
	}

	public void setBCvsVolume(boolean bCvsVolume) {
		this.bCvsVolume = bCvsVolume;
	}

	public void setVvol(boolean vvol) {
		this.vvol = vvol;
	}

	public void setAOUVvol(boolean aOUVvol) {
		this.aOUVvol = aOUVvol;
	}

	public void setBPoolVol(boolean bPoolVol) {
		this.bPoolVol = bPoolVol;
	}

	public void setBLUPathCmdDev(boolean bLUPathCmdDev) {
		this.bLUPathCmdDev = bLUPathCmdDev;
	}
}
