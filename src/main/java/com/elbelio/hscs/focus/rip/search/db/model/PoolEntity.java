/*
 * Holds one storage pool's state as a flat set of fields, with plain accessors that database code
 * built on DatabaseEntity can read and write. Each private field has a getter and setter pair that
 * only returns or assigns it, so nothing here checks, converts or computes a value. The uk field
 * is a primitive long reached through overrides of the parent's accessors, while storageDeviceId
 * and poolId carry index annotations. Every other field is a nullable wrapper, enum or String.
 * Related figures, such as the system-data reduction and capacity groups, are flattened into
 * single fields whose names join group and item with an underscore.
 */
package com.elbelio.hscs.focus.rip.search.db.model;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbIndex;
import com.elbelio.hscs.focus.rip.fw.db.qry.DbUnique;
import com.elbelio.hscs.focus.rip.rest.enums.Dat;
import com.elbelio.hscs.focus.rip.rest.enums.PoolActionMode;
import com.elbelio.hscs.focus.rip.rest.enums.PoolStatus;
import com.elbelio.hscs.focus.rip.rest.enums.TierOperationStatus;

/**
 * Keeps no rule across fields. A rate, its availability flag and the capacities it might relate to
 * are each set on their own, and setting one never touches another. The class adds no validation
 * or derived values on top of the parent type.
 */
public class PoolEntity extends DatabaseEntity {
  /**
   * Unique Key
   */
  @DbUnique
  private long uk;

  /**
   * Storage Device ID
   */
  @DbIndex
  private String storageDeviceId;

  /**
   * Pool Id
   */
  @DbIndex
  private Integer poolId;

  /**
   * Pool Name
   */
  private String poolName;

  /**
   * Pool Type
   **/
  private String poolType;

  /**
   * Pool Status
   */
  private PoolStatus poolStatus;

  /**
   * Used Capacity Rate
   */
  private Integer usedCapacityRate;

  /**
   * Used Physical Capacity Rate
   */
  private Integer usedPhysicalCapacityRate;

  /**
   * Snapshot Used Capacity
   */
  private Long snapshotUsedCapacity;

  /**
   * Available Volume Capacity
   */
  private Long availableVolumeCapacity;

  /**
   * Available Physical Volume Capacity
   */
  private Long availablePhysicalVolumeCapacity;

  /**
   * Used Physical Capacity
   */
  private Long usedPhysicalCapacity;

  /**
   * Total Pool Capacity
   */
  private Long totalPoolCapacity;

  /**
   * Total Physical Capacity
   */
  private Long totalPhysicalCapacity;

  /**
   * First LDEV ID
   */
  private Integer firstLdevId;

  /**
   * Warning Threshold
   */
  private Integer warningThreshold;

  /**
   * Depletion Threshold
   */
  private Integer depletionThreshold;

  /**
   * Virtual Volume Capacity Rate
   */
  private Integer virtualVolumeCapacityRate;

  /**
   * Is Shrinking
   */
  private Boolean isShrinking;

  /**
   * Total Located Capacity
   */
  private Long totalLocatedCapacity;

  /**
   * BlockingMode
   */
  private String blockingMode;

  /**
   * Total Reserved Capacity
   */
  private Long totalReservedCapacity;

  /**
   * Pool Action Mode
   */
  private PoolActionMode poolActionMode;

  /**
   * Monitoring Mode
   */
  private String monitoringMode;

  /**
   * Tier Operation Status
   */
  private TierOperationStatus tierOperationStatus;

  /**
   * Dat
   */
  private Dat dat;

  /**
   * For mainframe or not.
   */
  private Boolean isMainframe;

  /**
   * Data Reduction Accelerate Compression Capacity
   */
  private Long dataReductionAccelerateCompCapacity;

  /**
   * Data Reduction Capacity
   */
  private Long dataReductionCapacity;

  /**
   * Data Reduction Before Capacity
   */
  private Long dataReductionBeforeCapacity;

  /**
   * Data Reduction Accelerate Compression Rate
   */
  private Integer dataReductionAccelerateCompRate;

