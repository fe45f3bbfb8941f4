/*
 * Carries the detail of a single LDEV as plain mutable state: identifying numbers such as LDKC,
 * CU, LDEV, parity group, VDEV, SLPR and CLPR, several raw byte codes, a long run of boolean
 * volume attributes, sizes and counts, and references to index objects. Every member is a private
 * field paired with a getter and a setter that only read or write that field, so nothing here is
 * computed, validated or cross-checked. Each field keeps its Java default of zero, false or null
 * until its setter runs. Outside code fills and reads the object, and no call order is required.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;

import sanproject.serversx.data.RJiVDEVIndex;

/**
 * Adds no behaviour beyond field access, and no method is synchronized. An instance filled on one
 * thread and read on another therefore needs its ordering supplied by the caller.
 */
public class RmiInterfaceLdevDetailInfo extends RmiDataModel {

    /**
     * LDKC number, with no comment of its own. Being a short, it holds -32768 to 32767, and it
     * reads 0 until setsLDKCNumber runs.
     */
    private short sLDKCNumber;
    /**
     * CU番号
     */
    private short sCUNumber;
    /**
     * LDEV番号
     */
    private short sLDEVNumber;
    /**
     * LDEVのインデックス
     */
    private RmiInterfaceLdevIndex ldevIndex;
    /**
     * FB4番号
     */
    private int fb4Number;
    /**
     * パリティグループ番号
     */
    private int pgNumber;
    /**
     * VDEV番号
     */
    private int vdevNumber;
    /**
     * VDEVのインデックス
     */
    private RJiVDEVIndex vdevIndex;
    /**
     * SLPR番号
     */
    private short sLPRNumber;
    /**
     * CLPR番号
     */
    private short cLPRNumber;

    /**
     * ボリューム種別判別用フラグ
     */
    private byte volumeFlag;

    //ボリューム種別
    /**
     * Mainframe
     */
    private boolean isMainfraimeVolume;
    /**
     * Middle
     */
    private boolean isMiddleVolume;
    /**
     * Open
     */
    private boolean isOpenVolume;
    /**
     * ボリュームタイプ
     */
    private byte volumeType;
    /**
     * 内部ボリューム
     */
    private boolean isInternalVolume;
    /**
     * 外部ボリューム
     */
    private boolean isExternalVolume;
    /**
     * Mainframe_External
     */
    private boolean isExternalMainfraimeVolume;
    /**
     * VVOL
     */
    private boolean isVVOL;
    /**
     * SnapShot
     */
    private boolean isSnapshotVVOL;
    /**
     * AOU
     */
    private boolean isAOUVVOL;
    /**
     * 内蔵ドライブ種別判別用フラグ
     */
    private byte internalDriveType;
    /**
     * 内臓の通常ドライブ
     */
    private boolean isInternalNormalDrive;
    /**
     * 内臓のSATAドライブ
     */
    private boolean isInternalSATADrive;
    /**
     * 内臓のSSDドライブ
     */
    private boolean isInternalSSDDrive;
    /**
     * エミュレーションタイプ
     */
    private int emulationTypeId;
    /**
     * RAIDレベル
     */
    private int raidLevelId;
    /**
     * HISMリザーブVOL
     */
    private boolean isHISMReserveVolume;
    /**
     * キャッシュモード
     */
    private boolean isCacheMode;
    /**
     * JNLVOL
     */
    private boolean isJNLVolume;
    /**
     * リモートコマンドデバイス
     */
    private boolean isRemoteCommandDevice;
    /**
     * システムディスク
     */
    private boolean isSystemDisk;
    /**
     * CVSVOL
     */
    private boolean isCVSVolume;
    /**
     * データ暗号化
     */
    private boolean isDataEncrypt;
    /**
     * クォーラムディスク
     */
    private boolean isQuorumDisk;
    /**
     * TSEボリュームか否か
     */
    private boolean isTSEVolume;
    /**
     * データ暗号化キー
     */
    private byte dataEncryptKeyNumber;
    /**
     * 保護レベル情報
     */
    private byte protectionLevelInformation;
    /**
     * カレントMPブレードID
     */
    private byte currentMPBladeId;
    /**
     * ユーザーMPブレードID
     */
    private byte userMpBladeId;
    /**
     * LDEV容量
     */
    private long ldevSize;
    /**
     * LDEV LBA容量
     */
    private long ldevLBASize;
    /**
     * LUSE数
     */
    private short sLUSEElmCount;
    /**
     * LUパス数
     */
    private int luPathNumber;
    /**
     * コマンドデバイス
     */
    private boolean isCommandDevice;
    /**
     * コマンドデバイスセキュリティ
     */
    private boolean isCommandDeviceSecure;
    /**
     * コマンドデバイス認証
     */
    private boolean isCommandDeviceAuth;
    /**
     * デバイスグループ定義
     */
    private boolean isDeviceGroupDefine;
    /**
     * プールボリューム
     */
    private boolean isPoolVolume;
    /**
     * プールID
     */
    private short poolId;
    /**
		 * ldevGuard状態
		 */
		private byte ldevGuardStatus;

