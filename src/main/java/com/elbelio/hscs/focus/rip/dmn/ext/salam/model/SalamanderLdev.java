/*
 * Holds one LDEV record as a flat set of nullable values: every field is a boxed number or
 * Boolean, a String, an array or a list, and each getter returns exactly what its setter last
 * stored, or null before any set. No method reads or writes more than one field, so related
 * values, such as blockCapacity and byteFormatCapacity or numOfParityGroups and parityGroupIds,
 * are never derived from or checked against each other. Create it with the no-argument constructor
 * and call setters in any order; nothing depends on call sequence.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

import java.util.List;

/**
 * A model object for Salamander ldev object.
 * 
 */
public class SalamanderLdev extends ModelBase{
	
	/**
	 * Integer rather than int, so an unset ID reads as null instead of 0; unboxing it into an int
	 * while it is null throws NullPointerException.
	 */
	private Integer ldevId;
	/**
	 * Stored apart from ldevId; setting either ID leaves the other unchanged.
	 */
	private Integer virtualLdevId;
	private String emulationType;
	private String ssid;
	private Integer resourceGroupId;
	private Integer clprId;
	/**
	 * Text form of the capacity, held independently of blockCapacity: neither setter converts into
	 * the other, so a caller changing one must set both to keep them consistent.
	 */
	private String byteFormatCapacity;
	/**
	 * Long, so counts above Integer.MAX_VALUE (2,147,483,647) fit without overflow.
	 */
	private Long blockCapacity;
	/**
	 * A count stored as given; nothing in this class computes it.
	 */
	private Integer numOfPorts;
	/**
	 * Stored by reference: setAttributes keeps the caller's array and getAttributes returns that
	 * same array, so writing an element through either side changes what this object reports.
	 */
	private String[] attributes;
	private String label;
	private String  status;
	private String operationType;
	/**
	 * Integer with no range enforced; any value, including negatives or null, is kept as set.
	 */
	private Integer preparingOperationProgressRate;
	private Integer mpBladeId;
	/**
	 * Three states: true, false, and null when unset; using the getter's result directly as an if
	 * condition throws NullPointerException in the null case.
	 */
	private Boolean isAluaEnabled;
	private String raidLevel;
	private String raidType;
	private Integer numOfParityGroups;
	/**
	 * Its length is not tied to numOfParityGroups; for example, a count of 2 beside a one-element
	 * array is stored as is. Like attributes, the array is shared by reference with callers.
	 */
	private String[] parityGroupIds; 
	private String driveByteFormatCapacity;
	/**
	 * Pairs with driveByteFormatCapacity the same way blockCapacity pairs with byteFormatCapacity:
	 * both are set separately and never reconciled.
	 */
	private Long driveBlockCapacity;
	private String driveType;
	private Integer poolId;
	
	/**
	 * Long like the other block counts; arithmetic on the unboxed value throws
	 * NullPointerException while it is null.
	 */
	private Long numOfUsedBlock;
	/**
	 * Kept apart from poolId and composingPoolId; all three pool IDs are separate nullable fields.
	 */
	private Integer snapshotPoolId;
	private Boolean isRelocationEnabled;
	
	
	/**
	 * A String here, whereas SalamanderTier keeps tierLevel as an Integer, so matching this value
	 * against a tier needs a conversion.
	 */
	private String tierLevel;
	/**
	 * Each tier level has its own field and no total is kept; a caller wanting the sum must add
	 * all three and handle any that are null.
	 */
	private Long usedCapacityPerTierLevel1;
	private Long usedCapacityPerTierLevel2;
	private Long usedCapacityPerTierLevel3;
	private String tierLevelForNewPageAllocation;
	/**
	 * Minimum and maximum are separate fields with separate setters, and nothing here compares
	 * them, so a minimum above the maximum is stored unchanged. Only tier levels 1 and 3 have such
	 * rates.
	 */
	private Integer tier1AllocationRateMin;
	private Integer tier1AllocationRateMax;
	private Integer tier3AllocationRateMin;
	private Integer tier3AllocationRateMax;
	