  /**
   * Duplication Rate
   */
  private Integer duplicationRate;

  /**
   * Compression Rate
   */
  private Integer compressionRate;

  /**
   * Data Reduction Rate
   */
  private Integer dataReductionRate;

  /**
   * Reduction Capacity Available Flag for the capacity including system data used for Data reduction Accelerate Compression
   */
  private Boolean dataReductionAccelerateCompIncludingSystemData_isReductionCapacityAvailable;

  /**
   * Data Reduction Capacity including system data used for Data reduction Accelerate Compression
   */
  private Long dataReductionAccelerateCompIncludingSystemData_reductionCapacity;

  /**
   * Reduction Rate Available Flag for the capacity including system data used for Data reduction Accelerate Compression
   */
  private Boolean dataReductionAccelerateCompIncludingSystemData_isReductionRateAvailable;

  /**
   * Data Reduction Rate including system data used for Data Reduction Accelerate Compression
   */
  private Integer dataReductionAccelerateCompIncludingSystemData_reductionRate;

  /**
   * Reduction Capacity Available Flag for the capacity including system data used for Data reduction
   */
  private Boolean dataReductionIncludingSystemData_isReductionCapacityAvailable;

  /**
   * Data Reduction Capacity including system data used for Data reduction
   */
  private Long dataReductionIncludingSystemData_reductionCapacity;

  /**
   * Reduction Rate Available Flag for the capacity including system data used for Data reduction
   */
  private Boolean dataReductionIncludingSystemData_isReductionRateAvailable;

  /**
   * Data Reduction Rate including system data used for Data Reduction
   */
  private Integer dataReductionIncludingSystemData_reductionRate;

  /**
   * Capacities Excluding System Data
   */
  private Long capacitiesExcludingSystemData_usedVirtualVolumeCapacity;

  /**
   * Capacities Excluding System Data
   */
  private Long capacitiesExcludingSystemData_compressedCapacity;

  /**
   * Capacities Excluding System Data
   */
  private Long capacitiesExcludingSystemData_dedupedCapacity;

  /**
   * Capacities Excluding System Data
   */
  private Long capacitiesExcludingSystemData_reclaimedCapacity;

  /**
   * Capacities Excluding System Data
   */
  private Long capacitiesExcludingSystemData_systemDataCapacity;

  /**
   * Capacities Excluding System Data
   */
  private Long capacitiesExcludingSystemData_preUsedCapacity;

  /**
   * Capacities Excluding System Data
   */
  private Long capacitiesExcludingSystemData_preCompressedCapacity;

  /**
   * Capacities Excluding System Data
   */
  private Long capacitiesExcludingSystemData_preDedupredCapacity;

  /**
   * Available Physical FMC Pool Volumes Capacity
   */
  private Long availablePhysicalFMCPoolVolumesCapacity;

  /**
   * Used FMC Logical Pool Volumes Capacity
   */
  private Long usedFMCLogicalPoolVolumesCapacity;

  /**
   * Used Physical FMC Pool Volumes Capacity
   */
  private Long usedPhysicalFMCPoolVolumesCapacity;

  /**
   * Available FMC Pool Volumes Capacity
   */
  private Long availableFMCPoolVolumesCapacity;

  /**
   * Used FMC Pool Volumes Capacity
   */
  private Long usedFMCPoolVolumesCapacity;

  /**
   * FMC Pool Volumes Capacity Saving
   */
  private Long fmcPoolVolumesCapacitySaving;

  /**
   * FMC Pool Volumes Capacity Saving Rate
   */
  private Integer fmcPoolVolumesCapacitySavingRate;

  /**
   * FMC Pool Volumes Capacity Expansion Rate
   */
  private Integer fmcPoolVolumesCapacityExpansionRate;

  /**
   * Suspend Snapshot
   */
  private Boolean suspendSnapshot;


  /**
   * No field has an initializer, so a new instance has uk at 0 and every other field null until
   * the setters fill them.
   */
  public PoolEntity() {
    // Calls the parent's no-argument constructor explicitly; Java would insert the same call if
    // this line were removed, so behavior would not change.
    super();
  }

