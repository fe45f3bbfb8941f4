package com.elbelio.hscs.focus.rip.search.db.model;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbIndex;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbVarCharType;
import com.elbelio.hscs.focus.rip.rest.enums.QuorumStorageTypeId;

/**
 * Database row for one LDEV. Rows are scoped by storageDeviceId, and LunEntity and
 * LdevPoolIntermediateEntity rows point at them through their ldevUk fields.
 */
public class LdevEntity extends DatabaseEntity {

    /**
     * Row key that other tables use as ldevUk; it is separate from ldevId, which is only unique
     * within a device.
     */
    @DbUnique
    private long uk;

    /**
     * Indexed together with ldevId so a single LDEV on a device can be found without a scan.
     */
    @DbIndex
    private String storageDeviceId;

    /**
     * Boxed Integer, so it may be null on a row whose id was never set; it is unique only in
     * combination with storageDeviceId.
     */
    @DbIndex
    private Integer ldevId;

    /**
     * ID of the cluster among which this LDEV is shared.
     */
    private Integer clprId;

    /**
     * Emulation type. Specify this if the LDEV is blocked, reserved, or in any other status other than normal status.
     * The emulation type of a blocked LDEV is blocked (displayed in ASCII code). See emulationType for details.
     */
    @DbVarCharType(16)
    private String emulationType;

    /**
     * Byte format capacity (for example, 10 GB). The byte format capacity is displayed in two decimal places.
     */
    private String byteFormatCapacity;

    /**
     * Number of blocks.
     */
    private Long blockCapacity;

    /**
     * If the LDEV is a Dynamic Provisioning V-VOL or a Dynamic Provisioning for mainframe V-VOL,
     * this property is operative. V-VOL pool ID.
     */
    private Integer composingPoolId;

    /**
     * Array of LDEV attributes. If multiple attributes are specified, they are separated with commas.
     * The following are valid attributes:
     *   - CVS: The LDEV is a V-VOL compatible with LVI/LUSE functionality.
     *   - Parity Group Encryption: The parity group and drive to which the LDEV belongs are encrypted.
     *   - Default Capacity Saving Mode: Data reduction is enabled.
     */
    private String[] attributes;

    /**
     * RAID level applied to the LDEV (1, 5, 6). RAID Level is “SSD/FMD Cache RAID Level” for SSD/FMD cache.
     */
    private String raidLevel;

    /**
     * RAID type. It is displayed in combination with the RAID Level. For example: 2D+2D, 3D+1P, 7D+1P, 6D+2P.
     */
    private String raidType;

    /**
     * Drive type. It is displayed in combination with raidLevel. For example: SSD, FMD.
     */
    private String driveType;

    /**
     * Maximum capacity of the parity group in byte format (for example, 10 GB). The capacity is displayed in two decimal places.
     */
    private String driveByteFormatCapacity;

    /**
     * Maximum capacity of the parity group. The capacity is displayed in number of logical blocks.
     */
    private Long driveBlockCapacity;

    /**
     * Arbitrary name set for the LDEV.
     */
    private String label;

    /**
     * Properties that indicate the status of the LDEV.
     * ldevStatusEnum
     */
    private String status;

    /**
     * Internal processor (MP blade) ID to which the LDEV is assigned.
     */
    private Integer mpBladeId;

    /**
     * ID of the disk that is specified as the quorum disk.
     */
    private Integer quorumDiskId;

    /**
     * Serial number of the storage system with the quorum disk. Parentheses '()' are placed at the head of the serial number
     * when an LDEV specific to an external volume has been specified as a quorum disk.
     */
    private String quorumStorageSerialNumber;

    /**
     * Type of the resources to which the quorum disk connected, via external path, is related.
     * ldevStorageTypeEnum
     */
    private QuorumStorageTypeId quorumStorageTypeId;

    /**
     * Dynamic Provisioning/Dynamic Provisioning for mainframe pool ID.
     */
    private Integer poolId;

    /**
     * Number of used blocks of a Dynamic Provisioning or Dynamic Provisioning for mainframe V-VOL.
     */
    private Long numOfUsedBlock;

    /**
     * True if Dynamic Tiering is enabled by either one of the following operations: Dynamic Tiering, Active Flash,
     * Autotiering the whole pool, or autotiering the specified V-VOLs. False if not activated.
     */
    private Boolean isRelocationEnabled;

    /**
     * The tier level for which the V-VOL used the capacity the most.
     * When you use Dynamic Tiering, displayed in the format of “(tier level 1 of the pool where the
     * capacity is allocated)-(tier level 2 of the pool where the capacity is allocated)-(tier level 3 of the pool where the capacity is allocated)”.
     * When you use Active Flash, the tier level is fixed even when the active flash page is relocated.
     */
    private String tierLevel;

    /**
     * Amount of capacity in tier level 1 the V-VOL is using, expressed in bytes.
     */
    private Long usedCapacityPerTierLevel1;

    /**
     * Amount of capacity in tier level 2 the V-VOL is using, expressed in bytes.
     */
    private Long usedCapacityPerTierLevel2;