	/**
	 * Independent of isFullAllocationEnabled; either may be set without the other.
	 */
	private Long fullAllocationCapacity;
	private Boolean isFullAllocationEnabled;
	private String dataReductionStatus;
	/**
	 * Like preparingOperationProgressRate, an unchecked Integer that may be null.
	 */
	private Integer dataReductionProgressRate;
	private String dataReductionMode;
	private String externalVendorId;
	private String externalProductId;
	private String externalVolumeId;
	/**
	 * A second String alongside externalVolumeId; the two setters never copy between them.
	 */
	private String externalVolumeIdString;
	private Integer numOfExternalPorts;
	/**
	 * Holds the caller's list itself, and numOfExternalPorts is not derived from its size, so the
	 * two can disagree unless the caller sets both.
	 */
	private List<SalamanderExternalPorts> externalPorts;
	/**
	 * The three quorum fields are independent nullable values; none is required by the others.
	 */
	private Integer quorumDiskId;
	private String quorumStorageSerialNumber;
	private String quorumStorageTypeId;
	private Integer composingPoolId;
	private Long usedCapacityForSnapshot;
	
	/**
	 * Public and argument-free so reflection-based binders can create the object before calling
	 * setters; every field starts as null.
	 */
	public SalamanderLdev() {
		super();
	}
	
	/**
	 * @return the ldevId
	 */
	public Integer getLdevId(){
		return ldevId;
	}

	/**
	 * @param ldevId the ldevId to set
	 */
	public void setLdevId(Integer ldevId){
		this.ldevId=ldevId;
	}

	/**
	 * @return the virtualLdevId
	 */
	public Integer getVirtualLdevId(){
		return virtualLdevId;
	}

	/**
	 * @param virtualLdevId the virtualLdevId to set
	 */
	public void setVirtualLdevId(Integer virtualLdevId){
		this.virtualLdevId=virtualLdevId;
	}

	/**
	 * @return the emulationType
	 */
	public String getEmulationType(){
		return emulationType;
	}

	/**
	 * @param emulationType the emulationType to set
	 */
	public void setEmulationType(String emulationType){
		this.emulationType=emulationType;
	}

	/**
	 * @return the ssid
	 */
	public String getSsid(){
		return ssid;
	}

	/**
	 * @param ssid the ssid to set
	 */
	public void setSsid(String ssid){
		this.ssid=ssid;
	}

	/**
	 * @return the resourceGroupId
	 */
	public Integer getResourceGroupId(){
		return resourceGroupId;
	}

	/**
	 * @param resourceGroupId the resourceGroupId to set
	 */
	public void setResourceGroupId(Integer resourceGroupId){
		this.resourceGroupId=resourceGroupId;
	}

	/**
	 * @return the clprId
	 */
	public Integer getClprId(){
		return clprId;
	}

	/**
	 * @param clprId the clprId to set
	 */
	public void setClprId(Integer clprId){
		this.clprId=clprId;
	}

	/**
	 * @return the byteFormatCapacity
	 */
	public String getByteFormatCapacity(){
		return byteFormatCapacity;
	}

	/**
	 * @param byteFormatCapacity the byteFormatCapacity to set
	 */
	public void setByteFormatCapacity(String byteFormatCapacity){
		this.byteFormatCapacity=byteFormatCapacity;
	}

	/**
	 * @return the blockCapacity
	 */
	public Long getBlockCapacity(){
		return blockCapacity;
	}

	/**
	 * @param blockCapacity the blockCapacity to set
	 */
	public void setBlockCapacity(Long blockCapacity){
		// Leaves byteFormatCapacity as it was.
		this.blockCapacity=blockCapacity;
	}

	/**
	 * @return the numOfPorts
	 */
	public Integer getNumOfPorts(){
		return numOfPorts;
	}

	/**
	 * @param numOfPorts the numOfPorts to set
	 */
	public void setNumOfPorts(Integer numOfPorts){
		this.numOfPorts=numOfPorts;
	}