    /**
     * 外部ボリュームの種別
     */
    private byte externalVolumeType;
    /**
     * external normal drive volume flag
     */
    private boolean isExternalNormalDriveVolume;
    /**
     * external sata drive volume flag
     */
    private boolean isExternalSATADriveVolume;

    /**
     * external ssd drive volume flag
     */
    private boolean isExternalSSDDriveVolume;
    /**
     * ODMボリュームかどうか
     */
    private boolean isOdmVolume;
    /**
     * ALU
     */
    private boolean isAlu;
    /**
     * SLU
     */
    private boolean isSlu;
    /**
     * 仮想化をサポートしているかどうか
     */
    private boolean isVirtualizationSupport;
    /**
     * 仮想化が行われているかどうか
     */
    private boolean isVirtualizaitonMode;
    /**
     * 仮想領域が使用されているかどうか
     */
    private boolean isVirtulizationSpaceUserd;
    /**
     * Data Direct Mappingかどうか
     */
    private boolean isDataDirectMapping;
    /**
     * プールボリュームのみかどうか
     */
    private boolean isPoolVolOnly;
    /**
     * Data Direct Mappingの場合のLDEV番号
     */
    private RmiInterfaceLdevIndex dataDirectMappingLdev;
    /**
     * Data Saving ボリューム
     */
    private boolean isDataSaving;

		/**
		 * FPT ボリューム
		 */
		private boolean isFptVolume;
		/**
		 * BT10PIなのか
		 */
		private boolean isBT10Pi;


    /**
     * Returns the stored value unchanged. Before any setter call it is 0, which a reader cannot
     * tell apart from a real LDKC number 0.
     */
    public short getsLDKCNumber() {
        return sLDKCNumber;
    }

    public void setsLDKCNumber(short sLDKCNumber) {
        this.sLDKCNumber = sLDKCNumber;
    }

    public short getsCUNumber() {
        return sCUNumber;
    }

    /**
     * Stores the CU number as given. There is no range check, so a negative short is kept as it
     * is.
     */
    public void setsCUNumber(short sCUNumber) {
        this.sCUNumber = sCUNumber;
    }

    /**
     * The LDEV number is held as a bare short, apart from ldevIndex, and neither is updated when
     * the other changes.
     */
    public short getsLDEVNumber() {
        return sLDEVNumber;
    }

    public void setsLDEVNumber(short sLDEVNumber) {
        this.sLDEVNumber = sLDEVNumber;
    }

    /**
     * Returns the same RmiInterfaceLdevIndex reference that was set, or null if setLdevIndex was
     * never called.
     */
    public RmiInterfaceLdevIndex getLdevIndex() {
        return ldevIndex;
    }

    /**
     * Keeps the caller's reference rather than a copy. Later changes made to that index object
     * through another reference show through getLdevIndex.
     */
    public void setLdevIndex(RmiInterfaceLdevIndex ldevIndex) {
        this.ldevIndex = ldevIndex;
    }

    public int getFb4Number() {
        return fb4Number;
    }

    public void setFb4Number(int fb4Number) {
        this.fb4Number = fb4Number;
    }

    /**
     * Parity group number as an int. Like the other numbers it defaults to 0 and is not checked
     * against anything.
     */
    public int getPgNumber() {
        return pgNumber;
    }

    public void setPgNumber(int pgNumber) {
        this.pgNumber = pgNumber;
    }

    /**
     * vdevNumber is stored separately from vdevIndex. Setting one does not change the other, so
     * whoever fills the object keeps them in step.
     */
    public int getVdevNumber() {
        return vdevNumber;
    }

    public void setVdevNumber(int vdevNumber) {
        this.vdevNumber = vdevNumber;
    }

    /**
     * Returns the RJiVDEVIndex as stored, which is null until setVdevIndex is called.
     */
    public RJiVDEVIndex getVdevIndex() {
        return vdevIndex;
    }

