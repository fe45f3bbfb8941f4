/*
 * Holds the fields of one ldev as a mutable bean. It extends BodyRootModelBase and is marked as a
 * JAXB root element, so a whole instance can be bound to and from a body. Per-field annotations
 * carry settings that other framework classes apply: MapCvt names a converter (ToInt, ToLong or
 * ToEnum), and the ValidateCondition family declares limits or patterns. The class itself checks
 * nothing, and apart from addPort each method only reads or writes one field. Every field is a
 * wrapper, array, list or object type, so an unset value stays null and can be told apart from 0
 * or false.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToEnum;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToLong;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelNestObject;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionLong;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;
import com.elbelio.hscs.focus.rip.rest.enums.QuorumStorageTypeId;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * No element name is given, so JAXB's default rule derives the root element name from the class
 * name, giving ldev. The class-level ValidateCondition that follows points at an XML rules file by
 * resource name, and the field-level annotations add their own per-field conditions.
 */
@XmlRootElement
@ValidateCondition(xml = "validation-ldev-put-post-delete.xml")
public class Ldev extends BodyRootModelBase {

  /**
   * Converted with ToInt and declared with limits 0 and 65279. The range fields below shift these
   * limits by one: startLdevId tops out at 65278 and endLdevId starts at 1. So a start of 65279 or
   * an end of 0 falls outside its own declared limits, even though either value is inside ldevId's
   * limits.
   */
  @MapCvt(value = ToInt.class, type = 1)
  @ValidateConditionInt(value = "ldevId", min = 0, max = 65279)
  private Integer ldevId;

  /**
   * Null when the body omits it, because nothing here supplies a default, so readers have to treat
   * null separately from false.
   */
  private Boolean isParallelExecutionEnabled;

  /**
   * Declared limits 0 to 65278, one below ldevId's upper limit. No annotation here relates
   * startLdevId to endLdevId, so any ordering between the two is not expressed by this class.
   */
  @MapCvt(value = ToInt.class, type = 1)
  @ValidateConditionInt(value = "startLdevId", min = 0, max = 65278)
  private Integer startLdevId;

  /**
   * Declared limits 1 to 65279. Combined with startLdevId's upper limit of 65278, a range can
   * still reach the highest ldevId, for example start 65278 and end 65279.
   */
  @MapCvt(value = ToInt.class, type = 1)
  @ValidateConditionInt(value = "endLdevId", min = 1, max = 65279)
  private Integer endLdevId;

  /**
   * Unlike ldevId, physicalLdevId and virtualLdevId carry no MapCvt or range annotation, so no
   * conversion or bounds are declared for them.
   */
  private Integer physicalLdevId;

  private Integer virtualLdevId;

  private String virtualStorageModel;

  private String virtualSerialNumber;

  private Integer virtualStorageId;


  private String virtualModel;

  private Integer clprId;

  private String emulationType;

  /**
   * The pattern has two alternatives: digits followed by one unit letter T, G, M or K in either
   * case, anchored only at the end, or the word all in any mix of case. For example 100G and 5t
   * fit the first alternative and ALL fits the second, while 100GB fits neither. 1.5G passes only
   * if the validator searches rather than matching the whole string, because the trailing 5G alone
   * matches the first alternative.
   */
  @ValidateConditionString(value = "byteFormatCapacity", regexp = "([0-9]+(T|t|G|g|M|m|K|k)$)|([aA][lL][lL])")
  private String byteFormatCapacity;

  /**
   * Converted with ToLong. Unlike the Int conditions above, this ValidateConditionLong names only
   * the field and declares no min or max.
   */
  @MapCvt(value = ToLong.class, type = 1)
  @ValidateConditionLong("blockCapacity")
  private Long blockCapacity;

  private Integer numOfPorts;

  /**
   * Stays null until setPorts or addPort runs; addPort creates the list on its first call.
   */
  private List<Ports> ports;

  private Integer composingPoolId;