  /**
   * Overrides the parent's accessor, so code holding only a DatabaseEntity reference reads this
   * field. Being a primitive long, it yields 0 rather than null when never set.
   */
  @Override
  public long getUk() {
    return uk;
  }

  /**
   * Accepts any long, including 0 or a negative value, without a check. Any uniqueness tied to the
   * DbUnique annotation on the field is applied outside this setter.
   */
  @Override
  public void setUk(long uk) {
    this.uk = uk;
  }


  /**
   * Returns the stored reference, which is null until set. This is one of the two fields that
   * carry DbIndex, the other being poolId.
   */
  public String getStorageDeviceId() {
    return storageDeviceId;
  }

  /**
   * Stores the argument as given, with no trimming or null check, so a null or empty id is kept
   * unchanged.
   */
  public void setStorageDeviceId(String storageDeviceId) {
    this.storageDeviceId = storageDeviceId;
  }

  /**
   * Returns an Integer that is null when unset. Assigning it to an int unboxes it and throws
   * NullPointerException on null. Comparing two ids with == tests identity, so two separately
   * boxed 200 values can compare unequal; use equals instead.
   */
  public Integer getPoolId() {
    return poolId;
  }

  /**
   * Stores the id without a range check, so 0 or a negative id is kept.
   */
  public void setPoolId(Integer poolId) {
    this.poolId = poolId;
  }

  /**
   * Returns the name exactly as last set, or null.
   */
  public String getPoolName() {
    return poolName;
  }

  public void setPoolName(String poolName) {
    this.poolName = poolName;
  }

  /**
   * The pool type is free text rather than an enum, so any string, including an empty one, can be
   * stored and returned here.
   */
  public String getPoolType() {
    return poolType;
  }

  public void setPoolType(String poolType) {
    this.poolType = poolType;
  }

  /**
   * Returns the enum constant last set, or null; a switch on a null enum value throws
   * NullPointerException, so check first.
   */
  public PoolStatus getPoolStatus() {
    return poolStatus;
  }

  public void setPoolStatus(PoolStatus poolStatus) {
    this.poolStatus = poolStatus;
  }

  /**
   * The rate is stored, not derived from the capacity fields, so it can disagree with them if they
   * were set from different sources.
   */
  public Integer getUsedCapacityRate() {
    return usedCapacityRate;
  }

  /**
   * Stores any Integer, so a value below 0 or above 100 is kept unchanged.
   */
  public void setUsedCapacityRate(Integer usedCapacityRate) {
    this.usedCapacityRate = usedCapacityRate;
  }

  /**
   * The rate is stored, not computed. With usedPhysicalCapacity 250 and totalPhysicalCapacity
   * 1000, this still returns whatever was last passed to the setter, not 25.
   */
  public Integer getUsedPhysicalCapacityRate() {
    return usedPhysicalCapacityRate;
  }

  public void setUsedPhysicalCapacityRate(Integer usedPhysicalCapacityRate) {
    this.usedPhysicalCapacityRate = usedPhysicalCapacityRate;
  }

  /**
   * Returns a Long that is null when unset; the class records no unit for this or any other
   * capacity field.
   */
  public Long getSnapshotUsedCapacity() {
    return snapshotUsedCapacity;
  }

  public void setSnapshotUsedCapacity(Long snapshotUsedCapacity) {
    this.snapshotUsedCapacity = snapshotUsedCapacity;
  }

  /**
   * Returns the stored available capacity; nothing keeps it consistent with totalPoolCapacity or
   * the used figures.
   */
  public Long getAvailableVolumeCapacity() {
    return availableVolumeCapacity;
  }

  public void setAvailableVolumeCapacity(Long availableVolumeCapacity) {
    this.availableVolumeCapacity = availableVolumeCapacity;
  }

  /**
   * Physical and non-physical available capacities are separate fields; setting one leaves the
   * other unchanged.
   */
  public Long getAvailablePhysicalVolumeCapacity() {
    return availablePhysicalVolumeCapacity;
  }