    public void setVdevIndex(RJiVDEVIndex vdevIndex) {
        this.vdevIndex = vdevIndex;
    }

    public short getsLPRNumber() {
        return sLPRNumber;
    }

    public void setsLPRNumber(short sLPRNumber) {
        this.sLPRNumber = sLPRNumber;
    }


    /**
     * CLPR and SLPR are separate shorts. Each setter touches only its own field.
     */
    public short getcLPRNumber() {
        return cLPRNumber;
    }

    public void setcLPRNumber(short cLPRNumber) {
        this.cLPRNumber = cLPRNumber;
    }

    /**
     * Returns the raw flag byte. Java bytes are signed, so a code with the top bit set, such as
     * 0x80, reads back as -128 and needs & 0xFF to be read as 128.
     */
    public byte getVolumeFlag() {
        return volumeFlag;
    }

    /**
     * Only the byte is stored here. The Mainframe, Middle and Open booleans below are not derived
     * from it, so a filler that sets this byte sets those flags too.
     */
    public void setVolumeFlag(byte volumeFlag) {
        this.volumeFlag = volumeFlag;
    }

    /**
     * Mainframe flag, kept as its own boolean. Nothing here stops it being true together with the
     * Middle or Open flag.
     */
    public boolean isMainfraimeVolume() {
        return isMainfraimeVolume;
    }