  /**
   * The getter and setter pass this array reference straight through without copying. Changes a
   * caller makes to the array afterwards therefore show in this model, and parityGroupIds and
   * portIds behave the same way.
   */
  private String[] attributes;

  private String raidLevel;
  private String raidType;
  private Integer numOfParityGroups;

  /**
   * Anchored at both ends: one or more digits, exactly one hyphen, then one or more digits. For
   * example 1-3 and 12-10 fit, while 1-, -3, 1-2-3 and 1_3 do not; the {1} matches nothing beyond
   * a single hyphen.
   */
  @ValidateConditionString(value = "parityGroupId", regexp = "^[0-9]+[-]{1}[0-9]+$")
  private String parityGroupId;

  /**
   * Uses the same digits-hyphen-digits pattern as parityGroupId, so 1-5 fits and 1-5-2 does not.
   */
  @ValidateConditionString(value = "externalParityGroupId", regexp = "^[0-9]+[-]{1}[0-9]+$")
  private String externalParityGroupId;

  /**
   * No pattern is declared on the array form, unlike the single parityGroupId above.
   */
  private String[] parityGroupIds;

  // drive properties
  private String driveType;
  private String driveByteFormatCapacity;
  private Long driveBlockCapacity;

  /**
   * Typed Object[], so the elements can be of any type, and nothing in this class constrains them.
   */
  private Object[] portIds;

  /**
   * Two alternatives. The first covers 2 to 32 characters: a first and last character from the
   * allowed set with up to 30 characters between them, where only those inner characters may also
   * be spaces. The second covers 0 to 2 set characters with no spaces. The set holds word
   * characters plus the listed symbols, and +-. inside the brackets forms a range from + to . that
   * also admits comma and hyphen. Under a whole-string match, vol 01 fits while a label with a
   * leading or trailing space does not.
   */
  @ValidateConditionString(value = "label", regexp = "^([\\w!#$%&'()+-.=@\\[\\]^`\\{\\}~,:\\\\/][\\w!#$%&'()+-.=@\\[\\]^`\\{\\}~,:\\\\/ ]{0,30}[\\w!#$%&'()+-.=@\\[\\]^`\\{\\}~,:\\\\/])|([\\w!#$%&'()+-.=@\\[\\]^`\\{\\}~,:\\\\/]{0,2})$", minLength = 0, maxLength = 32, defaultCheck = false)
  private String label;

  private String status;
  private String operationType;

  private Integer preparingOperationProgressRate;
  private Integer mpBladeId;
  private String ssid;

  // pool/tiering
  @ValidateConditionInt(value = "poolId", min = -1, max = 127)
  private Integer poolId;

  private Long numOfUsedBlock;
  private Boolean isRelocationEnabled;

  // tiering
  private String tierLevel;
  private Long usedCapacityPerTierLevel1;
  private Long usedCapacityPerTierLevel2;
  private Long usedCapacityPerTierLevel3;

  /**
   * One letter l, m or h, in either case. The group has no anchors, so whether longer text such as
   * high passes depends on whether the validator matches the whole string.
   */
  @ValidateConditionString(value = "tierLevelForNewPageAllocation", regexp = "(l|L|m|M|h|H)")
  private String tierLevelForNewPageAllocation;

  /**
   * These tier 1 and tier 3 rate bounds are plain Integers with no declared conditions. Nothing
   * here declares that a min must not exceed its max.
   */
  private Integer tier1AllocationRateMin;
  private Integer tier1AllocationRateMax;
  private Integer tier3AllocationRateMin;
  private Integer tier3AllocationRateMax;

  // thin provisioning
  private Long fullAllocationCapacity;
  private Boolean isFullAllocationEnabled;
  private Integer resourceGroupId;
  private Integer snapshotPoolId;

  // external volume
  private String externalVendorId;
  private String externalProductId;
  private String externalVolumeId;
  private String externalVolumeIdString;
  private String externalStorageSerialNumber;

  // external paths
  private Integer numOfExternalPorts;
  private List<ExternalPorts> externalPorts;