	/**
	 * @return the attributes
	 */
	public String[] getAttributes(){
		// Returns the stored array itself, not a copy, or null if setAttributes was never called.
		return attributes;
	}

	/**
	 * @param attributes the attributes to set
	 */
	public void setAttributes(String[] attributes){
		this.attributes=attributes;
	}

	/**
	 * @return the label
	 */
	public String getLabel(){
		return label;
	}

	/**
	 * @param label the label to set
	 */
	public void setLabel(String label){
		this.label=label;
	}

	/**
	 * @return the status
	 */
	public String getStatus(){
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status){
		this.status=status;
	}

	/**
	 * @return the operationType
	 */
	public String getOperationType(){
		return operationType;
	}

	/**
	 * @param operationType the operationType to set
	 */
	public void setOperationType(String operationType){
		this.operationType=operationType;
	}

	/**
	 * @return the preparingOperationProgressRate
	 */
	public Integer getPreparingOperationProgressRate(){
		return preparingOperationProgressRate;
	}

	/**
	 * @param preparingOperationProgressRate the preparingOperationProgressRate to set
	 */
	public void setPreparingOperationProgressRate(Integer preparingOperationProgressRate){
		this.preparingOperationProgressRate=preparingOperationProgressRate;
	}

	/**
	 * @return the mpBladeId
	 */
	public Integer getMpBladeId(){
		return mpBladeId;
	}

	/**
	 * @param mpBladeId the mpBladeId to set
	 */
	public void setMpBladeId(Integer mpBladeId){
		this.mpBladeId=mpBladeId;
	}

	/**
	 * @return the isAluaEnabled
	 */
	public Boolean getIsAluaEnabled(){
		// Uses the get prefix because the field is a boxed Boolean, so by JavaBeans naming the
		// exposed property is isAluaEnabled; the same holds for getIsRelocationEnabled and
		// getIsFullAllocationEnabled.
		return isAluaEnabled;
	}

	/**
	 * @param isAluaEnabled the isAluaEnabled to set
	 */
	public void setIsAluaEnabled(Boolean isAluaEnabled){
		this.isAluaEnabled=isAluaEnabled;
	}

	/**
	 * @return the raidLevel
	 */
	public String getRaidLevel(){
		return raidLevel;
	}

	/**
	 * @param raidLevel the raidLevel to set
	 */
	public void setRaidLevel(String raidLevel){
		this.raidLevel=raidLevel;
	}

	/**
	 * @return the raidType
	 */
	public String getRaidType(){
		return raidType;
	}

	/**
	 * @param raidType the raidType to set
	 */
	public void setRaidType(String raidType){
		this.raidType=raidType;
	}

	/**
	 * @return the numOfParityGroups
	 */
	public Integer getNumOfParityGroups(){
		return numOfParityGroups;
	}

	/**
	 * @param numOfParityGroups the numOfParityGroups to set
	 */
	public void setNumOfParityGroups(Integer numOfParityGroups){
		// Stores the count only; parityGroupIds keeps its own length.
		this.numOfParityGroups=numOfParityGroups;
	}

	/**
	 * @return the parityGroupIds
	 */
	public String[] getParityGroupIds(){
		// Same reference sharing as getAttributes: callers receive the live array.
		return parityGroupIds;
	}

	/**
	 * @param parityGroupIds the parityGroupIds to set
	 */
	public void setParityGroupIds(String[] parityGroupIds){
		this.parityGroupIds=parityGroupIds;
	}

	/**
	 * @return the driveByteFormatCapacity
	 */
	public String getDriveByteFormatCapacity(){
		return driveByteFormatCapacity;
	}

	/**
	 * @param driveByteFormatCapacity the driveByteFormatCapacity to set
	 */
	public void setDriveByteFormatCapacity(String driveByteFormatCapacity){
		this.driveByteFormatCapacity=driveByteFormatCapacity;
	}

