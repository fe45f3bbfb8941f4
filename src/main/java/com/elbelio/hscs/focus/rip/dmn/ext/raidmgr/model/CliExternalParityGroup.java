/*
 * Holds one CLI.EXTERNALPARITYGROUP entry as a bean with fifteen fields, each tied by @CliMapKey
 * to a key such as GROUP, Num_LDEV, U(%) or AV_CAP(GB). The numeric fields name ToInt or ToLong
 * through @MapCvt, while keys like LOC_LBA, SIZE_LBA, STS and Serial# stay as text. The getters
 * and setters only read and write those fields, with no checks and no derived values. The mapping
 * annotations are therefore the single place that decides which key lands in which property and
 * with what type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToLong;

/**
 * <code>CLI.EXTERNALPARITYGROUP</code>に対応するJavaBeanのモデルクラスです.
 */
public class CliExternalParityGroup extends ModelBase implements ICliModel {
    
    /** 外部パリティグループ番号 */
    @CliMapKey("GROUP")
    private String  externalParityGroupId    = null;
    
    /** ボリューム数 */
    @CliMapKey("Num_LDEV")
    @MapCvt(ToInt.class)
    private Integer numOfLdevs;
    
    /** 使用率 */
    @CliMapKey("U(%)")
    @MapCvt(ToInt.class)
    private Integer usedCapacityRate;

    /** 空き容量 */
    @CliMapKey("AV_CAP(GB)")
    @MapCvt(ToLong.class)
    private Long    availableVolumeCapacity;
    
    /** RAIDレベル */
    @CliMapKey("R_LVL")
    private String raidLevel                 = null;

    /** エミュレーションタイプ */
    @CliMapKey("E_TYPE")
    private String emulationType             = null;

    /** CLPR番号 */
    @CliMapKey("CL")
    @MapCvt(ToInt.class)
    private Integer clprId;

    /** 製品ID */
    @CliMapKey("DRIVE_TYPE")
    private String externalProductId;

    /** パーティション番号 */
    @CliMapKey("P_NO")
    @MapCvt(ToInt.class)
    private Integer partitionNumber;

    /** LDEV番号 */
    @CliMapKey("LDEV#")
    @MapCvt(ToInt.class)
    private Integer ldevId;

    /** ステータス */
    @CliMapKey("STS")
    private String  status;

    /** LBA */
    @CliMapKey("LOC_LBA")
    private String  lbaLocation;

    /** LBA */
    @CliMapKey("SIZE_LBA")
    private String  lbaSize;

    /** 外部RAIDシリアル番号 */
    @CliMapKey("Serial#")
    private String  serialNumber;

    /** 空き容量（ブロック単位） */
    @CliMapKey("AV_CAP(BLK)")
    @MapCvt(ToLong.class)
    private Long    availableVolumeCapacityInBlock;
    
    /**
     * This Integer comes from the P_NO key; it has no initializer, so it returns null until it is
     * assigned.
     */
    public Integer getPartitionNumber() {
        return partitionNumber;
    }

    public void setPartitionNumber(Integer partitionNumber) {
        this.partitionNumber = partitionNumber;
    }

    public Integer getLdevId() {
        return ldevId;
    }

    public void setLdevId(Integer ldevId) {
        this.ldevId = ldevId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLbaLocation() {
        return lbaLocation;
    }

    public void setLbaLocation(String lbaLocation) {
        this.lbaLocation = lbaLocation;
    }

    /**
     * As with the location, SIZE_LBA text is stored without conversion, so a caller that needs
     * arithmetic on it has to parse it first.
     */
    public String getLbaSize() {
        return lbaSize;
    }

    public void setLbaSize(String lbaSize) {
		this.lbaSize = lbaSize;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
	    this.serialNumber = serialNumber;
	}
	
	/**
	 * The group identifier is a String, not a number, because GROUP has no converter. Like
	 * raidLevel and emulationType, it is explicitly initialized to null.
	 */
	public String getExternalParityGroupId() {
        return externalParityGroupId;
    }

    public void setExternalParityGroupId(String externalParityGroupId) {
        this.externalParityGroupId = externalParityGroupId;
    }

    public Integer getNumOfLdevs() {
        return numOfLdevs;
    }

    public void setNumOfLdevs(Integer numOfLdevs) {
        this.numOfLdevs = numOfLdevs;
    }

    /**
     * This is read from the U(%) key. It holds whatever Integer was stored, with no range check
     * here, so values outside 0 to 100 are not rejected.
     */
    public Integer getUsedCapacityRate() {
        return usedCapacityRate;
    }

    public void setUsedCapacityRate(Integer usedCapacityRate) {
        this.usedCapacityRate = usedCapacityRate;
    }

    /**
     * This Long comes from AV_CAP(GB), while the block figure comes from AV_CAP(BLK). The two are
     * independent fields, so this class never converts one into the other or keeps them
     * consistent.
     */
    public Long getAvailableVolumeCapacity() {
        return availableVolumeCapacity;
    }

    public void setAvailableVolumeCapacity(Long availableVolumeCapacity) {
        this.availableVolumeCapacity = availableVolumeCapacity;
    }

    public String getRaidLevel() {
        return raidLevel;
    }

    public void setRaidLevel(String raidLevel) {
        this.raidLevel = raidLevel;
    }

    public String getEmulationType() {
        return emulationType;
    }

    public String getExternalProductId() {
        return externalProductId;
    }

    public void setExternalProductId(String externalProductId) {
        this.externalProductId = externalProductId;
    }

    public void setEmulationType(String emulationType) {
        this.emulationType = emulationType;
    }

    public Integer getClprId() {
        return clprId;
    }

    public void setClprId(Integer clprId) {
        this.clprId = clprId;
    }

    public Long getAvailableVolumeCapacityInBlock() {
        return availableVolumeCapacityInBlock;
    }

    public void setAvailableVolumeCapacityInBlock(Long availableVolumeCapacityInBlock) {
        this.availableVolumeCapacityInBlock = availableVolumeCapacityInBlock;
    }
}