  /**
   * Of the fields that hold other model types, only tieringPolicy carries ModelNestObject; ports,
   * externalPorts, commandDevice and qos do not.
   */
  @ModelNestObject
  private TieringPolicyLdev tieringPolicy;

  // dedupe and compression
  private String dataReductionStatus;
  private Integer dataReductionProgressRate;
  private String dataReductionMode;

  /**
   * (?i) makes the anchored pattern case-insensitive, so INLINE, inline and Post_Process fit,
   * while POSTPROCESS and INLINE2 do not.
   */
  @ValidateConditionString(value = "dataReductionProcessMode", regexp = "(?i)^(POST_PROCESS|INLINE)$")
  private String dataReductionProcessMode;

  private Boolean isExpandedSpaceUsed;
  private Boolean isDataReductionDeleteForceExecute;

  private Boolean isAluaEnabled;
  /**
   * The saving ratio is kept as a String while the saving block figures below are Longs, so no
   * numeric parsing of the ratio happens in this model.
   */
  private String  dataReductionTotalSavingRatio;
  private Boolean isDataReductionTotalSavingBlockAvailable;
  private Long dataReductionTotalSavingBlock;
  private Long dataReductionSavingBlockCompression;
  private Long dataReductionSavingBlockDeduplication;
  private Long dataReductionSavingBlockReclaim;

  private Long dataReductionSystemBlock;
  private Long dataReductionPreUsedBlock;
  private Long dataReductionPoolBlock;

  private Long slotSize;
  private Boolean readOnly;
  private Boolean isDataDirectMapping;
  private Integer dataDirectMappingLdevId;

  private CommandDevice commandDevice;

  private String cacheResidencyMode;
  private Long usedCapacity;

  private String relocationPriority;

  private String conglomerateLunDevice;
  private String virtualEmulationType;
  private Integer virtualSsId;
  private Boolean isVirtualCvs;

  private Qos qos;

  private String externalDriveTypeName;

  private String  naaId;

  // quorum
  private Integer quorumDiskId;
  private String quorumStorageSerialNumber;
  /**
   * ToEnum is given QuorumStorageTypeId as its generic type, which tells the converter which enum
   * to produce. That is why the field is typed as the enum rather than as a String.
   */
  @MapCvt(value = ToEnum.class, type = 1, genericType = QuorumStorageTypeId.class)
  private QuorumStorageTypeId quorumStorageTypeId;
  private String physicalSerialNumber;

  // snapshot
  private Long usedCapacityForSnapshot;
  private Long usedTotalCapacityForSnapshot;
  private Long garbageDataCapacityForSnapshot;
  private String deletingGarbageDataStatusForSnapshot;
  private Integer deletingGarbageDataProgressRateForSnapshot;

  /**
   * Stays null until setGuardStatuses runs, and unlike ports there is no add helper that creates
   * it on demand.
   */
  private List<String> guardStatuses;

  public String getByteFormatCapacity() {
    return byteFormatCapacity;
  }

  public void setByteFormatCapacity(String byteFormatCapacity) {
    this.byteFormatCapacity = byteFormatCapacity;
  }

  public List<ExternalPorts> getExternalPorts() {
    return externalPorts;
  }

  public Object[] getPortIds() {
    return portIds;
  }

  public void setPortIds(Object[] portIds) {
    this.portIds = portIds;
  }

  public String getDriveByteFormatCapacity() {
    return driveByteFormatCapacity;
  }

  public void setDriveByteFormatCapacity(String driveByteFormatCapacity) {
    this.driveByteFormatCapacity = driveByteFormatCapacity;
  }

  public void setExternalPorts(List<ExternalPorts> externalPorts) {
    this.externalPorts = externalPorts;
  }

  public Integer getPreparingOperationProgressRate() {
    return preparingOperationProgressRate;
  }

  public void setPreparingOperationProgressRate(Integer preparingOperationProgressRate) {
    this.preparingOperationProgressRate = preparingOperationProgressRate;
  }