  public void setAvailablePhysicalVolumeCapacity(Long availablePhysicalVolumeCapacity) {
    this.availablePhysicalVolumeCapacity = availablePhysicalVolumeCapacity;
  }

  /**
   * Returns a nullable Long; unboxing it for arithmetic throws NullPointerException when it was
   * never set.
   */
  public Long getUsedPhysicalCapacity() {
    return usedPhysicalCapacity;
  }

  public void setUsedPhysicalCapacity(Long usedPhysicalCapacity) {
    this.usedPhysicalCapacity = usedPhysicalCapacity;
  }

  /**
   * Totals and their used or available parts are independent fields. Nothing makes used plus
   * available equal the total, and setting one does not update the others.
   */
  public Long getTotalPoolCapacity() {
    return totalPoolCapacity;
  }

  public void setTotalPoolCapacity(Long totalPoolCapacity) {
    this.totalPoolCapacity = totalPoolCapacity;
  }

  /**
   * Returns the physical total as stored, separately from totalPoolCapacity.
   */
  public Long getTotalPhysicalCapacity() {
    return totalPhysicalCapacity;
  }

  public void setTotalPhysicalCapacity(Long totalPhysicalCapacity) {
    this.totalPhysicalCapacity = totalPhysicalCapacity;
  }

  /**
   * Returns a nullable Integer with no range check on what was stored.
   */
  public Integer getFirstLdevId() {
    return firstLdevId;
  }

  public void setFirstLdevId(Integer firstLdevId) {
    this.firstLdevId = firstLdevId;
  }

  /**
   * Warning and depletion thresholds are independent fields; no check keeps the warning value
   * below the depletion value.
   */
  public Integer getWarningThreshold() {
    return warningThreshold;
  }

  public void setWarningThreshold(Integer warningThreshold) {
    this.warningThreshold = warningThreshold;
  }

  /**
   * Returns the stored depletion threshold, or null when unset.
   */
  public Integer getDepletionThreshold() {
    return depletionThreshold;
  }

  public void setDepletionThreshold(Integer depletionThreshold) {
    this.depletionThreshold = depletionThreshold;
  }

  /**
   * Returns the rate as stored; it is not calculated from any capacity field here.
   */
  public Integer getVirtualVolumeCapacityRate() {
    return virtualVolumeCapacityRate;
  }

  public void setVirtualVolumeCapacityRate(Integer virtualVolumeCapacityRate) {
    this.virtualVolumeCapacityRate = virtualVolumeCapacityRate;
  }

  /**
   * The getter keeps the Is prefix from the field name. A Boolean can be true, false or null, so
   * writing if (getIsShrinking()) throws NullPointerException on null;
   * Boolean.TRUE.equals(getIsShrinking()) does not.
   */
  public Boolean getIsShrinking() {
    return isShrinking;
  }

  public void setIsShrinking(Boolean isShrinking) {
    this.isShrinking = isShrinking;
  }

  /**
   * Returns the stored located capacity, or null when unset.
   */
  public Long getTotalLocatedCapacity() {
    return totalLocatedCapacity;
  }

  public void setTotalLocatedCapacity(Long totalLocatedCapacity) {
    this.totalLocatedCapacity = totalLocatedCapacity;
  }

  /**
   * Blocking mode is kept as free text, so any string is accepted and returned unchanged.
   */
  public String getBlockingMode() {
    return blockingMode;
  }

  public void setBlockingMode(String blockingMode) {
    this.blockingMode = blockingMode;
  }

  /**
   * Returns the reserved total as stored; it is not summed from other fields.
   */
  public Long getTotalReservedCapacity() {
    return totalReservedCapacity;
  }

  public void setTotalReservedCapacity(Long totalReservedCapacity) {
    this.totalReservedCapacity = totalReservedCapacity;
  }

  /**
   * Returns the enum constant last set, or null.
   */
  public PoolActionMode getPoolActionMode() {
    return poolActionMode;
  }

  public void setPoolActionMode(PoolActionMode poolActionMode) {
    this.poolActionMode = poolActionMode;
  }

  /**
   * Monitoring mode is a String rather than an enum, so no value set is rejected.
   */
  public String getMonitoringMode() {
    return monitoringMode;
  }