    /**
     * Amount of capacity in tier level 3 the V-VOL is using, expressed in bytes.
     */
    private Long usedCapacityPerTierLevel3;

    /**
     * The tier level to which the capacity is allocated when a new page is allocated to a Dynamic Tiering or Active Flash V-VOL.
     * Displayed in the format of “(tier level 1)-(tier level 2)-(tier level 3)”. The order of allocation for this page is be as follows:
     * [tier level 1]-[tier level 2]-[tier level 3]-[tier level 1]-[tier level 2]-[tier level 3]-[tier level 1]-[tier level 2]-[tier level 3]
     */
    private String tierLevelForNewPageAllocation;

    /**
     * Capacity of the full allocation V-VOL expressed in bytes. 0 if a V-VOL is not subject to full allocation.
     */
    private Long fullAllocationCapacity;

    /**
     * Displays True if a V-VOL is full allocation. False if not subject to full allocation.
     */
    private Boolean isFullAllocationEnabled;

    /**
     * Actual used capacity of the local snapshot data in bytes.
     */
    private Long usedCapacityForSnapshot;

    /**
     * For the REST API internal use
     */
    private Boolean isDefined;

    /**
     * The pool that the V-VOL is created from. This property is displayed only when the LDEV is a snapshot V-VOL of
     * a global-active device volume, or a delta resync second journal V-VOL.
     */
    private Integer snapshotPoolId;

    /**
     * Data reduction status. Displayed only for LDEVs from which data reduction capacity perspective is obtained.
     * In the following cases, ACCELERATING is displayed for "dataReductionStatus".
     * 1. In case all or some of the capacity saving duplicated data is still stored in the duplicated capacity for the new LDEV.
     * 2. In case an LDEV stores the capacity saving duplicated data for other LDEVs.
     * After processing 1. and 2., the LDEV starts pre-processing the data required for capacity saving operations.
     * While pre-processing, the data reduction status is displayed as COPYING, and when the pre-processing completes, the status is displayed as FORECASTING.
     * After the pre-processing, the capacity saving capacity is displayed, and the data reduction rate is also displayed from when the next capacity saving operation starts.
     * ldevDataReductionEnum
     */
    private String dataReductionStatus;

    /**
     * Type of data reduction (compression and/or deduplication).
     * ldevDataReductionModeEnum
     */
    private String dataReductionMode;

    /**
     * Virtual LDEV ID of an LDEV. This property is displayed only when the LDEV is a mainframe volume
     * (a mainframe open volume or a mainframe volume (FICON volume)).
     */
    private Integer virtualLdevId;

    /**
     * Array of parity group IDs. Multiple items are displayed if the LDEV is allocated to multiple parity groups.
     */
    private String[] parityGroupIds;

    /**
     * Resource group ID.
     * Reference to {@link ResourceGroupEntity}.
     */
    private Integer resourceGroupId;

    /**
     * No-argument constructor; all boxed and array fields start as null and uk starts at 0.
     */
    public LdevEntity() {
    }

    /**
     * Exposes the DbUnique key through the DatabaseEntity contract.
     */
    @Override
    public long getUk() {
        return uk;
    }

