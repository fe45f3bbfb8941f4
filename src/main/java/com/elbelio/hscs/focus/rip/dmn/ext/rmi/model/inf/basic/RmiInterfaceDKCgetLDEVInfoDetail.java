/*
 * Holds a flat set of LDEV-related values as a plain mutable bean: each private field has one
 * getter and one setter, and the class adds no constructor, validation or logic of its own. It
 * carries wrapped model objects (the RmiInterfaceLdevIndex list and
 * RmiInterfaceSetGettingParamLDEV) side by side with the raw sanproject Robj_interface and RJi
 * index objects and the flat numbers and flags, and nothing here copies or converts between those
 * forms. Callers fill it through setters in any order and read it back through getters. Any field
 * never set keeps its Java default of false, 0 or null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiSupportVersionModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;

import java.util.List;

import sanproject.common.Robj_interface_RJSetGettingParamLDEV;
import sanproject.common.Robj_interface_RJiLDEVIndex;
import sanproject.serversx.data.RJiLDEVIndex;
import sanproject.serversx.data.RJiVDEVIndex;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field starts
 * at its default. Anything it inherits comes from RmiSupportVersionModel.
 */
public class RmiInterfaceDKCgetLDEVInfoDetail extends RmiSupportVersionModel {

    /**
     * The field name starts with an uppercase L, and it is kept apart from rObLdevIndexArray
     * below: setting one never fills or clears the other, so a caller that needs both must set
     * both.
     */
    private List<RmiInterfaceLdevIndex> LdevIndexList;

    //Robject配下のLDEVIndex List
    private Robj_interface_RJiLDEVIndex[] rObLdevIndexArray;
//    Robject配下のGettingParamLDEVModel
    private RmiInterfaceSetGettingParamLDEV setGettingParamLDEV;
    /**
     * Held next to setGettingParamLDEV as a separate reference; neither setter touches the other
     * field, so the two can disagree or one can stay null.
     */
    private Robj_interface_RJSetGettingParamLDEV rObSetGettingParamLDEV;

    //CHP/BMC/DKA属性情報（LDKC内）
    private boolean isBDdsVolume;
    /**
     * A flag that no caller sets reads false, so a getter cannot tell "reported false" from "never
     * filled in".
     */
    private boolean isBSoftFenced;
    private boolean isBSPIDFenced;
    private boolean isBDataSaving;
    private boolean isBFptVolume;
    private boolean isBT10pi;
    //ストレージ仮想化用VOL情報
    private boolean isBVirtualizationSupport;

    private boolean isBVirtualizationMode;
    private boolean isBVirtualizationSpaceUsed;
    private boolean isBDDM;

    private boolean isBPoolVolOnly;
    /**
     * Starts null and is set apart from isBDDM; nothing ties a non-null value here to that flag
     * being true.
     */
    private Robj_interface_RJiLDEVIndex ddmLDEV;
    private boolean isBAlu;
    private boolean isBSlu;
    private boolean isBOdmVolume;

    //LDKCID情報
    private short slDKC;
    /**
     * These shorts are signed, so a value above 32767 wraps when cast in: 40000 becomes 40000 -
     * 65536 = -25536. The numbers and objLDEVIndex are stored separately and neither is derived
     * from the other.
     */
    private short scu;
    private short sLDEV;
    private RJiLDEVIndex objLDEVIndex;
    //CVS VOL情報
    private int ifb4;
    /**
     * Held as plain ints beside objVDEVIndex; as with the LDKCID group, setting the object does
     * not fill these numbers or the reverse.
     */
    private int iPG;
    private int iVDEV;
    private RJiVDEVIndex objVDEVIndex;
    /**
     * Both are signed shorts with no range check on the way in.
     */
    private short sSLPR;
    private short sCLPR;
    //LDEV属性
    private byte byVolumeFlag;
    private boolean isMFVolume;
    private boolean isMiddleVolume;
    private boolean isOpenVolume;

    /**
     * Same pattern as byVolumeFlag: a signed byte code followed by booleans that a caller sets on
     * its own, with nothing here keeping them in step.
     */
    private byte byVolumeType;

    private boolean isInternalVolume;
    private boolean isExternalVolume;
    private boolean isExternalMFVolume;