  public void setMonitoringMode(String monitoringMode) {
    this.monitoringMode = monitoringMode;
  }

  /**
   * Returns the enum constant last set, or null when never assigned.
   */
  public TierOperationStatus getTierOperationStatus() {
    return tierOperationStatus;
  }

  public void setTierOperationStatus(TierOperationStatus tierOperationStatus) {
    this.tierOperationStatus = tierOperationStatus;
  }

  /**
   * Returns the Dat value as stored, which is null until set.
   */
  public Dat getDat() {
    return dat;
  }

  public void setDat(Dat dat) {
    this.dat = dat;
  }

  /**
   * Follows the same three-state Boolean pattern as getIsShrinking, so test for null before
   * unboxing.
   */
  public Boolean getIsMainframe() {
    return isMainframe;
  }

  public void setIsMainframe(Boolean isMainframe) {
    this.isMainframe = isMainframe;
  }

  /**
   * The data reduction figures are independent stored values; no capacity here is derived from
   * another.
   */
  public Long getDataReductionAccelerateCompCapacity() {
    return dataReductionAccelerateCompCapacity;
  }

  public void setDataReductionAccelerateCompCapacity(Long dataReductionAccelerateCompCapacity) {
    this.dataReductionAccelerateCompCapacity = dataReductionAccelerateCompCapacity;
  }

  /**
   * Returns the stored reduction capacity, or null.
   */
  public Long getDataReductionCapacity() {
    return dataReductionCapacity;
  }

  public void setDataReductionCapacity(Long dataReductionCapacity) {
    this.dataReductionCapacity = dataReductionCapacity;
  }

  /**
   * The before-reduction capacity is kept separately from the after-reduction figure; dividing one
   * by the other is left to callers.
   */
  public Long getDataReductionBeforeCapacity() {
    return dataReductionBeforeCapacity;
  }

  public void setDataReductionBeforeCapacity(Long dataReductionBeforeCapacity) {
    this.dataReductionBeforeCapacity = dataReductionBeforeCapacity;
  }

  /**
   * Returns a stored rate, not one computed from the capacities above.
   */
  public Integer getDataReductionAccelerateCompRate() {
    return dataReductionAccelerateCompRate;
  }

  public void setDataReductionAccelerateCompRate(Integer dataReductionAccelerateCompRate) {
    this.dataReductionAccelerateCompRate = dataReductionAccelerateCompRate;
  }

  /**
   * Returns the stored rate, or null when unset.
   */
  public Integer getDuplicationRate() {
    return duplicationRate;
  }

  public void setDuplicationRate(Integer duplicationRate) {
    this.duplicationRate = duplicationRate;
  }

  /**
   * Returns the stored compression rate, or null when unset.
   */
  public Integer getCompressionRate() {
    return compressionRate;
  }

  public void setCompressionRate(Integer compressionRate) {
    this.compressionRate = compressionRate;
  }

  /**
   * Returns the stored reduction rate; nothing combines it from the duplication and compression
   * rates.
   */
  public Integer getDataReductionRate() {
    return dataReductionRate;
  }

  public void setDataReductionRate(Integer dataReductionRate) {
    this.dataReductionRate = dataReductionRate;
  }

  /**
   * The underscore in the method name matches the field name exactly. A rename must change the
   * field, getter and setter together to keep them paired by name.
   */
  public Boolean getDataReductionAccelerateCompIncludingSystemData_isReductionCapacityAvailable() {
    return dataReductionAccelerateCompIncludingSystemData_isReductionCapacityAvailable;
  }

  /**
   * Setting this flag does not change the matching capacity value, and setting the capacity does
   * not change this flag.
   */
  public void setDataReductionAccelerateCompIncludingSystemData_isReductionCapacityAvailable(Boolean dataReductionAccelerateCompIncludingSystemData_isReductionCapacityAvailable) {
    this.dataReductionAccelerateCompIncludingSystemData_isReductionCapacityAvailable = dataReductionAccelerateCompIncludingSystemData_isReductionCapacityAvailable;
  }

