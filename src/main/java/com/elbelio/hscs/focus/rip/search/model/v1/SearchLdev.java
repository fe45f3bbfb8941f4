/*
 * Holds every column the search database keeps for one ldev of a local storage. Its values are
 * boxed types and arrays, which the getters return exactly as the setters stored them, with no
 * checks, defaults or conversion. Null in any field means the value was never set. Nothing here
 * derives one field from another, so related figures such as the two capacity forms or the
 * per-tier usages stay consistent only if the code that fills them keeps them so. The self
 * property wraps a single-table "ldevs" row under the key "ldev", matching the shape of the joined
 * views.
 */
package com.elbelio.hscs.focus.rip.search.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.rest.enums.QuorumStorageTypeId;

import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * LDEV of a local storage as held in the search database (view "ldevs").
 */
@XmlRootElement(name = "ldev")
public class SearchLdev extends BodyRootModelBase {

    /**
     * Paired with ldevId to place the row; the model itself does not require either of them to be
     * set.
     */
    private String storageDeviceId;

    /**
     * Integer wrapper, so it can be null; it is a separate field from virtualLdevId, and neither
     * is filled from the other.
     */
    private Integer ldevId;

    private Integer clprId;

    private String emulationType;

    /**
     * Capacity as text, kept apart from the numeric blockCapacity below; neither setter touches
     * the other field, so a caller that changes one form must set the other too.
     */
    private String byteFormatCapacity;

    private Long blockCapacity;

    /**
     * Three pool ids are kept, composingPoolId, poolId and snapshotPoolId; they are distinct
     * fields, and none is filled from another.
     */
    private Integer composingPoolId;

    /**
     * The getter hands back the same array the setter received, not a copy, so a caller that
     * alters its elements alters this model; null and an empty array are distinct.
     */
    private String[] attributes;

    private String raidLevel;

    private String raidType;

    private String driveType;

    /**
     * Same split as the ldev capacity: the text form here and the numeric driveBlockCapacity next,
     * each set on its own.
     */
    private String driveByteFormatCapacity;

    private Long driveBlockCapacity;

    private String label;

    private String status;

    private Integer mpBladeId;

    /**
     * The three quorum fields are independent; nothing here requires them to be set together or
     * all left null.
     */
    private Integer quorumDiskId;

    private String quorumStorageSerialNumber;

    /**
     * Typed as the QuorumStorageTypeId enum, unlike the string fields around it, so only its
     * constants or null can be held.
     */
    private QuorumStorageTypeId quorumStorageTypeId;

    private Integer poolId;

    private Long numOfUsedBlock;

    /**
     * Boolean wrapper, so null stands apart from false; the getter is named
     * getIsRelocationEnabled, so bean-based mapping names the property isRelocationEnabled, as it
     * does for isFullAllocationEnabled and isDefined.
     */
    private Boolean isRelocationEnabled;

    private String tierLevel;

    /**
     * One Long per tier level, three in all, rather than an array; each is set and read on its
     * own, so another tier would need a new field with its own accessors.
     */
    private Long usedCapacityPerTierLevel1;

    private Long usedCapacityPerTierLevel2;

    private Long usedCapacityPerTierLevel3;

    private String tierLevelForNewPageAllocation;

    /**
     * Stored whether or not isFullAllocationEnabled is true; nothing here ties the capacity to
     * that flag.
     */
    private Long fullAllocationCapacity;

    private Boolean isFullAllocationEnabled;

    private Long usedCapacityForSnapshot;

    private Boolean isDefined;

    private Integer snapshotPoolId;

    private String dataReductionStatus;

    private String dataReductionMode;

    private Integer virtualLdevId;

    /**
     * An array, so one ldev can list several ids; like attributes, the array is shared with the
     * caller rather than copied.
     */
    private String[] parityGroupIds;

    private Integer resourceGroupId;

    /**
     * The ldev of one row when this model is the root of the "ldevs" view; it is written under the
     * name "ldev", like the entries of the views that join several tables.
     */
    private SearchLdev self;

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

    public String[] getAttributes() {
        return attributes;
    }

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

    public Long getFullAllocationCapacity() {
        return fullAllocationCapacity;
    }

    public void setFullAllocationCapacity(Long fullAllocationCapacity) {
        this.fullAllocationCapacity = fullAllocationCapacity;
    }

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

    public String[] getParityGroupIds() {
        return parityGroupIds;
    }

    public void setParityGroupIds(String[] parityGroupIds) {
        this.parityGroupIds = parityGroupIds;
    }

    public Integer getResourceGroupId() {
        return resourceGroupId;
    }

    public void setResourceGroupId(Integer resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }

    /**
     * Both accessors carry the same JSON name, so reading and writing use the key "ldev"; without
     * the annotations, Jackson would name the property "self" after the accessors.
     */
    @JsonProperty("ldev")
    public SearchLdev getSelf() {
        return self;
    }

    @JsonProperty("ldev")
    public void setSelf(SearchLdev self) {
        this.self = self;
    }
}