    private boolean isVVol;
    private boolean isQSVvol;
    private boolean isAOUVvol;
    /**
     * The drive-type byte and the three drive flags after it are independent fields; more than one
     * flag may be true, or none, since no setter clears the others.
     */
    private byte byDriveType;
    private boolean isNormalDrive;
    private boolean isSATADrive;
    private boolean isSSDDrive;
    /**
     * Stored as raw ints; no mapping of these codes to meanings exists in this class.
     */
    private int iEmulationType;
    private int iRaidLevel;
    private boolean isBHIHSMReserve;
    private boolean isBCacheMode;
    private boolean isBJNLVolume;
    private boolean isBRmtCmdDev;
    private boolean isBSystemDisk;
    private boolean isBCvsVolume;
    private boolean isBEncrypt;
    private boolean isBLockVolume;
    private boolean isBTseVolume;
    /**
     * These four bytes are signed like the other byte fields here, so unsigned codes above 127
     * come back negative.
     */
    private byte byEncryptKey;
    private byte byProtectionLevel;
    private byte byCurrentMPBladeID;
    private byte byUserMPBladeID;

    /**
     * Two separate longs; neither setter computes the other, so a caller must keep them
     * consistent. A 64-bit type holds values past the int limit of 2147483647.
     */
    private long lLDEVSize;
    private long lLDEVLBASize;
    /**
     * Signed short, so the same wrap as the LDKCID shorts applies above 32767.
     */
    private short sLUSEElmCount;
	private int iluPathNumber;
    private boolean isBLUPathCmdDev;
    private boolean isBLUPathCmdDevSec;
    private boolean isBCmdDevAuth;
    private boolean isBDevGrpDefine;
    private boolean isBPoolVol;

    /**
     * Stored separately from isBPoolVol and isBPoolVolOnly; a pool ID can be set while both flags
     * stay false.
     */
    private short sPoolID;
    private byte byLDEVGuardStatus;
    /**
     * Mirrors byDriveType and its three flags for the Ext group: a signed byte plus independent
     * booleans.
     */
    private byte byExtDriveType;
    private boolean isExtNormalDrive;
    private boolean isExtSATADrive;
    private boolean isExtSSDDrive;

    /**
     * Boolean accessors use the field's own name for the getter and drop the "is" for the setter;
     * Java keeps method and field names apart, so the shared identifier compiles.
     */
    public boolean isBDdsVolume() {
        return isBDdsVolume;
    }

    public void setBDdsVolume(boolean isBDdsVolume) {
        this.isBDdsVolume = isBDdsVolume;
    }

    public boolean isBSoftFenced() {
        return isBSoftFenced;
    }

    public void setBSoftFenced(boolean isBSoftFenced) {
        this.isBSoftFenced = isBSoftFenced;
    }

    public boolean isBSPIDFenced() {
        return isBSPIDFenced;
    }

    public void setBSPIDFenced(boolean isBSPIDFenced) {
        this.isBSPIDFenced = isBSPIDFenced;
    }

    public boolean isBDataSaving() {
        return isBDataSaving;
    }

    public void setBDataSaving(boolean isBDataSaving) {
        this.isBDataSaving = isBDataSaving;
    }

    public boolean isBFptVolume() {
        return isBFptVolume;
    }

    public void setBFptVolume(boolean isBFptVolume) {
        this.isBFptVolume = isBFptVolume;
    }

    public boolean isBT10pi() {
        return isBT10pi;
    }

    public void setBT10pi(boolean isBT10pi) {
        this.isBT10pi = isBT10pi;
    }

    public boolean isBVirtualizationSupport() {
        return isBVirtualizationSupport;
    }

    public void setBVirtualizationSupport(boolean isBVirtualizationSupport) {
        this.isBVirtualizationSupport = isBVirtualizationSupport;
    }

    public boolean isBVirtualizationMode() {
        return isBVirtualizationMode;
    }

    public void setBVirtualizationMode(boolean isBVirtualizationMode) {
        this.isBVirtualizationMode = isBVirtualizationMode;
    }

    public boolean isBVirtualizationSpaceUsed() {
        return isBVirtualizationSpaceUsed;
    }

    public void setBVirtualizationSpaceUsed(boolean isBVirtualizationSpaceUsed) {
        this.isBVirtualizationSpaceUsed = isBVirtualizationSpaceUsed;
    }

    public boolean isBDDM() {
        return isBDDM;
    }

    public void setBDDM(boolean isBDDM) {
        this.isBDDM = isBDDM;
    }

    public boolean isBPoolVolOnly() {
        return isBPoolVolOnly;
    }

    public void setBPoolVolOnly(boolean isBPoolVolOnly) {
        this.isBPoolVolOnly = isBPoolVolOnly;
    }

    public Robj_interface_RJiLDEVIndex getDdmLDEV() {
        return ddmLDEV;
    }