  /**
   * Returns the capacity whatever the availability flag holds; the class does not null it out when
   * the flag is false.
   */
  public Long getDataReductionAccelerateCompIncludingSystemData_reductionCapacity() {
    return dataReductionAccelerateCompIncludingSystemData_reductionCapacity;
  }

  public void setDataReductionAccelerateCompIncludingSystemData_reductionCapacity(Long dataReductionAccelerateCompIncludingSystemData_reductionCapacity) {
    this.dataReductionAccelerateCompIncludingSystemData_reductionCapacity = dataReductionAccelerateCompIncludingSystemData_reductionCapacity;
  }

  /**
   * A Boolean flag paired with the rate below. It is stored independently, so it may be null while
   * the rate is set.
   */
  public Boolean getDataReductionAccelerateCompIncludingSystemData_isReductionRateAvailable() {
    return dataReductionAccelerateCompIncludingSystemData_isReductionRateAvailable;
  }

  public void setDataReductionAccelerateCompIncludingSystemData_isReductionRateAvailable(Boolean dataReductionAccelerateCompIncludingSystemData_isReductionRateAvailable) {
    this.dataReductionAccelerateCompIncludingSystemData_isReductionRateAvailable = dataReductionAccelerateCompIncludingSystemData_isReductionRateAvailable;
  }

  /**
   * Returns the stored rate regardless of the paired flag's value.
   */
  public Integer getDataReductionAccelerateCompIncludingSystemData_reductionRate() {
    return dataReductionAccelerateCompIncludingSystemData_reductionRate;
  }

  public void setDataReductionAccelerateCompIncludingSystemData_reductionRate(Integer dataReductionAccelerateCompIncludingSystemData_reductionRate) {
    this.dataReductionAccelerateCompIncludingSystemData_reductionRate = dataReductionAccelerateCompIncludingSystemData_reductionRate;
  }

  /**
   * Same flag and value pattern as the accelerate-compression group, for the group without that
   * prefix. Both groups are separate fields and never copy into each other.
   */
  public Boolean getDataReductionIncludingSystemData_isReductionCapacityAvailable() {
    return dataReductionIncludingSystemData_isReductionCapacityAvailable;
  }

  public void setDataReductionIncludingSystemData_isReductionCapacityAvailable(Boolean dataReductionIncludingSystemData_isReductionCapacityAvailable) {
    this.dataReductionIncludingSystemData_isReductionCapacityAvailable = dataReductionIncludingSystemData_isReductionCapacityAvailable;
  }

  /**
   * Returns the stored capacity; it is not linked to the accelerate-compression capacity field.
   */
  public Long getDataReductionIncludingSystemData_reductionCapacity() {
    return dataReductionIncludingSystemData_reductionCapacity;
  }

  public void setDataReductionIncludingSystemData_reductionCapacity(Long dataReductionIncludingSystemData_reductionCapacity) {
    this.dataReductionIncludingSystemData_reductionCapacity = dataReductionIncludingSystemData_reductionCapacity;
  }

  /**
   * The rate flag is held apart from the capacity flag, so each can be true, false or null on its
   * own.
   */
  public Boolean getDataReductionIncludingSystemData_isReductionRateAvailable() {
    return dataReductionIncludingSystemData_isReductionRateAvailable;
  }

  public void setDataReductionIncludingSystemData_isReductionRateAvailable(Boolean dataReductionIncludingSystemData_isReductionRateAvailable) {
    this.dataReductionIncludingSystemData_isReductionRateAvailable = dataReductionIncludingSystemData_isReductionRateAvailable;
  }

  /**
   * Returns the stored rate even when the paired flag is false or null.
   */
  public Integer getDataReductionIncludingSystemData_reductionRate() {
    return dataReductionIncludingSystemData_reductionRate;
  }

  public void setDataReductionIncludingSystemData_reductionRate(Integer dataReductionIncludingSystemData_reductionRate) {
    this.dataReductionIncludingSystemData_reductionRate = dataReductionIncludingSystemData_reductionRate;
  }

