/*
 * Holds one logical device's properties as separate fields, each tagged with a CliMapKey heading
 * and, for numeric or list values, a MapCvt converter class; the rest of the class is plain
 * get/set access. Fields tagged ToInt are Integer, fields tagged ToLong are Long, the single
 * ToStringArray field is a String array, and every field without a converter is a String, so
 * identifiers, flags and some counts stay as raw text. No method reads or combines more than one
 * field, and none validates input, so setter calls can come in any order and give the same state.
 * Every field starts null and stays null until it is assigned.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToLong;
import com.elbelio.hscs.focus.rip.fw.cvt.ToStringArray;

/**
 * Declares no methods beyond single-field accessors, so any other behaviour of an instance comes
 * from ModelBase or from what ICliModel declares.
 */
public class CliLdev extends ModelBase implements ICliModel {

    /**
     * The "Serial#" and "PHY_Serial#" headings fill two separate String fields, so one never
     * overwrites the other and either can be set while the other stays null.
     */
    @CliMapKey("Serial#")
    private String serialNumber;
    @CliMapKey("PHY_Serial#")
    private String physicalSerialNumber;
    /**
     * Three LDEV identifiers (LDEV, PHY_LDEV, VIR_LDEV) are kept as separate Strings with no
     * converter; CliLun holds its ldevId as an Integer, so matching a CliLun row to this model
     * needs a conversion on one side.
     */
    @CliMapKey("LDEV")
    private String ldevId;
    @CliMapKey("PHY_LDEV")
    private String physicalLdevId;
    @CliMapKey("VIR_LDEV")
    private String virtualLdevId;
    /**
     * ToInt pairs with an Integer field; like every wrapper field here it may be null, and
     * unboxing a null into an int throws NullPointerException.
     */
    @CliMapKey("CL")
    @MapCvt(ToInt.class)
    private Integer clprId;
    @CliMapKey("VOL_TYPE")
    private String emulationType;
    /**
     * Held as a Long via ToLong, so a block count above Integer.MAX_VALUE (2147483647) still fits;
     * the heading's "(BLK)" suffix matches that of Used_Block(BLK).
     */
    @CliMapKey("VOL_Capacity(BLK)")
    @MapCvt(ToLong.class)
    private Long blockCapacity;
    /**
     * NUM_PORT becomes an Integer, whereas NUM_E_PORT below has no converter and stays a String,
     * so the two port counts cannot be compared without parsing the latter.
     */
    @CliMapKey("NUM_PORT")
    @MapCvt(ToInt.class)
    private Integer numOfPorts;
    /**
     * F_POOLID, B_POOLID and S_POOLID fill three distinct Integer pool fields (composingPoolId,
     * poolId, snapshotPoolId); code reading a pool ID must pick the field matching the heading it
     * means.
     */
    @CliMapKey("F_POOLID")
    @MapCvt(ToInt.class)
    private Integer composingPoolId;
    /**
     * The only MapCvt here that sets a type argument (0); the field is a String array rather than
     * one String.
     */
    @CliMapKey("VOL_ATTR")
    @MapCvt(value = ToStringArray.class, type = 0)
    private String[] attributes;
    @CliMapKey("RAID_LEVEL")
    private String raidLevel;
    @CliMapKey("RAID_TYPE")
    private String raidType;
    @CliMapKey("NUM_GROUP")
    @MapCvt(ToInt.class)
    private Integer numOfParityGroups;
    /**
     * RAID_GROUPs stays a single String even though the related NUM_GROUP count is converted to an
     * Integer.
     */
    @CliMapKey("RAID_GROUPs")
    private String parityGroupId;
    @CliMapKey("DRIVE_TYPE")
    private String driveType;
    @CliMapKey("DRIVE_Capa")
    @MapCvt(ToLong.class)
    private Long driveCapacity;
    /**
     * The LDEV_NAMING heading fills the field named label.
     */
    @CliMapKey("LDEV_NAMING")
    private String label;
    @CliMapKey("STS")
    private String status;
    @CliMapKey("OPE_TYPE")
    private String operationType;
    /**
     * OPE_RATE becomes an Integer; it stays null when unset, not 0.
     */
    @CliMapKey("OPE_RATE")
    @MapCvt(ToInt.class)
    private Integer operationProgressRate;
    @CliMapKey("MP#")
    @MapCvt(ToInt.class)
    private Integer mpBladeId;
    @CliMapKey("SSID")
    private String ssid;
    @CliMapKey("B_POOLID")
    @MapCvt(ToInt.class)
    private Integer poolId;
    @CliMapKey("RSGID")
    @MapCvt(ToInt.class)
    private Integer resourceGroupId;
    @CliMapKey("E_VendorID")
    private String externalVenderId;
    @CliMapKey("E_ProductID")
    private String externalProductId;
    @CliMapKey("E_VOLID")
    private String externalVolumeId;
    /**
     * E_VOLID and E_VOLID_C are distinct headings stored in two separate String fields.
     */
    @CliMapKey("E_VOLID_C")
    private String externalVolumeIdString;
    @CliMapKey("QRDID")
    @MapCvt(ToInt.class)
    private Integer quorumDiskId;
    @CliMapKey("QRP_Serial#")
    private String quorumStorageSerialNumber;
    @CliMapKey("QRP_ID")
    private String quorumStorageTypeId;
    /**
     * Used_Block(BLK) shares the "(BLK)" suffix with VOL_Capacity(BLK), so usedBlock and
     * blockCapacity carry the same unit suffix in their headings.
     */
    @CliMapKey("Used_Block(BLK)")
    @MapCvt(ToLong.class)
    private Long usedBlock;
    @CliMapKey("TIER_level")
    private String tierLevel;
    @CliMapKey("PORTs")
    private String ports;
    /**
     * Snap_Used_Pool(MB) and SNAP_USED(MB) are separate headings feeding separate Long fields
     * (usedCapacityForSnapshot and usedTotalCapacityForSnapshot).
     */
    @CliMapKey("Snap_Used_Pool(MB)")
    @MapCvt(ToLong.class)
    private Long usedCapacityForSnapshot;
    /**
     * Despite the "is" prefix this is a String, not a Boolean, so callers must compare its text.
     */
    @CliMapKey("TIER_Relocation")
    private String isTierRelocationStatus;
    @CliMapKey("ALUA")
    private String alua;
    /**
     * TIER#1(MB), TIER#2(MB) and TIER#3(MB) each feed their own Long field; declaration order has
     * no effect on which heading fills which field.
     */
    @CliMapKey("TIER#1(MB)")
    @MapCvt(ToLong.class)
    private Long usedCapacityPerTierLevel1;
    @CliMapKey("TIER#2(MB)")
    @MapCvt(ToLong.class)
    private Long usedCapacityPerTierLevel2;
    @CliMapKey("TIER_Alloc_level")
    private String tierLevelForNewPageAllocation;
    @CliMapKey("TIER#3(MB)")
    @MapCvt(ToLong.class)
    private Long usedCapacityPerTierLevel3;
    /**
     * The two allocation-rate headings stay unconverted Strings, so any bounds inside them must be
     * parsed by the caller.
     */
    @CliMapKey("TIER#1_Alloc_rate")
    private String tier1AllocationRateMinMax;
    @CliMapKey("TIER#3_Alloc_rate")
    private String tier3AllocationRateMinMax;
    @CliMapKey("E_PORTs")
    private String externalPorts;
    @CliMapKey("NUM_E_PORT")
    private String numOfExternalPorts;
    /**
     * Unlike the other "(MB)" headings, which use ToLong, FLA(MB) has no converter and is kept as
     * a String.
     */
    @CliMapKey("FLA(MB)")
    private String fullAllocationCapacity;    
    @CliMapKey("CSV_Status")
    private String dataReductionStatus;
    /**
     * The "(%)" heading is converted to an Integer; CSV_Status alongside it stays a String.
     */
    @CliMapKey("CSV_PROGRESS(%)")
    @MapCvt(ToInt.class)
    private Integer dataReductionProgressRate;
    @CliMapKey("CSV_Mode")
    private String dataReductionMode;
    @CliMapKey("CSV_PROCESS_MODE")
    private String dataReductionProcessMode;
    @CliMapKey("S_POOLID")
    @MapCvt(ToInt.class)
    private Integer snapshotPoolId;
    /**
     * CMP and EXP_SPACE fill String fields despite their "is" names, so their values are text
     * rather than true/false.
     */
    @CliMapKey("CMP")
    private String isAcceleratedCompressionEnabled;
    @CliMapKey("EXP_SPACE")
    private String isExpandedSpaceUsed;
    @CliMapKey("LUN_WWN")
    private String lunWwn;
    @CliMapKey("SNAP_USED(MB)")
    @MapCvt(ToLong.class)
    private Long usedTotalCapacityForSnapshot;
    @CliMapKey("SNAP_GARBAGE(MB)")
    @MapCvt(ToLong.class)
    private Long garbageDataCapacityForSnapshot;
    /**
     * DELETING_SNAP_GARBAGE and DELETING_SNAP_GARBAGE(%) differ only by the suffix and map to
     * separate fields, a String status and an Integer progress value.
     */
    @CliMapKey("DELETING_SNAP_GARBAGE")
    private String deletingGarbageDataStatusForSnapshot;
    @CliMapKey("DELETING_SNAP_GARBAGE(%)")
    @MapCvt(ToInt.class)
    private Integer deletingGarbageDataProgressRateForSnapshot;
    