  /**
   * Returns null when the id was never set; unboxing that result into an int throws
   * NullPointerException.
   */
  public Integer getLdevId() {
    return ldevId;
  }

  public void setLdevId(Integer ldevId) {
    this.ldevId = ldevId;
  }

  /**
   * Because the field is a Boolean wrapper, its accessor uses the get prefix. This gives a bean
   * property named isRelocationEnabled that matches the field, since the JavaBeans is-prefix
   * applies only to primitive boolean.
   */
  public Boolean getIsRelocationEnabled() {
    return isRelocationEnabled;
  }

  public void setIsRelocationEnabled(Boolean isRelocationEnabled) {
    this.isRelocationEnabled = isRelocationEnabled;
  }

  public Long getBlockCapacity() {
    return blockCapacity;
  }

  public void setBlockCapacity(Long blockCapacity) {
    this.blockCapacity = blockCapacity;
  }

  public Integer getPoolId() {
    return poolId;
  }

  public Integer getComposingPoolId() {
    return composingPoolId;
  }

  public String getExternalParityGroupId() {
    return externalParityGroupId;
  }

  public void setExternalParityGroupId(String externalParityGroupId) {
    this.externalParityGroupId = externalParityGroupId;
  }

  public void setComposingPoolId(Integer composingPoolId) {
    this.composingPoolId = composingPoolId;
  }

  /**
   * Stores any value as given. The -1 to 127 limits are declared on the field for the validator
   * and are not checked here.
   */
  public void setPoolId(Integer poolId) {
    this.poolId = poolId;
  }

  public String getParityGroupId() {
    return parityGroupId;
  }

  public void setParityGroupId(String parityGroupId) {
    this.parityGroupId = parityGroupId;
  }

  public Integer getNumOfPorts() {
    return numOfPorts;
  }