  /**
   * The capacities-excluding-system-data fields share one prefix, but each is its own nullable
   * Long with no total kept among them.
   */
  public Long getCapacitiesExcludingSystemData_usedVirtualVolumeCapacity() {
    return capacitiesExcludingSystemData_usedVirtualVolumeCapacity;
  }

  public void setCapacitiesExcludingSystemData_usedVirtualVolumeCapacity(Long capacitiesExcludingSystemData_usedVirtualVolumeCapacity) {
    this.capacitiesExcludingSystemData_usedVirtualVolumeCapacity = capacitiesExcludingSystemData_usedVirtualVolumeCapacity;
  }

  /**
   * Returns the stored compressed figure, or null.
   */
  public Long getCapacitiesExcludingSystemData_compressedCapacity() {
    return capacitiesExcludingSystemData_compressedCapacity;
  }

  public void setCapacitiesExcludingSystemData_compressedCapacity(Long capacitiesExcludingSystemData_compressedCapacity) {
    this.capacitiesExcludingSystemData_compressedCapacity = capacitiesExcludingSystemData_compressedCapacity;
  }

  /**
   * Returns the stored deduped figure, or null.
   */
  public Long getCapacitiesExcludingSystemData_dedupedCapacity() {
    return capacitiesExcludingSystemData_dedupedCapacity;
  }

  public void setCapacitiesExcludingSystemData_dedupedCapacity(Long capacitiesExcludingSystemData_dedupedCapacity) {
    this.capacitiesExcludingSystemData_dedupedCapacity = capacitiesExcludingSystemData_dedupedCapacity;
  }

  /**
   * Returns the stored reclaimed figure; it is not computed from the others in this group.
   */
  public Long getCapacitiesExcludingSystemData_reclaimedCapacity() {
    return capacitiesExcludingSystemData_reclaimedCapacity;
  }

  public void setCapacitiesExcludingSystemData_reclaimedCapacity(Long capacitiesExcludingSystemData_reclaimedCapacity) {
    this.capacitiesExcludingSystemData_reclaimedCapacity = capacitiesExcludingSystemData_reclaimedCapacity;
  }

  /**
   * Returns the system data figure as stored; no other field in the group is adjusted by it.
   */
  public Long getCapacitiesExcludingSystemData_systemDataCapacity() {
    return capacitiesExcludingSystemData_systemDataCapacity;
  }

  public void setCapacitiesExcludingSystemData_systemDataCapacity(Long capacitiesExcludingSystemData_systemDataCapacity) {
    this.capacitiesExcludingSystemData_systemDataCapacity = capacitiesExcludingSystemData_systemDataCapacity;
  }

  /**
   * The pre-prefixed fields sit beside their counterparts without any link, so setting
   * compressedCapacity leaves preCompressedCapacity unchanged.
   */
  public Long getCapacitiesExcludingSystemData_preUsedCapacity() {
    return capacitiesExcludingSystemData_preUsedCapacity;
  }

  public void setCapacitiesExcludingSystemData_preUsedCapacity(Long capacitiesExcludingSystemData_preUsedCapacity) {
    this.capacitiesExcludingSystemData_preUsedCapacity = capacitiesExcludingSystemData_preUsedCapacity;
  }

  /**
   * Returns the stored value, or null.
   */
  public Long getCapacitiesExcludingSystemData_preCompressedCapacity() {
    return capacitiesExcludingSystemData_preCompressedCapacity;
  }

  public void setCapacitiesExcludingSystemData_preCompressedCapacity(Long capacitiesExcludingSystemData_preCompressedCapacity) {
    this.capacitiesExcludingSystemData_preCompressedCapacity = capacitiesExcludingSystemData_preCompressedCapacity;
  }

  /**
   * The accessor name repeats the field's spelling exactly, so callers must use this spelling to
   * reach the value.
   */
  public Long getCapacitiesExcludingSystemData_preDedupredCapacity() {
    return capacitiesExcludingSystemData_preDedupredCapacity;
  }

  public void setCapacitiesExcludingSystemData_preDedupredCapacity(Long capacitiesExcludingSystemData_preDedupredCapacity) {
    this.capacitiesExcludingSystemData_preDedupredCapacity = capacitiesExcludingSystemData_preDedupredCapacity;
  }