    public void setDdmLDEV(Robj_interface_RJiLDEVIndex ddmLDEV) {
        this.ddmLDEV = ddmLDEV;
    }

    public boolean isBAlu() {
        return isBAlu;
    }

    public void setBAlu(boolean isBAlu) {
        this.isBAlu = isBAlu;
    }

    public boolean isBSlu() {
        return isBSlu;
    }

    public void setBSlu(boolean isBSlu) {
        this.isBSlu = isBSlu;
    }

    public boolean isBOdmVolume() {
        return isBOdmVolume;
    }

    public void setBOdmVolume(boolean isBOdmVolume) {
        this.isBOdmVolume = isBOdmVolume;
    }

    public short getSlDKC() {
        return slDKC;
    }

    public void setSlDKC(short slDKC) {
        this.slDKC = slDKC;
    }

    public short getScu() {
        return scu;
    }

    public void setScu(short scu) {
        this.scu = scu;
    }

    /**
     * Accessors for fields with a one-letter type prefix keep that lowercase letter after get or
     * set, as in getsLDEV; renaming one changes the accessor name any reflection-based mapping
     * sees.
     */
    public short getsLDEV() {
        return sLDEV;
    }

    public void setsLDEV(short sLDEV) {
        this.sLDEV = sLDEV;
    }

    public RJiLDEVIndex getObjLDEVIndex() {
        return objLDEVIndex;
    }

    public void setObjLDEVIndex(RJiLDEVIndex objLDEVIndex) {
        this.objLDEVIndex = objLDEVIndex;
    }

    public int getIfb4() {
        return ifb4;
    }

    public void setIfb4(int ifb4) {
        this.ifb4 = ifb4;
    }

    public int getiPG() {
        return iPG;
    }

    public void setiPG(int iPG) {
        this.iPG = iPG;
    }

    public int getiVDEV() {
        return iVDEV;
    }

    public void setiVDEV(int iVDEV) {
        this.iVDEV = iVDEV;
    }

    public RJiVDEVIndex getObjVDEVIndex() {
        return objVDEVIndex;
    }

    public void setObjVDEVIndex(RJiVDEVIndex objVDEVIndex) {
        this.objVDEVIndex = objVDEVIndex;
    }

    public short getsSLPR() {
        return sSLPR;
    }

    public void setsSLPR(short sSLPR) {
        this.sSLPR = sSLPR;
    }

    public short getsCLPR() {
        return sCLPR;
    }

    public void setsCLPR(short sCLPR) {
        this.sCLPR = sCLPR;
    }

    public byte getByVolumeFlag() {
        return byVolumeFlag;
    }

    /**
     * Only the byte is stored; isMFVolume, isMiddleVolume and isOpenVolume keep whatever was last
     * set on them.
     */
    public void setByVolumeFlag(byte byVolumeFlag) {
        this.byVolumeFlag = byVolumeFlag;
    }

    public boolean isMFVolume() {
        return isMFVolume;
    }

    public void setMFVolume(boolean isMFVolume) {
        this.isMFVolume = isMFVolume;
    }

    public boolean isMiddleVolume() {
        return isMiddleVolume;
    }

    public void setMiddleVolume(boolean isMiddleVolume) {
        this.isMiddleVolume = isMiddleVolume;
    }

    public boolean isOpenVolume() {
        return isOpenVolume;
    }

    public void setOpenVolume(boolean isOpenVolume) {
        this.isOpenVolume = isOpenVolume;
    }

    public byte getByVolumeType() {
        return byVolumeType;
    }

    public void setByVolumeType(byte byVolumeType) {
        this.byVolumeType = byVolumeType;
    }

    public boolean isInternalVolume() {
        return isInternalVolume;
    }

    public void setInternalVolume(boolean isInternalVolume) {
        this.isInternalVolume = isInternalVolume;
    }

    public boolean isExternalVolume() {
        return isExternalVolume;
    }

    public void setExternalVolume(boolean isExternalVolume) {
        this.isExternalVolume = isExternalVolume;
    }

    public boolean isExternalMFVolume() {
        return isExternalMFVolume;
    }

    public void setExternalMFVolume(boolean isExternalMFVolume) {
        this.isExternalMFVolume = isExternalMFVolume;
    }

    public boolean isVVol() {
        return isVVol;
    }

    public void setVVol(boolean isVVol) {
        this.isVVol = isVVol;
    }

    public boolean isQSVvol() {
        return isQSVvol;
    }

    public void setQSVvol(boolean isQSVvol) {
        this.isQSVvol = isQSVvol;
    }

    public boolean isAOUVvol() {
        return isAOUVvol;
    }