  public void setNumOfPorts(Integer numOfPorts) {
    this.numOfPorts = numOfPorts;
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

  public Integer getNumOfParityGroups() {
    return numOfParityGroups;
  }

  public String[] getParityGroupIds() {
    return parityGroupIds;
  }

  public void setNumOfParityGroups(Integer numOfParityGroups) {
    this.numOfParityGroups = numOfParityGroups;
  }

  public Integer getPhysicalLdevId() {
    return physicalLdevId;
  }

  public void setPhysicalLdevId(Integer physicalLdevId) {
    this.physicalLdevId = physicalLdevId;
  }

  public Integer getVirtualLdevId() {
    return virtualLdevId;
  }

  public void setVirtualLdevId(Integer virtualLdevId) {
    this.virtualLdevId = virtualLdevId;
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

  public String getPhysicalSerialNumber() {
    return physicalSerialNumber;
  }

  public void setPhysicalSerialNumber(String physicalSerialNumber) {
    this.physicalSerialNumber = physicalSerialNumber;
  }

  public String getVirtualSerialNumber() {
    return virtualSerialNumber;
  }

  public void setVirtualSerialNumber(String virtualSerialNumber) {
    this.virtualSerialNumber = virtualSerialNumber;
  }

  public String getVirtualStorageModel() {
    return virtualStorageModel;
  }

  public void setVirtualStorageModel(String virtualStorageModel) {
    this.virtualStorageModel = virtualStorageModel;
  }

  public String getVirtualModel() {
    return virtualModel;
  }

  public void setVirtualModel(String virtualModel) {
    this.virtualModel = virtualModel;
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

  public Integer getSnapshotPoolId() {
    return snapshotPoolId;
  }

  public void setSnapshotPoolId(Integer snapshotPoolId) {
    this.snapshotPoolId = snapshotPoolId;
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

  public Integer getNumOfExternalPorts() {
    return numOfExternalPorts;
  }

  public void setNumOfExternalPorts(Integer numOfExternalPorts) {
    this.numOfExternalPorts = numOfExternalPorts;
  }

  public String getDataReductionTotalSavingRatio() {
    return dataReductionTotalSavingRatio;
  }

  public void setDataReductionTotalSavingRatio(String dataReductionTotalSavingRatio) {
    this.dataReductionTotalSavingRatio = dataReductionTotalSavingRatio;
  }

  public Boolean getIsDataReductionTotalSavingBlockAvailable() {
    return isDataReductionTotalSavingBlockAvailable;
  }

  public void setIsDataReductionTotalSavingBlockAvailable(Boolean isDataReductionTotalSavingBlockAvailable) {
    this.isDataReductionTotalSavingBlockAvailable = isDataReductionTotalSavingBlockAvailable;
  }

  public Long getDataReductionTotalSavingBlock() {
    return dataReductionTotalSavingBlock;
  }

  public void setDataReductionTotalSavingBlock(Long dataReductionTotalSavingBlock) {
    this.dataReductionTotalSavingBlock = dataReductionTotalSavingBlock;
  }

  public Long getDataReductionSavingBlockCompression() {
    return dataReductionSavingBlockCompression;
  }

  public void setDataReductionSavingBlockCompression(Long dataReductionSavingBlockCompression) {
    this.dataReductionSavingBlockCompression = dataReductionSavingBlockCompression;
  }

  public Long getDataReductionSavingBlockDeduplication() {
    return dataReductionSavingBlockDeduplication;
  }

  public void setDataReductionSavingBlockDeduplication(Long dataReductionSavingBlockDeduplication) {
    this.dataReductionSavingBlockDeduplication = dataReductionSavingBlockDeduplication;
  }

  public Long getDataReductionSavingBlockReclaim() {
    return dataReductionSavingBlockReclaim;
  }

  public void setDataReductionSavingBlockReclaim(Long dataReductionSavingBlockReclaim) {
    this.dataReductionSavingBlockReclaim = dataReductionSavingBlockReclaim;
  }

  public Long getDataReductionSystemBlock() {
    return dataReductionSystemBlock;
  }

  public void setDataReductionSystemBlock(Long dataReductionSystemBlock) {
    this.dataReductionSystemBlock = dataReductionSystemBlock;
  }

  public Long getDataReductionPreUsedBlock() {
    return dataReductionPreUsedBlock;
  }

  public void setDataReductionPreUsedBlock(Long dataReductionPreUsedBlock) {
    this.dataReductionPreUsedBlock = dataReductionPreUsedBlock;
  }

  public Long getDataReductionPoolBlock() {
    return dataReductionPoolBlock;
  }

  public void setDataReductionPoolBlock(Long dataReductionPoolBlock) {
    this.dataReductionPoolBlock = dataReductionPoolBlock;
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

  public Long getNumOfUsedBlock() {
    return numOfUsedBlock;
  }

  public void setNumOfUsedBlock(Long numOfUsedBlock) {
    this.numOfUsedBlock = numOfUsedBlock;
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

  public Long getUsedCapacityForSnapshot() {
    return usedCapacityForSnapshot;
  }

  public void setUsedCapacityForSnapshot(Long usedCapacityForSnapshot) {
    this.usedCapacityForSnapshot = usedCapacityForSnapshot;
  }

  public Long getDriveBlockCapacity() {
    return driveBlockCapacity;
  }

  public void setDriveBlockCapacity(Long driveBlockCapacity) {
    this.driveBlockCapacity = driveBlockCapacity;
  }

  public String getExternalVolumeIdString() {
    return externalVolumeIdString;
  }

  public void setExternalVolumeIdString(String externalVolumeIdString) {
    this.externalVolumeIdString = externalVolumeIdString;
  }

  public QuorumStorageTypeId getQuorumStorageTypeId() {
    return quorumStorageTypeId;
  }

  public void setQuorumStorageTypeId(QuorumStorageTypeId quorumStorageTypeId) {
    this.quorumStorageTypeId = quorumStorageTypeId;
  }

  /**
   * Returns the live list, or null if none was set, so adding to the returned list changes this
   * model.
   */
  public List<Ports> getPorts() {
    return ports;
  }

  /**
   * Keeps the caller's list by reference, so a later addPort appends into that same list. If the
   * list passed in is unmodifiable, addPort then throws UnsupportedOperationException.
   */
  public void setPorts(List<Ports> ports) {
    this.ports = ports;
  }

  /**
   * Creates an ArrayList on first use, then appends. Duplicate and null entries are both accepted
   * because ArrayList allows them, so adding the same port twice leaves two entries.
   */
  public void addPort(Ports port) {
    if (this.ports == null) {
      this.ports = new ArrayList<>();
    }
    this.ports.add(port);
  }

  /**
   * Stores the array without comparing its length to numOfParityGroups, because the two fields are
   * independent.
   */
  public void setParityGroupIds(String[] parityGroupIds) {
    this.parityGroupIds = parityGroupIds;
  }

  public TieringPolicyLdev getTieringPolicy() {
    return tieringPolicy;
  }

  public void setTieringPolicy(TieringPolicyLdev tieringPolicy) {
    this.tieringPolicy = tieringPolicy;
  }

  public Boolean getIsFullAllocationEnabled() {
    return isFullAllocationEnabled;
  }

  public void setIsFullAllocationEnabled(Boolean isFullAllocationEnabled) {
    this.isFullAllocationEnabled = isFullAllocationEnabled;
  }

  public String getTierLevelForNewPageAllocation() {
    return tierLevelForNewPageAllocation;
  }

  /**
   * Stores the letter exactly as given. The pattern accepts both cases, so l and L both reach this
   * field unchanged.
   */
  public void setTierLevelForNewPageAllocation(String tierLevelForNewPageAllocation) {
    this.tierLevelForNewPageAllocation = tierLevelForNewPageAllocation;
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

  public Boolean getIsExpandedSpaceUsed() {
    return isExpandedSpaceUsed;
  }

  public void setIsExpandedSpaceUsed(Boolean isExpandedSpaceUsed) {
    this.isExpandedSpaceUsed = isExpandedSpaceUsed;
  }


  public Boolean getIsDataReductionDeleteForceExecute() {
    return isDataReductionDeleteForceExecute;
  }

  public void setIsDataReductionDeleteForceExecute(Boolean isDataReductionDeleteForceExecute) {
    this.isDataReductionDeleteForceExecute = isDataReductionDeleteForceExecute;
  }

  public Boolean getIsAluaEnabled() {
    return isAluaEnabled;
  }

  public void setIsAluaEnabled(Boolean isAluaEnabled) {
    this.isAluaEnabled = isAluaEnabled;
  }

  public Integer getVirtualStorageId() {
    return virtualStorageId;
  }

  public void setVirtualStorageId(Integer virtualStorageId) {
    this.virtualStorageId = virtualStorageId;
  }

  public String getExternalStorageSerialNumber() {
    return externalStorageSerialNumber;
  }

  public void setExternalStorageSerialNumber(String externalStorageSerialNumber) {
    this.externalStorageSerialNumber = externalStorageSerialNumber;
  }

  public Boolean getIsParallelExecutionEnabled() {
    return isParallelExecutionEnabled;
  }

  public void setIsParallelExecutionEnabled(Boolean isParallelExecutionEnabled) {
    this.isParallelExecutionEnabled = isParallelExecutionEnabled;
  }

  public Integer getStartLdevId() {
    return startLdevId;
  }

  /**
   * Stores the value without checking it against endLdevId or against the limits declared on the
   * field.
   */
  public void setStartLdevId(Integer startLdevId) {
    this.startLdevId = startLdevId;
  }

  public Integer getEndLdevId() {
    return endLdevId;
  }

  /**
   * Stores the value without checking it against startLdevId, so an end below the start is kept as
   * given.
   */
  public void setEndLdevId(Integer endLdevId) {
    this.endLdevId = endLdevId;
  }

  public Long getSlotSize() {
    return slotSize;
  }

  public void setSlotSize(Long slotSize) {
    this.slotSize = slotSize;
  }

  /**
   * Because readOnly is a Boolean wrapper, its accessor is getReadOnly rather than isReadOnly,
   * which exposes a bean property named readOnly.
   */
  public Boolean getReadOnly() {
    return readOnly;
  }

  public void setReadOnly(Boolean readOnly) {
    this.readOnly = readOnly;
  }

  public Boolean getIsDataDirectMapping() {
    return isDataDirectMapping;
  }

  public void setIsDataDirectMapping(Boolean isDataDirectMapping) {
    this.isDataDirectMapping = isDataDirectMapping;
  }

  public Integer getDataDirectMappingLdevId() {
    return dataDirectMappingLdevId;
  }

  public void setDataDirectMappingLdevId(Integer dataDirectMappingLdevId) {
    this.dataDirectMappingLdevId = dataDirectMappingLdevId;
  }

  public CommandDevice getCommandDevice() {
    return commandDevice;
  }

  public void setCommandDevice(CommandDevice commandDevice) {
    this.commandDevice = commandDevice;
  }

  public String getCacheResidencyMode() {
    return cacheResidencyMode;
  }

  public void setCacheResidencyMode(String cacheResidencyMode) {
    this.cacheResidencyMode = cacheResidencyMode;
  }

  public Long getUsedCapacity() {
    return usedCapacity;
  }

  public void setUsedCapacity(Long usedCapacity) {
    this.usedCapacity = usedCapacity;
  }

  public String getRelocationPriority() {
    return relocationPriority;
  }

  public void setRelocationPriority(String relocationPriority) {
    this.relocationPriority = relocationPriority;
  }

  public String getConglomerateLunDevice() {
    return conglomerateLunDevice;
  }

  public void setConglomerateLunDevice(String conglomerateLunDevice) {
    this.conglomerateLunDevice = conglomerateLunDevice;
  }

  public String getVirtualEmulationType() {
    return virtualEmulationType;
  }

  public void setVirtualEmulationType(String virtualEmulationType) {
    this.virtualEmulationType = virtualEmulationType;
  }

  public Integer getVirtualSsId() {
    return virtualSsId;
  }

  public void setVirtualSsId(Integer virtualSsId) {
    this.virtualSsId = virtualSsId;
  }

  public Boolean getIsVirtualCvs() {
    return isVirtualCvs;
  }

  public void setIsVirtualCvs(Boolean isVirtualCvs) {
    this.isVirtualCvs = isVirtualCvs;
  }

  public String getExternalDriveTypeName() {
    return externalDriveTypeName;
  }

  public void setExternalDriveTypeName(String externalDriveTypeName) {
    this.externalDriveTypeName = externalDriveTypeName;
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

  public Integer getDeletingGarbageDataProgressRateForSnapshot() {
    return deletingGarbageDataProgressRateForSnapshot;
  }

  public void setDeletingGarbageDataProgressRateForSnapshot(Integer deletingGarbageDataProgressRateForSnapshot) {
    this.deletingGarbageDataProgressRateForSnapshot = deletingGarbageDataProgressRateForSnapshot;
  }

  public String getNaaId() {
    return naaId;
  }

  public void setNaaId(String naaId) {
    this.naaId = naaId;
  }

  public Qos getQos() {
    return qos;
  }

  public void setQos(Qos qos) {
    this.qos = qos;
  }

  public List<String> getGuardStatuses() {
    return guardStatuses;
  }

  /**
   * Keeps the caller's list by reference rather than copying it.
   */
  public void setGuardStatuses(List<String> guardStatuses) {
    this.guardStatuses = guardStatuses;
  }

  public String getDataReductionProcessMode() {
    return dataReductionProcessMode;
  }

  /**
   * Keeps the value in the case it was sent in. Because the pattern is case-insensitive, both
   * inline and INLINE can arrive here, so code that reads this field has to compare it ignoring
   * case.
   */
  public void setDataReductionProcessMode(String dataReductionProcessMode) {
    this.dataReductionProcessMode = dataReductionProcessMode;
  }
}