    /**
     * Returns the F_POOLID value, which is distinct from getPoolId (B_POOLID) and
     * getSnapshotPoolId (S_POOLID).
     */
    public Integer getComposingPoolId() {
        return composingPoolId;
    }

    public void setComposingPoolId(Integer composingPoolId) {
        this.composingPoolId = composingPoolId;
    }

    

    public String getFullAllocationCapacity() {
		return fullAllocationCapacity;
	}

	public void setFullAllocationCapacity(String fullAllocationCapacity) {
		this.fullAllocationCapacity = fullAllocationCapacity;
	}

	/**
	 * Returns the raw String; it is null when unset, not false.
	 */
	public String getIsTierRelocationStatus() {
        return isTierRelocationStatus;
    }

    public void setIsTierRelocationStatus(String isTierRelocationStatus) {
        this.isTierRelocationStatus = isTierRelocationStatus;
    }

    public String getPorts() {
        return ports;
    }

    public void setPorts(String ports) {
        this.ports = ports;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Integer getPoolId() {
        return poolId;
    }

    public void setPoolId(Integer poolId) {
        this.poolId = poolId;
    }

    public String getPhysicalSerialNumber() {
        return physicalSerialNumber;
    }

    public void setPhysicalSerialNumber(String physicalSerialNumber) {
        this.physicalSerialNumber = physicalSerialNumber;
    }

    public String getLdevId() {
        return ldevId;
    }

    public void setLdevId(String ldevId) {
        this.ldevId = ldevId;
    }

    public String getPhysicalLdevId() {
        return physicalLdevId;
    }

    public void setPhysicalLdevId(String physicalLdevId) {
        this.physicalLdevId = physicalLdevId;
    }

    public String getVirtualLdevId() {
        return virtualLdevId;
    }

    public void setVirtualLdevId(String virtualLdevId) {
        this.virtualLdevId = virtualLdevId;
    }

    public String getExternalVolumeIdString() {
        return externalVolumeIdString;
    }

    public void setExternalVolumeIdString(String externalVolumeIdString) {
        this.externalVolumeIdString = externalVolumeIdString;
    }

    public String getTierLevelForNewPageAllocation() {
        return tierLevelForNewPageAllocation;
    }

    public void setTierLevelForNewPageAllocation(String tierLevelForNewPageAllocation) {
        this.tierLevelForNewPageAllocation = tierLevelForNewPageAllocation;
    }

    public String getEmulationType() {
        return emulationType;
    }

    public void setEmulationType(String emulationType) {
        this.emulationType = emulationType;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this model's
     * state.
     */
    public String[] getAttributes() {
        return attributes;
    }

    /**
     * Keeps the passed array reference without copying it, so later changes by the caller show
     * through getAttributes.
     */
    public void setAttributes(String[] attributes) {
        this.attributes = attributes;
    }

    public String getRaidLevel() {
        return raidLevel;
    }

    public Long getUsedCapacityPerTierLevel1() {
        return usedCapacityPerTierLevel1;
    }

    public String getTier1AllocationRateMinMax() {
        return tier1AllocationRateMinMax;
    }

    public String getExternalPorts() {
        return externalPorts;
    }

    /**
     * Returns text, not a number, in contrast to getNumOfPorts, which returns an Integer.
     */
    public String getNumOfExternalPorts() {
    		return numOfExternalPorts;
    }
    
    public void setNumOfExternalPorts(String numOfExternalPorts) {
		this.numOfExternalPorts = numOfExternalPorts;
	}

	public void setExternalPorts(String externalPorts) {
        this.externalPorts = externalPorts;
    }

    public void setTier1AllocationRateMinMax(String tier1AllocationRateMinMax) {
        this.tier1AllocationRateMinMax = tier1AllocationRateMinMax;
    }

    public String getTier3AllocationRateMinMax() {
        return tier3AllocationRateMinMax;
    }

    public void setTier3AllocationRateMinMax(String tier3AllocationRateMinMax) {
        this.tier3AllocationRateMinMax = tier3AllocationRateMinMax;
    }

    public void setUsedCapacityPerTierLevel1(Long usedCapacityPerTierLevel1) {
        this.usedCapacityPerTierLevel1 = usedCapacityPerTierLevel1;
    }

    public Long getUsedCapacityPerTierLevel2() {
        return usedCapacityPerTierLevel2;
    }

    public void setUsedCapacityPerTierLevel2(Long usedCapacityPerTierLevel2) {
        this.usedCapacityPerTierLevel2 = usedCapacityPerTierLevel2;
    }

    public Long getUsedCapacityPerTierLevel3() {
        return usedCapacityPerTierLevel3;
    }

    public void setUsedCapacityPerTierLevel3(Long usedCapacityPerTierLevel3) {
        this.usedCapacityPerTierLevel3 = usedCapacityPerTierLevel3;
    }

    public void setRaidLevel(String raidLevel) {
        this.raidLevel = raidLevel;
    }

    public String getRaidType() {
        return raidType;
    }

    public void setRaidType(String raidType) {
        this.raidType = raidType;
    }

    public String getParityGroupId() {
        return parityGroupId;
    }

    /**
     * May return null; unboxing that into a long throws NullPointerException.
     */
    public Long getUsedBlock() {
        return usedBlock;
    }

    public void setUsedBlock(Long usedBlock) {
        this.usedBlock = usedBlock;
    }

    public String getTierLevel() {
        return tierLevel;
    }

    public void setTierLevel(String tierLevel) {
        this.tierLevel = tierLevel;
    }

    public Long getUsedCapacityForSnapshot() {
        return usedCapacityForSnapshot;
    }

    public void setUsedCapacityForSnapshot(Long usedCapacityForSnapshot) {
        this.usedCapacityForSnapshot = usedCapacityForSnapshot;
    }

    public Integer getQuorumDiskId() {
        return quorumDiskId;
    }

    public void setQuorumDiskId(Integer quorumDiskId) {
        this.quorumDiskId = quorumDiskId;
    }

    public void setParityGroupId(String parityGroupId) {
        this.parityGroupId = parityGroupId;
    }

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public Integer getClprId() {
        return clprId;
    }

    public void setClprId(Integer clprId) {
        this.clprId = clprId;
    }

    /**
     * Returns a Long that may be null; check it before arithmetic.
     */
    public Long getBlockCapacity() {
        return blockCapacity;
    }

    public void setBlockCapacity(Long blockCapacity) {
        this.blockCapacity = blockCapacity;
    }

    public Integer getNumOfPorts() {
        return numOfPorts;
    }

    public void setNumOfPorts(Integer numOfPorts) {
        this.numOfPorts = numOfPorts;
    }

    public Integer getNumOfParityGroups() {
        return numOfParityGroups;
    }

    public void setNumOfParityGroups(Integer numOfParityGroups) {
        this.numOfParityGroups = numOfParityGroups;
    }

    public Integer getMpBladeId() {
        return mpBladeId;
    }

    public void setMpBladeId(Integer mpBladeId) {
        this.mpBladeId = mpBladeId;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public Integer getResourceGroupId() {
        return resourceGroupId;
    }

    public void setResourceGroupId(Integer resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }

    public Long getDriveCapacity() {
        return driveCapacity;
    }

    public void setDriveCapacity(Long driveCapacity) {
        this.driveCapacity = driveCapacity;
    }

    public Integer getOperationProgressRate() {
        return operationProgressRate;
    }

    public void setOperationProgressRate(Integer operationProgressRate) {
        this.operationProgressRate = operationProgressRate;
    }

    public String getExternalVenderId() {
        return externalVenderId;
    }

    public void setExternalVenderId(String externalVenderId) {
        this.externalVenderId = externalVenderId;
    }

    public String getExternalProductId() {
        return externalProductId;
    }

    public void setExternalProductId(String externalProductId) {
        this.externalProductId = externalProductId;
    }

    public String getExternalVolumeId() {
        return externalVolumeId;
    }

    public void setExternalVolumeId(String externalVolumeId) {
        this.externalVolumeId = externalVolumeId;
    }

    public String getQuorumStorageSerialNumber() {
        return quorumStorageSerialNumber;
    }

    public void setQuorumStorageSerialNumber(String quorumStorageSerialNumber) {
        this.quorumStorageSerialNumber = quorumStorageSerialNumber;
    }

    public String getQuorumStorageTypeId() {
        return quorumStorageTypeId;
    }

    public void setQuorumStorageTypeId(String quorumStorageTypeId) {
        this.quorumStorageTypeId = quorumStorageTypeId;
    }

    public String getDataReductionStatus() {
        return dataReductionStatus;
    }

    public void setDataReductionStatus(String dataReductionStatus) {
        this.dataReductionStatus = dataReductionStatus;
    }

    public Integer getDataReductionProgressRate() {
        return dataReductionProgressRate;
    }

    public void setDataReductionProgressRate(Integer dataReductionProgressRate) {
        this.dataReductionProgressRate = dataReductionProgressRate;
    }

    public String getDataReductionMode() {
        return dataReductionMode;
    }

    public void setDataReductionMode(String dataReductionMode) {
        this.dataReductionMode = dataReductionMode;
    }

    public Integer getSnapshotPoolId() {
        return snapshotPoolId;
    }

    public void setSnapshotPoolId(Integer snapshotPoolId) {
        this.snapshotPoolId = snapshotPoolId;
    }

    public String getAlua() {
        return alua;
    }

    public void setAlua(String alua) {
        this.alua = alua;
    }

	public String getIsAcceleratedCompressionEnabled() {
		return isAcceleratedCompressionEnabled;
	}

	public void setIsAcceleratedCompressionEnabled(String isAcceleratedCompressionEnabled) {
		this.isAcceleratedCompressionEnabled = isAcceleratedCompressionEnabled;
	}

	public String getIsExpandedSpaceUsed() {
		return isExpandedSpaceUsed;
	}

	public void setIsExpandedSpaceUsed(String isExpandedSpaceUsed) {
		this.isExpandedSpaceUsed = isExpandedSpaceUsed;
	}

	public Long getUsedTotalCapacityForSnapshot() {
		return usedTotalCapacityForSnapshot;
	}

	public void setUsedTotalCapacityForSnapshot(Long usedTotalCapacityForSnapshot) {
		this.usedTotalCapacityForSnapshot = usedTotalCapacityForSnapshot;
	}

	public Long getGarbageDataCapacityForSnapshot() {
		return garbageDataCapacityForSnapshot;
	}

	public void setGarbageDataCapacityForSnapshot(Long garbageDataCapacityForSnapshot) {
		this.garbageDataCapacityForSnapshot = garbageDataCapacityForSnapshot;
	}

	public String getDeletingGarbageDataStatusForSnapshot() {
		return deletingGarbageDataStatusForSnapshot;
	}

	public void setDeletingGarbageDataStatusForSnapshot(String deletingGarbageDataStatusForSnapshot) {
		this.deletingGarbageDataStatusForSnapshot = deletingGarbageDataStatusForSnapshot;
	}

	/**
	 * Returns the Integer from the DELETING_SNAP_GARBAGE(%) heading; the matching status text
	 * comes from getDeletingGarbageDataStatusForSnapshot.
	 */
	public Integer getDeletingGarbageDataProgressRateForSnapshot() {
		return deletingGarbageDataProgressRateForSnapshot;
	}

	public void setDeletingGarbageDataProgressRateForSnapshot(Integer deletingGarbageDataProgressRateForSnapshot) {
		this.deletingGarbageDataProgressRateForSnapshot = deletingGarbageDataProgressRateForSnapshot;
	}

	public String getLunWwn() {
		return lunWwn;
	}

	public void setLunWwn(String lunWwn) {
		this.lunWwn = lunWwn;
	}

	/**
	 * Returns the CSV_PROCESS_MODE value, which is separate from getDataReductionMode (CSV_Mode).
	 */
	public String getDataReductionProcessMode() {
		return dataReductionProcessMode;
	}

	public void setDataReductionProcessMode(String dataReductionProcessMode) {
		this.dataReductionProcessMode = dataReductionProcessMode;
	}
	
	
}