    public void setAOUVvol(boolean isAOUVvol) {
        this.isAOUVvol = isAOUVvol;
    }

    public byte getByDriveType() {
        return byDriveType;
    }

    public void setByDriveType(byte byDriveType) {
        this.byDriveType = byDriveType;
    }

    public boolean isNormalDrive() {
        return isNormalDrive;
    }

    public void setNormalDrive(boolean isNormalDrive) {
        this.isNormalDrive = isNormalDrive;
    }

    public boolean isSATADrive() {
        return isSATADrive;
    }

    public void setSATADrive(boolean isSATADrive) {
        this.isSATADrive = isSATADrive;
    }

    public boolean isSSDDrive() {
        return isSSDDrive;
    }

    public void setSSDDrive(boolean isSSDDrive) {
        this.isSSDDrive = isSSDDrive;
    }

    public int getiEmulationType() {
        return iEmulationType;
    }

    public void setiEmulationType(int iEmulationType) {
        this.iEmulationType = iEmulationType;
    }

    public int getiRaidLevel() {
        return iRaidLevel;
    }

    public void setiRaidLevel(int iRaidLevel) {
        this.iRaidLevel = iRaidLevel;
    }

    public boolean isBHIHSMReserve() {
        return isBHIHSMReserve;
    }

    public void setBHIHSMReserve(boolean isBHIHSMReserve) {
        this.isBHIHSMReserve = isBHIHSMReserve;
    }

    public boolean isBCacheMode() {
        return isBCacheMode;
    }

    public void setBCacheMode(boolean isBCacheMode) {
        this.isBCacheMode = isBCacheMode;
    }

    public boolean isBJNLVolume() {
        return isBJNLVolume;
    }

    public void setBJNLVolume(boolean isBJNLVolume) {
        this.isBJNLVolume = isBJNLVolume;
    }

    public boolean isBRmtCmdDev() {
        return isBRmtCmdDev;
    }

    public void setBRmtCmdDev(boolean isBRmtCmdDev) {
        this.isBRmtCmdDev = isBRmtCmdDev;
    }

    public boolean isBSystemDisk() {
        return isBSystemDisk;
    }

    public void setBSystemDisk(boolean isBSystemDisk) {
        this.isBSystemDisk = isBSystemDisk;
    }

    public boolean isBCvsVolume() {
        return isBCvsVolume;
    }

    public void setBCvsVolume(boolean isBCvsVolume) {
        this.isBCvsVolume = isBCvsVolume;
    }

    public boolean isBEncrypt() {
        return isBEncrypt;
    }

    public void setBEncrypt(boolean isBEncrypt) {
        this.isBEncrypt = isBEncrypt;
    }

    public boolean isBLockVolume() {
        return isBLockVolume;
    }

    public void setBLockVolume(boolean isBLockVolume) {
        this.isBLockVolume = isBLockVolume;
    }

    public boolean isBTseVolume() {
        return isBTseVolume;
    }

    public void setBTseVolume(boolean isBTseVolume) {
        this.isBTseVolume = isBTseVolume;
    }

    public byte getByEncryptKey() {
        return byEncryptKey;
    }

    public void setByEncryptKey(byte byEncryptKey) {
        this.byEncryptKey = byEncryptKey;
    }

    public byte getByProtectionLevel() {
        return byProtectionLevel;
    }

    public void setByProtectionLevel(byte byProtectionLevel) {
        this.byProtectionLevel = byProtectionLevel;
    }

    public byte getByCurrentMPBladeID() {
        return byCurrentMPBladeID;
    }

    public void setByCurrentMPBladeID(byte byCurrentMPBladeID) {
        this.byCurrentMPBladeID = byCurrentMPBladeID;
    }

    public byte getByUserMPBladeID() {
        return byUserMPBladeID;
    }

    public void setByUserMPBladeID(byte byUserMPBladeID) {
        this.byUserMPBladeID = byUserMPBladeID;
    }

    public long getlLDEVSize() {
        return lLDEVSize;
    }

    /**
     * Any long is accepted, including zero or a negative value, and lLDEVLBASize is left
     * unchanged.
     */
    public void setlLDEVSize(long lLDEVSize) {
        this.lLDEVSize = lLDEVSize;
    }

    public long getlLDEVLBASize() {
        return lLDEVLBASize;
    }

    public void setlLDEVLBASize(long lLDEVLBASize) {
        this.lLDEVLBASize = lLDEVLBASize;
    }

    public short getsLUSEElmCount() {
        return sLUSEElmCount;
    }