  /**
   * The FMC capacity fields are separate nullable Longs; none is derived from another in this
   * class.
   */
  public Long getAvailablePhysicalFMCPoolVolumesCapacity() {
    return availablePhysicalFMCPoolVolumesCapacity;
  }

  public void setAvailablePhysicalFMCPoolVolumesCapacity(Long availablePhysicalFMCPoolVolumesCapacity) {
    this.availablePhysicalFMCPoolVolumesCapacity = availablePhysicalFMCPoolVolumesCapacity;
  }

  /**
   * Returns the stored logical figure, which is held apart from the physical one below.
   */
  public Long getUsedFMCLogicalPoolVolumesCapacity() {
    return usedFMCLogicalPoolVolumesCapacity;
  }

  public void setUsedFMCLogicalPoolVolumesCapacity(Long usedFMCLogicalPoolVolumesCapacity) {
    this.usedFMCLogicalPoolVolumesCapacity = usedFMCLogicalPoolVolumesCapacity;
  }

  /**
   * Returns the stored physical figure, or null.
   */
  public Long getUsedPhysicalFMCPoolVolumesCapacity() {
    return usedPhysicalFMCPoolVolumesCapacity;
  }

  public void setUsedPhysicalFMCPoolVolumesCapacity(Long usedPhysicalFMCPoolVolumesCapacity) {
    this.usedPhysicalFMCPoolVolumesCapacity = usedPhysicalFMCPoolVolumesCapacity;
  }

  /**
   * Returns the stored available figure; it is not computed as any total minus a used value.
   */
  public Long getAvailableFMCPoolVolumesCapacity() {
    return availableFMCPoolVolumesCapacity;
  }

  public void setAvailableFMCPoolVolumesCapacity(Long availableFMCPoolVolumesCapacity) {
    this.availableFMCPoolVolumesCapacity = availableFMCPoolVolumesCapacity;
  }

  /**
   * Returns the stored used figure, or null when unset.
   */
  public Long getUsedFMCPoolVolumesCapacity() {
    return usedFMCPoolVolumesCapacity;
  }

  public void setUsedFMCPoolVolumesCapacity(Long usedFMCPoolVolumesCapacity) {
    this.usedFMCPoolVolumesCapacity = usedFMCPoolVolumesCapacity;
  }

  /**
   * The saving is stored, not computed from the used and available FMC figures.
   */
  public Long getFmcPoolVolumesCapacitySaving() {
    return fmcPoolVolumesCapacitySaving;
  }

  public void setFmcPoolVolumesCapacitySaving(Long fmcPoolVolumesCapacitySaving) {
    this.fmcPoolVolumesCapacitySaving = fmcPoolVolumesCapacitySaving;
  }

  /**
   * Returns the stored saving rate with no range applied.
   */
  public Integer getFmcPoolVolumesCapacitySavingRate() {
    return fmcPoolVolumesCapacitySavingRate;
  }

  public void setFmcPoolVolumesCapacitySavingRate(Integer fmcPoolVolumesCapacitySavingRate) {
    this.fmcPoolVolumesCapacitySavingRate = fmcPoolVolumesCapacitySavingRate;
  }

  /**
   * Returns the stored expansion rate; it is independent of the saving rate above.
   */
  public Integer getFmcPoolVolumesCapacityExpansionRate() {
    return fmcPoolVolumesCapacityExpansionRate;
  }

  public void setFmcPoolVolumesCapacityExpansionRate(Integer fmcPoolVolumesCapacityExpansionRate) {
    this.fmcPoolVolumesCapacityExpansionRate = fmcPoolVolumesCapacityExpansionRate;
  }

  /**
   * Three-state Boolean again; check for null before using it in a condition.
   */
  public Boolean getSuspendSnapshot() {
    return suspendSnapshot;
  }

  /**
   * Stores the flag as given, null included.
   */
  public void setSuspendSnapshot(Boolean suspendSnapshot) {
    this.suspendSnapshot = suspendSnapshot;
  }
}