	/**
	 * @return the driveBlockCapacity
	 */
	public Long getDriveBlockCapacity(){
		return driveBlockCapacity;
	}

	/**
	 * @param driveBlockCapacity the driveBlockCapacity to set
	 */
	public void setDriveBlockCapacity(Long driveBlockCapacity){
		this.driveBlockCapacity=driveBlockCapacity;
	}

	/**
	 * @return the driveType
	 */
	public String getDriveType(){
		return driveType;
	}

	/**
	 * @param driveType the driveType to set
	 */
	public void setDriveType(String driveType){
		this.driveType=driveType;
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

	public Integer getSnapshotPoolId() {
		return snapshotPoolId;
	}

	public void setSnapshotPoolId(Integer snapshotPoolId) {
		this.snapshotPoolId = snapshotPoolId;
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

	/**
	 * Like every setter here, accepts null, which clears the value back to unset.
	 */
	public void setTierLevelForNewPageAllocation(
			String tierLevelForNewPageAllocation) {
		this.tierLevelForNewPageAllocation = tierLevelForNewPageAllocation;
	}

	public Integer getTier1AllocationRateMin() {
		return tier1AllocationRateMin;
	}

	public void setTier1AllocationRateMin(Integer tier1AllocationRateMin) {
		this.tier1AllocationRateMin = tier1AllocationRateMin;
	}

	public Integer getTier1AllocationRateMax() {
		return tier1AllocationRateMax;
	}

	public void setTier1AllocationRateMax(Integer tier1AllocationRateMax) {
		this.tier1AllocationRateMax = tier1AllocationRateMax;
	}

	public Integer getTier3AllocationRateMin() {
		return tier3AllocationRateMin;
	}

	public void setTier3AllocationRateMin(Integer tier3AllocationRateMin) {
		this.tier3AllocationRateMin = tier3AllocationRateMin;
	}

	public Integer getTier3AllocationRateMax() {
		return tier3AllocationRateMax;
	}

	public void setTier3AllocationRateMax(Integer tier3AllocationRateMax) {
		this.tier3AllocationRateMax = tier3AllocationRateMax;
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

	public String getExternalVendorId() {
		return externalVendorId;
	}

	public void setExternalVendorId(String externalVendorId) {
		this.externalVendorId = externalVendorId;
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

	public String getExternalVolumeIdString() {
		return externalVolumeIdString;
	}

	public void setExternalVolumeIdString(String externalVolumeIdString) {
		this.externalVolumeIdString = externalVolumeIdString;
	}

	public Integer getNumOfExternalPorts() {
		return numOfExternalPorts;
	}

	public void setNumOfExternalPorts(Integer numOfExternalPorts) {
		this.numOfExternalPorts = numOfExternalPorts;
	}

	/**
	 * Returns the live list, or null if never set; adding to it changes this object's contents.
	 */
	public List<SalamanderExternalPorts> getExternalPorts() {
		return externalPorts;
	}

	/**
	 * Does not update numOfExternalPorts; set that separately when the list changes.
	 */
	public void setExternalPorts(List<SalamanderExternalPorts> externalPorts) {
		this.externalPorts = externalPorts;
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

	public String getQuorumStorageTypeId() {
		return quorumStorageTypeId;
	}

	public void setQuorumStorageTypeId(String quorumStorageTypeId) {
		this.quorumStorageTypeId = quorumStorageTypeId;
	}

	public Integer getComposingPoolId() {
		return composingPoolId;
	}

	public void setComposingPoolId(Integer composingPoolId) {
		this.composingPoolId = composingPoolId;
	}

	/**
	 * Returns null until setUsedCapacityForSnapshot is called, as with every other getter in this
	 * class.
	 */
	public Long getUsedCapacityForSnapshot() {
		return usedCapacityForSnapshot;
	}

	public void setUsedCapacityForSnapshot(Long usedCapacityForSnapshot) {
		this.usedCapacityForSnapshot = usedCapacityForSnapshot;
	}
}