    @Override
    public void setUk(long uk) {
        this.uk = uk;
    }

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }

    public Integer getLdevId() {
        return ldevId;
    }

    public void setLdevId(Integer ldevId) {
        this.ldevId = ldevId;
    }

    public Integer getClprId() {
        return clprId;
    }

    public void setClprId(Integer clprId) {
        this.clprId = clprId;
    }

    /**
     * Column is declared VARCHAR(16) through DbVarCharType, so longer values may not fit the
     * stored column.
     */
    public String getEmulationType() {
        return emulationType;
    }

    public void setEmulationType(String emulationType) {
        this.emulationType = emulationType;
    }

    public String getByteFormatCapacity() {
        return byteFormatCapacity;
    }

    public void setByteFormatCapacity(String byteFormatCapacity) {
        this.byteFormatCapacity = byteFormatCapacity;
    }

    public Long getBlockCapacity() {
        return blockCapacity;
    }

    public void setBlockCapacity(Long blockCapacity) {
        this.blockCapacity = blockCapacity;
    }

    public Integer getComposingPoolId() {
        return composingPoolId;
    }

    public void setComposingPoolId(Integer composingPoolId) {
        this.composingPoolId = composingPoolId;
    }

    /**
     * Returns the stored array itself, not a copy; changes a caller makes to it show up in this
     * entity.
     */
    public String[] getAttributes() {
        return attributes;
    }

    /**
     * Keeps the array reference as given; null means no attributes were recorded.
     */
    public void setAttributes(String[] attributes) {
        this.attributes = attributes;
    }

    public String getRaidLevel() {
        return raidLevel;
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

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public String getDriveByteFormatCapacity() {
        return driveByteFormatCapacity;
    }

    public void setDriveByteFormatCapacity(String driveByteFormatCapacity) {
        this.driveByteFormatCapacity = driveByteFormatCapacity;
    }

    public Long getDriveBlockCapacity() {
        return driveBlockCapacity;
    }

    public void setDriveBlockCapacity(Long driveBlockCapacity) {
        this.driveBlockCapacity = driveBlockCapacity;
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

    public Integer getMpBladeId() {
        return mpBladeId;
    }

    public void setMpBladeId(Integer mpBladeId) {
        this.mpBladeId = mpBladeId;
    }

    public Integer getQuorumDiskId() {
        return quorumDiskId;
    }

    public void setQuorumDiskId(Integer quorumDiskId) {
        this.quorumDiskId = quorumDiskId;
    }

    public String getQuorumStorageSerialNumber() {
        return quorumStorageSerialNumber;
    }

    public void setQuorumStorageSerialNumber(String quorumStorageSerialNumber) {
        this.quorumStorageSerialNumber = quorumStorageSerialNumber;
    }

    /**
     * Stored as the QuorumStorageTypeId enum rather than a string; null when the LDEV has no
     * quorum disk data.
     */
    public QuorumStorageTypeId getQuorumStorageTypeId() {
        return quorumStorageTypeId;
    }

    public void setQuorumStorageTypeId(QuorumStorageTypeId quorumStorageTypeId) {
        this.quorumStorageTypeId = quorumStorageTypeId;
    }

    public Integer getPoolId() {
        return poolId;
    }

    public void setPoolId(Integer poolId) {
        this.poolId = poolId;
    }

    public Long getNumOfUsedBlock() {
        return numOfUsedBlock;
    }

    public void setNumOfUsedBlock(Long numOfUsedBlock) {
        this.numOfUsedBlock = numOfUsedBlock;
    }

    /**
     * Null means relocation state is unknown; unboxing a null value throws NullPointerException.
     */
    public Boolean getIsRelocationEnabled() {
        return isRelocationEnabled;
    }

    public void setIsRelocationEnabled(Boolean isRelocationEnabled) {
        this.isRelocationEnabled = isRelocationEnabled;
    }

    public String getTierLevel() {
        return tierLevel;
    }

    public void setTierLevel(String tierLevel) {
        this.tierLevel = tierLevel;
    }

    public Long getUsedCapacityPerTierLevel1() {
        return usedCapacityPerTierLevel1;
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

    public String getTierLevelForNewPageAllocation() {
        return tierLevelForNewPageAllocation;
    }

    public void setTierLevelForNewPageAllocation(String tierLevelForNewPageAllocation) {
        this.tierLevelForNewPageAllocation = tierLevelForNewPageAllocation;
    }

    /**
     * Null means no value was stored; per the field comment, 0 means the V-VOL is not subject to
     * full allocation.
     */
    public Long getFullAllocationCapacity() {
        return fullAllocationCapacity;
    }

    public void setFullAllocationCapacity(Long fullAllocationCapacity) {
        this.fullAllocationCapacity = fullAllocationCapacity;
    }

    /**
     * Boxed like the other flags; test for null before treating it as true or false.
     */
    public Boolean getIsFullAllocationEnabled() {
        return isFullAllocationEnabled;
    }

    public void setIsFullAllocationEnabled(Boolean isFullAllocationEnabled) {
        this.isFullAllocationEnabled = isFullAllocationEnabled;
    }

    public Long getUsedCapacityForSnapshot() {
        return usedCapacityForSnapshot;
    }

    public void setUsedCapacityForSnapshot(Long usedCapacityForSnapshot) {
        this.usedCapacityForSnapshot = usedCapacityForSnapshot;
    }

    public Boolean getIsDefined() {
        return isDefined;
    }

    public void setIsDefined(Boolean isDefined) {
        this.isDefined = isDefined;
    }

    public Integer getSnapshotPoolId() {
        return snapshotPoolId;
    }

    public void setSnapshotPoolId(Integer snapshotPoolId) {
        this.snapshotPoolId = snapshotPoolId;
    }

    public String getDataReductionStatus() {
        return dataReductionStatus;
    }

    public void setDataReductionStatus(String dataReductionStatus) {
        this.dataReductionStatus = dataReductionStatus;
    }

    public String getDataReductionMode() {
        return dataReductionMode;
    }

    public void setDataReductionMode(String dataReductionMode) {
        this.dataReductionMode = dataReductionMode;
    }

    public Integer getVirtualLdevId() {
        return virtualLdevId;
    }

    public void setVirtualLdevId(Integer virtualLdevId) {
        this.virtualLdevId = virtualLdevId;
    }

    /**
     * Returns the stored array itself, not a copy; one LDEV may list several parity groups.
     */
    public String[] getParityGroupIds() {
        return parityGroupIds;
    }

    /**
     * Keeps the caller's array reference as given; null is accepted.
     */
    public void setParityGroupIds(String[] parityGroupIds) {
        this.parityGroupIds = parityGroupIds;
    }

    public Integer getResourceGroupId() {
        return resourceGroupId;
    }

    public void setResourceGroupId(Integer resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }
}