    public void setMainfraimeVolume(boolean isMainfraimeVolume) {
        this.isMainfraimeVolume = isMainfraimeVolume;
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

    /**
     * Raw volume type code. It is independent of the internal, external and VVOL booleans that
     * follow, and, being a signed byte, it shows values above 127 as negative.
     */
    public byte getVolumeType() {
        return volumeType;
    }

    public void setVolumeType(byte volumeType) {
        this.volumeType = volumeType;
    }

    /**
     * The internal and external volume flags are separate booleans. Both may be true or both
     * false, because no setter clears the other.
     */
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

    /**
     * The external mainframe flag is stored apart from both isExternalVolume and
     * isMainfraimeVolume. Setting it true sets neither of those.
     */
    public boolean isExternalMainfraimeVolume() {
        return isExternalMainfraimeVolume;
    }

    public void setExternalMainfraimeVolume(boolean isExternalMainfraimeVolume) {
        this.isExternalMainfraimeVolume = isExternalMainfraimeVolume;
    }

    /**
     * isVVOL is read on its own. The snapshot and AOU flags below do not feed into it.
     */
    public boolean isVVOL() {
        return isVVOL;
    }

    public void setVVOL(boolean isVVOL) {
        this.isVVOL = isVVOL;
    }

    /**
     * Setting the snapshot flag leaves isVVOL as it was. A reader wanting any VVOL kind tests each
     * flag it cares about.
     */
    public boolean isSnapshotVVOL() {
        return isSnapshotVVOL;
    }

    public void setSnapshotVVOL(boolean isSnapshotVVOL) {
        this.isSnapshotVVOL = isSnapshotVVOL;
    }

    public boolean isAOUVVOL() {
        return isAOUVVOL;
    }

    public void setAOUVVOL(boolean isAOUVVOL) {
        this.isAOUVVOL = isAOUVVOL;
    }

    /**
     * Raw internal drive type byte. The three internal drive booleans after it are filled
     * separately and not decoded from this value.
     */
    public byte getInternalDriveType() {
        return internalDriveType;
    }

    public void setInternalDriveType(byte internalDriveType) {
        this.internalDriveType = internalDriveType;
    }

    /**
     * Normal, SATA and SSD internal drive flags are independent. With none set, all three read
     * false.
     */
    public boolean isInternalNormalDrive() {
        return isInternalNormalDrive;
    }

    public void setInternalNormalDrive(boolean isInternalNormalDrive) {
        this.isInternalNormalDrive = isInternalNormalDrive;
    }

    public boolean isInternalSATADrive() {
        return isInternalSATADrive;
    }

    public void setInternalSATADrive(boolean isInternalSATADrive) {
        this.isInternalSATADrive = isInternalSATADrive;
    }

    public boolean isInternalSSDDrive() {
        return isInternalSSDDrive;
    }

    public void setInternalSSDDrive(boolean isInternalSSDDrive) {
        this.isInternalSSDDrive = isInternalSSDDrive;
    }


    /**
     * Emulation type held as a plain int id. No mapping from id to name exists in this class.
     */
    public int getEmulationTypeId() {
        return emulationTypeId;
    }

    public void setEmulationTypeId(int emulationTypeId) {
        this.emulationTypeId = emulationTypeId;
    }

    /**
     * RAID level held as a plain int id, defaulting to 0 like every other numeric field.
     */
    public int getRaidLevelId() {
        return raidLevelId;
    }

    public void setRaidLevelId(int raidLevelId) {
        this.raidLevelId = raidLevelId;
    }

    public boolean isHISMReserveVolume() {
        return isHISMReserveVolume;
    }

    public void setHISMReserveVolume(boolean isHISMReserveVolume) {
        this.isHISMReserveVolume = isHISMReserveVolume;
    }

    /**
     * Cache mode flag, stored and returned as given with no link to any other field.
     */
    public boolean isCacheMode() {
        return isCacheMode;
    }

    public void setCacheMode(boolean isCacheMode) {
        this.isCacheMode = isCacheMode;
    }

    public boolean isJNLVolume() {
        return isJNLVolume;
    }

    public void setJNLVolume(boolean isJNLVolume) {
        this.isJNLVolume = isJNLVolume;
    }

    /**
     * The remote command device flag is separate from isCommandDevice further down. Setting one
     * leaves the other unchanged.
     */
    public boolean isRemoteCommandDevice() {
        return isRemoteCommandDevice;
    }

    public void setRemoteCommandDevice(boolean isRemoteCommandDevice) {
        this.isRemoteCommandDevice = isRemoteCommandDevice;
    }

    public boolean isSystemDisk() {
        return isSystemDisk;
    }

    public void setSystemDisk(boolean isSystemDisk) {
        this.isSystemDisk = isSystemDisk;
    }

    /**
     * CVSVOL
     *
     * @return CVSVOL
     * @dc.return.memo CVSVOL
     */
    public boolean isCVSVolume() {
        // Returns the CVS volume flag exactly as last set, or false by default.
        return isCVSVolume;
    }

    /**
     * CVSVOL
     *
     * @param isCVSVolume CVSVOL
     * @dc.param.memo CVSVOL
     */
    public void setCVSVolume(boolean isCVSVolume) {
        this.isCVSVolume = isCVSVolume;
    }

    /**
     * データ暗号
     *
     * @return データ暗号
     * @dc.return.memo データ暗号
     */
    public boolean isDataEncrypt() {
        // The encryption flag is independent of dataEncryptKeyNumber, so a key number can be
        // present while this reads false.
        return isDataEncrypt;
    }

    /**
     * データ暗号
     *
     * @param isDataEncrypt データ暗号
     * @dc.param.memo データ暗号
     */
    public void setDataEncrypt(boolean isDataEncrypt) {
        this.isDataEncrypt = isDataEncrypt;
    }

    /**
     * クォーラムディスク
     *
     * @return クォーラムディスク
     * @dc.return.memo クォーラムディスク
     */
    public boolean isQuorumDisk() {
        return isQuorumDisk;
    }

    /**
     * クォーラムディスク
     *
     * @param isQuorumDisk クォーラムディスク
     * @dc.param.memo クォーラムディスク
     */
    public void setQuorumDisk(boolean isQuorumDisk) {
        this.isQuorumDisk = isQuorumDisk;
    }

    /**
     * TSEボリューム
     *
     * @return TSEボリューム
     * @dc.return.memo TSEボリューム
     */
    public boolean isTSEVolume() {
        return isTSEVolume;
    }

    /**
     * TSEボリューム
     *
     * @param isTSEVolume TSEボリューム
     * @dc.param.memo TSEボリューム
     */
    public void setTSEVolume(boolean isTSEVolume) {
        this.isTSEVolume = isTSEVolume;
    }

    /**
     * データ暗号化キー
     *
     * @return データ暗号化キー
     * @dc.return.memo データ暗号化キー
     */
    public byte getDataEncryptKeyNumber() {
        // Returned as a signed byte. A key number from 128 to 255 appears negative unless masked
        // with & 0xFF.
        return dataEncryptKeyNumber;
    }

    /**
     * データ暗号化キー
     *
     * @param dataEncryptKeyNumber データ暗号化キー
     * @dc.param.memo データ暗号化キー
     */
    public void setDataEncryptKeyNumber(byte dataEncryptKeyNumber) {
        this.dataEncryptKeyNumber = dataEncryptKeyNumber;
    }

    /**
     * Protection level information is kept as a raw byte, with no decoding here.
     */
    public byte getProtectionLevelInformation() {
        return protectionLevelInformation;
    }

    public void setProtectionLevelInformation(byte protectionLevelInformation) {
        this.protectionLevelInformation = protectionLevelInformation;
    }

    /**
     * The current MP blade ID and the user MP blade ID are held separately. Setting the user ID
     * does not change the current ID.
     */
    public byte getCurrentMPBladeId() {
        return currentMPBladeId;
    }

    public void setCurrentMPBladeId(byte currentMPBladeId) {
        this.currentMPBladeId = currentMPBladeId;
    }

    public byte getUserMpBladeId() {
        return userMpBladeId;
    }

    public void setUserMpBladeId(byte userMpBladeId) {
        this.userMpBladeId = userMpBladeId;
    }

    /**
     * LDEV size and LBA size are both longs stored as given. Neither is derived from the other,
     * and no unit is fixed in this class.
     */
    public long getLdevSize() {
        return ldevSize;
    }

    public void setLdevSize(long ldevSize) {
        this.ldevSize = ldevSize;
    }

    /**
     * A caller that needs the LBA size reads this field directly, because nothing recalculates it
     * from ldevSize.
     */
    public long getLdevLBASize() {
        return ldevLBASize;
    }

    public void setLdevLBASize(long ldevLBASize) {
        this.ldevLBASize = ldevLBASize;
    }

    /**
     * The LUSE element count is a short. Values above 32767 cannot be held, and anything larger
     * must be fitted by the caller before setting.
     */
    public short getsLUSEElmCount() {
        return sLUSEElmCount;
    }

    public void setsLUSEElmCount(short sLUSEElmCount) {
        this.sLUSEElmCount = sLUSEElmCount;
    }

    /**
     * LU path count as an int, stored with no check that it is non-negative.
     */
    public int getLuPathNumber() {
        return luPathNumber;
    }

    public void setLuPathNumber(int luPathNumber) {
        this.luPathNumber = luPathNumber;
    }

    /**
     * isCommandDevice is read alone. The secure and auth flags below are not consulted by it.
     */
    public boolean isCommandDevice() {
        return isCommandDevice;
    }

    public void setCommandDevice(boolean isCommandDevice) {
        this.isCommandDevice = isCommandDevice;
    }

    /**
     * The secure and auth flags are kept even while isCommandDevice is false, because the class
     * does not tie them together.
     */
    public boolean isCommandDeviceSecure() {
        return isCommandDeviceSecure;
    }

    public void setCommandDeviceSecure(boolean isCommandDeviceSecure) {
        this.isCommandDeviceSecure = isCommandDeviceSecure;
    }

    public boolean isCommandDeviceAuth() {
        return isCommandDeviceAuth;
    }

    public void setCommandDeviceAuth(boolean isCommandDeviceAuth) {
        this.isCommandDeviceAuth = isCommandDeviceAuth;
    }

    /**
     * Device group definition flag, independent of every other field.
     */
    public boolean isDeviceGroupDefine() {
        return isDeviceGroupDefine;
    }

    public void setDeviceGroupDefine(boolean isDeviceGroupDefine) {
        this.isDeviceGroupDefine = isDeviceGroupDefine;
    }

    /**
     * The pool volume flag is separate from poolId and from isPoolVolOnly.
     */
    public boolean isPoolVolume() {
        return isPoolVolume;
    }

    public void setPoolVolume(boolean isPoolVolume) {
        this.isPoolVolume = isPoolVolume;
    }

    /**
     * poolId defaults to 0 and is kept whether or not isPoolVolume is true. A value of 0 alone
     * therefore says nothing about pool membership.
     */
    public short getPoolId() {
        return poolId;
    }

    public void setPoolId(short poolId) {
        this.poolId = poolId;
    }
    
    /**
     * Returns the LDEV guard status as a raw signed byte, with no decoding here.
     */
    public byte getLdevGuardStatus() {
        return ldevGuardStatus;
    }

    public void setLdevGuardStatus(byte ldevGuardStatus) {
        this.ldevGuardStatus = ldevGuardStatus;
    }
    /**
     * Raw external volume type code. The external normal, SATA and SSD booleans are set separately
     * and not decoded from it.
     */
    public byte getExternalVolumeType() {
        return externalVolumeType;
    }

    public void setExternalVolumeType(byte externalVolumeType) {
        this.externalVolumeType = externalVolumeType;
    }

    /**
     * External drive kind flags are independent booleans. Setting one true leaves the other two as
     * they were.
     */
    public boolean isExternalNormalDriveVolume() {
        return isExternalNormalDriveVolume;
    }

    public void setExternalNormalDriveVolume(boolean isExternalNormalDriveVolume) {
        this.isExternalNormalDriveVolume = isExternalNormalDriveVolume;
    }

    public boolean isExternalSATADriveVolume() {
        return isExternalSATADriveVolume;
    }

    public void setExternalSATADriveVolume(boolean isExternalSATADriveVolume) {
        this.isExternalSATADriveVolume = isExternalSATADriveVolume;
    }

    public boolean isExternalSSDDriveVolume() {
        return isExternalSSDDriveVolume;
    }

    public void setExternalSSDDriveVolume(boolean isExternalSSDDriveVolume) {
        this.isExternalSSDDriveVolume = isExternalSSDDriveVolume;
    }

    /**
     * ODM volume flag, stored and returned as given.
     */
    public boolean isOdmVolume() {
        return isOdmVolume;
    }

    public void setOdmVolume(boolean isOdmVolume) {
        this.isOdmVolume = isOdmVolume;
    }

    /**
     * The ALU and SLU flags are separate, and this class allows both to be true at once.
     */
    public boolean isAlu() {
        return isAlu;
    }

    public void setAlu(boolean isAlu) {
        this.isAlu = isAlu;
    }

    public boolean isSlu() {
        return isSlu;
    }

    public void setSlu(boolean isSlu) {
        this.isSlu = isSlu;
    }

    /**
     * The virtualization support, mode and space-used flags are three independent booleans.
     * Setting the mode flag true does not set the support flag.
     */
    public boolean isVirtualizationSupport() {
        return isVirtualizationSupport;
    }

    public void setVirtualizationSupport(boolean isVirtualizationSupport) {
        this.isVirtualizationSupport = isVirtualizationSupport;
    }

    public boolean isVirtualizaitonMode() {
        return isVirtualizaitonMode;
    }

    public void setVirtualizaitonMode(boolean isVirtualizaitonMode) {
        this.isVirtualizaitonMode = isVirtualizaitonMode;
    }

    /**
     * Reads back exactly what setVirtulizationSpaceUserd stored, or false by default.
     */
    public boolean isVirtulizationSpaceUserd() {
        return isVirtulizationSpaceUserd;
    }

    public void setVirtulizationSpaceUserd(boolean isVirtulizationSpaceUserd) {
        this.isVirtulizationSpaceUserd = isVirtulizationSpaceUserd;
    }

    /**
     * Data Direct Mapping flag. It is not linked to dataDirectMappingLdev, which may be set or
     * null regardless of this value.
     */
    public boolean isDataDirectMapping() {
        return isDataDirectMapping;
    }

    public void setDataDirectMapping(boolean isDataDirectMapping) {
        this.isDataDirectMapping = isDataDirectMapping;
    }

    public boolean isPoolVolOnly() {
        return isPoolVolOnly;
    }

    /**
     * The pool-volume-only flag is stored apart from isPoolVolume, and neither setter adjusts the
     * other.
     */
    public void setPoolVolOnly(boolean isPoolVolOnly) {
        this.isPoolVolOnly = isPoolVolOnly;
    }

    /**
     * Returns the mapped LDEV index reference or null. Calling setDataDirectMapping(false) does
     * not clear it, so readers check the flag before trusting this value.
     */
    public RmiInterfaceLdevIndex getDataDirectMappingLdev() {
        return dataDirectMappingLdev;
    }

    /**
     * Keeps the given reference itself, so the caller and this object share the same index
     * instance.
     */
    public void setDataDirectMappingLdev(RmiInterfaceLdevIndex dataDirectMappingLdev) {
        this.dataDirectMappingLdev = dataDirectMappingLdev;
    }

    /**
     * Data Saving flag, stored and returned as given.
     */
    public boolean isDataSaving() {
        return isDataSaving;
    }

    public void setDataSaving(boolean isDataSaving) {
        this.isDataSaving = isDataSaving;
    }

    /**
     * FPT volume flag, independent of the other volume flags.
     */
    public boolean isFptVolume() {
        return isFptVolume;
    }

    public void setFptVolume(boolean isFptVolume) {
        this.isFptVolume = isFptVolume;
    }

    /**
     * Returns the BT10Pi flag as last set, or false if the setter was never called.
     */
    public boolean isBT10Pi() {
        return isBT10Pi;
    }

    public void setBT10Pi(boolean isBT10Pi) {
        this.isBT10Pi = isBT10Pi;
    }
}