    public void setsLUSEElmCount(short sLUSEElmCount) {
        this.sLUSEElmCount = sLUSEElmCount;
    }

	public int getIluPathNumber() {
		return iluPathNumber;
	}

	public void setIluPathNumber(int iluPathNumber) {
		this.iluPathNumber = iluPathNumber;
	}

    public boolean isBLUPathCmdDev() {
        return isBLUPathCmdDev;
    }

    public void setBLUPathCmdDev(boolean isBLUPathCmdDev) {
        this.isBLUPathCmdDev = isBLUPathCmdDev;
    }

    public boolean isBLUPathCmdDevSec() {
        return isBLUPathCmdDevSec;
    }

    public void setBLUPathCmdDevSec(boolean isBLUPathCmdDevSec) {
        this.isBLUPathCmdDevSec = isBLUPathCmdDevSec;
    }

    public boolean isBCmdDevAuth() {
        return isBCmdDevAuth;
    }

    public void setBCmdDevAuth(boolean isBCmdDevAuth) {
        this.isBCmdDevAuth = isBCmdDevAuth;
    }

    public boolean isBDevGrpDefine() {
        return isBDevGrpDefine;
    }

    public void setBDevGrpDefine(boolean isBDevGrpDefine) {
        this.isBDevGrpDefine = isBDevGrpDefine;
    }

    public boolean isBPoolVol() {
        return isBPoolVol;
    }

    /**
     * Sets only this flag; isBPoolVolOnly and sPoolID are not adjusted.
     */
    public void setBPoolVol(boolean isBPoolVol) {
        this.isBPoolVol = isBPoolVol;
    }

    public short getsPoolID() {
        return sPoolID;
    }

    public void setsPoolID(short sPoolID) {
        this.sPoolID = sPoolID;
    }

    public byte getByLDEVGuardStatus() {
        return byLDEVGuardStatus;
    }

    public void setByLDEVGuardStatus(byte byLDEVGuardStatus) {
        this.byLDEVGuardStatus = byLDEVGuardStatus;
    }

    public byte getByExtDriveType() {
        return byExtDriveType;
    }

    public void setByExtDriveType(byte byExtDriveType) {
        this.byExtDriveType = byExtDriveType;
    }

    public boolean isExtNormalDrive() {
        return isExtNormalDrive;
    }

    public void setExtNormalDrive(boolean isExtNormalDrive) {
        this.isExtNormalDrive = isExtNormalDrive;
    }

    public boolean isExtSATADrive() {
        return isExtSATADrive;
    }

    public void setExtSATADrive(boolean isExtSATADrive) {
        this.isExtSATADrive = isExtSATADrive;
    }

    public boolean isExtSSDDrive() {
        return isExtSSDDrive;
    }

    public void setExtSSDDrive(boolean isExtSSDDrive) {
        this.isExtSSDDrive = isExtSSDDrive;
    }

    public Robj_interface_RJSetGettingParamLDEV getrObSetGettingParamLDEV() {
        return rObSetGettingParamLDEV;
    }

    public void setrObSetGettingParamLDEV(Robj_interface_RJSetGettingParamLDEV rObSetGettingParamLDEV) {
        this.rObSetGettingParamLDEV = rObSetGettingParamLDEV;
    }

    /**
     * Returns the stored array itself, not a copy, so writing to its elements changes what this
     * object holds.
     */
    public Robj_interface_RJiLDEVIndex[] getrObLdevIndexArray() {
        return rObLdevIndexArray;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to it show through
     * getrObLdevIndexArray; null is accepted.
     */
    public void setrObLdevIndexArray(Robj_interface_RJiLDEVIndex[] rObLdevIndexArray) {
        this.rObLdevIndexArray = rObLdevIndexArray;
    }

    public List<RmiInterfaceLdevIndex> getLdevIndexList() {
        return LdevIndexList;
    }

    /**
     * The parameter starts lowercase and the field uppercase, so the names differ and the plain
     * assignment reaches the field without this. The list is stored by reference.
     */
    public void setLdevIndexList(List<RmiInterfaceLdevIndex> ldevIndexList) {
        LdevIndexList = ldevIndexList;
    }

    public RmiInterfaceSetGettingParamLDEV getSetGettingParamLDEV() {
        return setGettingParamLDEV;
    }

    /**
     * Does not change rObSetGettingParamLDEV; the wrapped and raw forms are set independently.
     */
    public void setSetGettingParamLDEV(RmiInterfaceSetGettingParamLDEV setGettingParamLDEV) {
        this.setGettingParamLDEV = setGettingParamLDEV;
    }
}
