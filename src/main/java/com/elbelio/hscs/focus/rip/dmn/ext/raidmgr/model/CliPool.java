/*
 * Holds one pool record whose values come from named columns of command-line output. Every
 * instance field is tagged with the header text of its column. Every Integer or Long field also
 * carries a converter annotation naming ToInt or ToLong, while String fields carry none. The class
 * only stores these values behind plain getters and setters, so every field stays null until
 * something sets it. The one accessor with logic is getPoolType, which rewrites a stored "TI" to
 * "HTI" in place when read.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.CliMapKey;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToLong;

/**
 * <p>Title: CliPool<p>
 * <p>Description: The model corresponding to information of Pool objects.
 * </p>
 */
public class CliPool extends ModelBase implements ICliModel {
  /**
   * Matched case-insensitively in getPoolType, so "TI", "ti" and "Ti" all count as this type.
   */
  private static final String POOL_TYPE_TI = "TI";
  /**
   * Written over a matching poolType in upper case, whatever case the matched input had.
   */
  private static final String POOL_TYPE_HTI = "HTI";

  /**
   * Each key is the whole header string, including any unit suffix in parentheses, e.g.
   * "Available(MB)" rather than "Available".
   */
  @CliMapKey("PID")
  private String poolId;

  @CliMapKey("POLS")
  private String poolStatus;

  /**
   * Converter annotations here use type 1 or type -1. This field uses 1 and SSCNT below uses -1,
   * so copying an annotation to another field carries that choice with it.
   */
  @CliMapKey("U(%)")
  @MapCvt(value = ToInt.class, type = 1)
  private Integer usedCapacityRate;

  @CliMapKey("SSCNT")
  @MapCvt(value = ToInt.class,
      type = -1)
  private Integer snapshotCount;

  /**
   * The only key in the class given a whiteSpace setting; every other String column, such as PID
   * above, uses the key alone.
   */
  @CliMapKey(value = "POOL_NAME",
      whiteSpace = 1)
  private String poolName;

  /**
   * Held as a Long, so a capacity above the Integer limit of 2147483647 MB still fits.
   */
  @CliMapKey("Available(MB)")
  @MapCvt(value = ToLong.class, type = 1)
  private Long availableVolumeCapacity;

  /**
   * Filled from its own header, AV_CAP(MB), separately from Available(MB). Nothing in this class
   * copies one into the other, so a record may hold either, both or neither.
   */
  @CliMapKey("AV_CAP(MB)")
  @MapCvt(value = ToLong.class, type = 1)
  private Long availableVolumeCapacityForDpPool;

  /**
   * Paired with TP_CAP(MB) below in the same way as the two available-capacity fields: separate
   * keys, separate fields.
   */
  @CliMapKey("Capacity(MB)")
  @MapCvt(value = ToLong.class, type = 1)
  private Long totalPoolCapacity;
  
  /**
   * Uses the same converter settings as Capacity(MB) above, ToLong with type 1.
   */
  @CliMapKey("TP_CAP(MB)")
  @MapCvt(value = ToLong.class, type = 1)
  private Long totalPoolCapacityForDpPool;

  /**
   * A count converted to Integer, unlike LDEV# just below, which stays text.
   */
  @CliMapKey("Num")
  @MapCvt(value = ToInt.class, type = 1)
  private Integer numOfLdevs;

  /**
   * No converter, so the identifier keeps its exact text form.
   */
  @CliMapKey("LDEV#")
  private String headLdevId;

  /**
   * A percentage converted with type -1, the same setting as SSCNT, while U(%) and H(%) use type
   * 1.
   */
  @CliMapKey("W(%)")
  @MapCvt(value = ToInt.class,
      type = -1)
  private Integer warningThreshold;

  @CliMapKey("H(%)")
  @MapCvt(value = ToInt.class, type = 1)
  private Integer highWaterMark;

  /**
   * Although its header ends in (%), this column has no converter and stays a String, unlike U(%)
   * and W(%).
   */
  @CliMapKey("VCAP(%)")
  private String virtualVolumeCapacity;

  /**
   * Despite the flag-like name, this holds the raw String of the TYPE column, not a boolean;
   * callers compare text themselves.
   */
  @CliMapKey("TYPE")
  private String isMainframe;

  /**
   * Raw String of the PM column, like isMainframe above; no conversion to a boolean happens here.
   */
  @CliMapKey("PM")
  private String isShrinking;

  /**
   * Stored exactly as set; the TI-to-HTI rewrite happens only when getPoolType is called.
   */
  @CliMapKey("PT")
  private String poolType;

  /**
   * LCNT and the three fields after it, TL_CAP(MB), TR_CAP(MB) and RCNT, all use converter type
   * -1.
   */
  @CliMapKey("LCNT")
  @MapCvt(value = ToInt.class,
      type = -1)
  private Integer locatedVolumeCount;

  @CliMapKey("TL_CAP(MB)")
  @MapCvt(value = ToLong.class,
      type = -1)
  private Long totalLocatedCapacity;

  @CliMapKey("BM")
  private String blockingMode;

  @CliMapKey("TR_CAP(MB)")
  @MapCvt(value = ToLong.class,
      type = -1)
  private Long totalReservedCapacity;

  @CliMapKey("RCNT")
  @MapCvt(value = ToInt.class,
      type = -1)
  private Integer reservedVolumeCount;

  /**
   * A separate column from both POLS and STS, each kept as its own raw String.
   */
  @CliMapKey("MODE")
  private String poolActionMode;

  /**
   * Distinct from poolStatus, which comes from POLS; the two are never reconciled here.
   */
  @CliMapKey("STS")
  private String status;

  @CliMapKey("DAT")
  private String dat;

  /**
   * The column count of tiers, converted to Integer with type 1.
   */
  @CliMapKey("TNO")
  @MapCvt(value = ToInt.class, type = 1)
  private Integer tierNumer;

  /**
   * The range columns stay Strings with no converter, so their range text is kept as is.
   */
  @CliMapKey("TL_RANGE")
  private String tierLevelRange;

  @CliMapKey("TD_RANGE")
  private String tierDeltaRange;

  /**
   * TU_CAP(MB) here and TU_CAP below are two different headers feeding two fields. This one uses
   * type -1 and the other uses type 1.
   */
  @CliMapKey("TU_CAP(MB)")
  @MapCvt(value = ToLong.class,
      type = -1)
  private Long tierUsedCapacity;

  /**
   * Keyed without the (MB) suffix, so it is filled only from a column headed exactly TU_CAP.
   */
  @CliMapKey("TU_CAP")
  @MapCvt(value = ToLong.class, type = 1)
  private Long tierUsedCapacityForSnapshot;

  /**
   * Same pairing as TU_CAP: TT_CAP(MB) uses type -1, and TT_CAP below uses type 1.
   */
  @CliMapKey("TT_CAP(MB)")
  @MapCvt(value = ToLong.class,
      type = -1)
  private Long tierTotalCapacity;

  @CliMapKey("TT_CAP")
  @MapCvt(value = ToLong.class, type = 1)
  private Long tierTotalCapacityForSnapshot;

  /**
   * T(%), P(%) and R(%) use type 1, while B(%) below uses type -1.
   */
  @CliMapKey("T(%)")
  @MapCvt(value = ToInt.class, type = 1)
  private Integer tablespaceRate;

  @CliMapKey("P(%)")
  @MapCvt(value = ToInt.class, type = 1)
  private Integer perfomanceRate;

  @CliMapKey("R(%)")
  @MapCvt(value = ToInt.class, type = 1)
  private Integer progressOfReplace;

  @CliMapKey("B(%)")
  @MapCvt(value = ToInt.class,
      type = -1)
  private Integer bufferRate;

  /**
   * Raw String; no converter is applied to the MM column.
   */
  @CliMapKey("MM")
  private String monitoringMode;

  /**
   * The three columns from here are headed in BLK units rather than MB and are held as Long with
   * type 1.
   */
  @CliMapKey("SE_SAVING(BLK)")
  @MapCvt(value = ToLong.class, type = 1)
  private Long dataReductionAccelerateCompCapacity;

  @CliMapKey("PL_SAVING(BLK)")
  @MapCvt(value = ToLong.class, type = 1)
  private Long dataReductionCapacity;

  @CliMapKey("PL_PRE_USED(BLK)")
  @MapCvt(value = ToLong.class, type = 1)
  private Long dataReductionBeforeCapacity;

  /**
   * SES(%), DDP(%), CMP(%) and PLS(%) stay Strings. Their _2 counterparts SES_2(%) and PLS_2(%)
   * further down are converted to Integer.
   */
  @CliMapKey("SES(%)")
  private String dataReductionAccelerateCompRate;

  @CliMapKey("DDP(%)")
  private String duplicationRate;

  @CliMapKey("CMP(%)")
  private String compressionRate;

  @CliMapKey("PLS(%)")
  private String dataReductionRate;

  /**
   * Headed in MB like the other capacity columns, converted to Long with type -1.
   */
  @CliMapKey("Snap_Used(MB)")
  @MapCvt(value = ToLong.class,
      type = -1)
  private Long snapshotUsedCapacity;

  /**
   * Raw String of the STIP column; SFSP below is handled the same way.
   */
  @CliMapKey("STIP")
  private String suspendThinImagePair;

  @CliMapKey("SFSP")
  private String suspendFastSnapPair;

  /**
   * ACT_AV(MB) and ACT_TP(MB) are separate from Available(MB) and Capacity(MB) and come from their
   * own headers.
   */
  @CliMapKey("ACT_AV(MB)")
  @MapCvt(value = ToLong.class, type = 1)
  private Long availablePhysicalVolumeCapacity;

  @CliMapKey("ACT_TP(MB)")
  @MapCvt(value = ToLong.class, type = 1)
  private Long totalPhysicalCapacity;

  /**
   * The only FMC column given as a percentage, converted to Integer with type 1.
   */
  @CliMapKey("FR(%)")
  @MapCvt(value = ToInt.class, type = 1)
  private Integer fmcPoolVolumesCapacityExpansionRate;

  /**
   * The four FMC columns from here are in BLK units, converted to Long with type 1.
   */
  @CliMapKey("FMC_LOG_USED(BLK)")
  @MapCvt(value = ToLong.class, type = 1)
  private Long usedFMCPoolVolumesCapacity;

  @CliMapKey("FMC_ACT_USED(BLK)")
  @MapCvt(value = ToLong.class, type = 1)
  private Long usedPhysicalFMCPoolVolumesCapacity;

  @CliMapKey("FMC_ACT_TP(BLK)")
  @MapCvt(value = ToLong.class, type = 1)
  private Long availablePhysicalFMCPoolVolumesCapacity;

  @CliMapKey("FMC_LOG_TP(BLK)")
  @MapCvt(value = ToLong.class, type = 1)
  private Long availableFMCPoolVolumesCapacity;

  /**
   * Every column whose header ends in _2, from here to PRE_DDP_USED_2(BLK), uses converter type
   * -1. The unsuffixed columns above use type 1.
   */
  @CliMapKey("SE_SAVING_2(BLK)")
  @MapCvt(value = ToLong.class,
      type = -1)
  private Long dataReductionAccelerateCompIncludingSystemDataReductionCapacity;

  /**
   * Converted to Integer, unlike SES(%), which has no converter and stays a String.
   */
  @CliMapKey("SES_2(%)")
  @MapCvt(value = ToInt.class,
      type = -1)
  private Integer dataReductionAccelerateCompIncludingSystemDataReductionRate;

  @CliMapKey("PL_SAVING_2(BLK)")
  @MapCvt(value = ToLong.class,
      type = -1)
  private Long dataReductionIncludingSystemDataReductionCapacity;

  /**
   * Converted to Integer, while the unsuffixed PLS(%) column stays a String.
   */
  @CliMapKey("PLS_2(%)")
  @MapCvt(value = ToInt.class,
      type = -1)
  private Integer dataReductionIncludingSystemDataReductionRate;

  /**
   * The _2 block-count columns from here through PRE_DDP_USED_2(BLK) are all held as Long.
   */
  @CliMapKey("DATAVOL_USED_2(BLK)")
  @MapCvt(value = ToLong.class,
      type = -1)
  private Long dataReductionCapacitiesUsedCapacity;

  @CliMapKey("CMP_2(BLK)")
  @MapCvt(value = ToLong.class,
      type = -1)
  private Long dataReductionCapacitiesCompressedCapacity;

  @CliMapKey("DDP_2(BLK)")
  @MapCvt(value = ToLong.class,
      type = -1)
  private Long dataReductionCapacitiesDedupedCapacity;

  @CliMapKey("RECLAIM_2(BLK)")
  @MapCvt(value = ToLong.class,
      type = -1)
  private Long dataReductionCapacitiesReclaimedCapacity;

  @CliMapKey("SYSTEM_2(BLK)")
  @MapCvt(value = ToLong.class,
      type = -1)
  private Long dataReductionCapacitiesSystemDataCapacity;

  @CliMapKey("PL_PRE_USED_2(BLK)")
  @MapCvt(value = ToLong.class,
      type = -1)
  private Long dataReductionCapacitiesPreUsedCapacity;

  @CliMapKey("PRE_CMP_USED_2(BLK)")
  @MapCvt(value = ToLong.class,
      type = -1)
  private Long dataReductionCapacitiesPreCompressedCapacity;

  @CliMapKey("PRE_DDP_USED_2(BLK)")
  @MapCvt(value = ToLong.class,
      type = -1)
  private Long dataReductionCapacitiesPreDedupredCapacity;

  /**
   * Another BLK column with type -1, separate from the FMC columns above that use type 1.
   */
  @CliMapKey("FMC_PLV_USED(BLK)")
  @MapCvt(value = ToLong.class,
      type = -1)
  private Long usedFMCLogicalPoolVolumesCapacity;

  /**
   * Although its header carries (MB), this column has no converter and is kept as a String, unlike
   * the other MB columns.
   */
  @CliMapKey("FMT_CAP(MB)")
  private String formattedCapacity;

  /**
   * Raw String of the AUTO_ADD_PLV column; no conversion is applied.
   */
  @CliMapKey("AUTO_ADD_PLV")
  private String autoAddPoolVol;


  /**
   * Sets nothing, so every field starts null. A caller that unboxes an Integer or Long getter
   * before that column is set gets a NullPointerException.
   */
  public CliPool() {}

  /**
   * Plain accessors from here on return the stored value unchanged, including null when the column
   * was never set.
   */
  public String getPoolId() {
    return poolId;
  }

  /**
   * Stores the value as given; no setter in this class validates, trims or rejects null.
   */
  public void setPoolId(String poolId) {
    this.poolId = poolId;
  }

  public String getPoolStatus() {
    return poolStatus;
  }

  public void setPoolStatus(String poolStatus) {
    this.poolStatus = poolStatus;
  }

  /**
   * Returns Integer rather than int, so an unset rate comes back as null instead of 0.
   */
  public Integer getUsedCapacityRate() {
    return usedCapacityRate;
  }

  public void setUsedCapacityRate(Integer usedCapacityRate) {
    this.usedCapacityRate = usedCapacityRate;
  }

  public Integer getSnapshotCount() {
    return snapshotCount;
  }

  public void setSnapshotCount(Integer snapshotCount) {
    this.snapshotCount = snapshotCount;
  }

  public String getPoolName() {
    return poolName;
  }

  public void setPoolName(String poolName) {
    this.poolName = poolName;
  }

  public Long getAvailableVolumeCapacity() {
    return availableVolumeCapacity;
  }

  public void setAvailableVolumeCapacity(Long availableVolumeCapacity) {
    this.availableVolumeCapacity = availableVolumeCapacity;
  }

  /**
   * Returns only the Capacity(MB) value; the TP_CAP(MB) figure is reached through
   * getTotalPoolCapacityForDpPool.
   */
  public Long getTotalPoolCapacity() {
    return totalPoolCapacity;
  }

  public void setTotalPoolCapacity(Long totalPoolCapacity) {
    this.totalPoolCapacity = totalPoolCapacity;
  }

  public Integer getNumOfLdevs() {
    return numOfLdevs;
  }

  public void setNumOfLdevs(Integer numOfLdevs) {
    this.numOfLdevs = numOfLdevs;
  }

  public Integer getWarningThreshold() {
    return warningThreshold;
  }

  public void setWarningThreshold(Integer warningThreshold) {
    this.warningThreshold = warningThreshold;
  }

  public Integer getHighWaterMark() {
    return highWaterMark;
  }

  public void setHighWaterMark(Integer highWaterMark) {
    this.highWaterMark = highWaterMark;
  }

  public String getVirtualVolumeCapacity() {
    return virtualVolumeCapacity;
  }

  public void setVirtualVolumeCapacity(String virtualVolumeCapacity) {
    this.virtualVolumeCapacity = virtualVolumeCapacity;
  }

  public String getIsMainframe() {
    return isMainframe;
  }

  public void setIsMainframe(String isMainframe) {
    this.isMainframe = isMainframe;
  }

  public Integer getLocatedVolumeCount() {
    return locatedVolumeCount;
  }

  public void setLocatedVolumeCount(Integer locatedVolumeCount) {
    this.locatedVolumeCount = locatedVolumeCount;
  }

  public Long getTotalLocatedCapacity() {
    return totalLocatedCapacity;
  }

  public void setTotalLocatedCapacity(Long totalLocatedCapacity) {
    this.totalLocatedCapacity = totalLocatedCapacity;
  }
  
  public String getBlockingMode() {
    return blockingMode;
  }

  public void setBlockingMode(String blockingMode) {
    this.blockingMode = blockingMode;
  }

  public Long getTotalReservedCapacity() {
    return totalReservedCapacity;
  }

  public void setTotalReservedCapacity(Long totalReservedCapacity) {
    this.totalReservedCapacity = totalReservedCapacity;
  }

  public Integer getReservedVolumeCount() {
    return reservedVolumeCount;
  }

  public void setReservedVolumeCount(Integer reservedVolumeCount) {
    this.reservedVolumeCount = reservedVolumeCount;
  }

  public String getPoolActionMode() {
    return poolActionMode;
  }

  public void setPoolActionMode(String poolActionMode) {
    this.poolActionMode = poolActionMode;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getDat() {
    return dat;
  }

  public void setDat(String dat) {
    this.dat = dat;
  }

  public Integer getTierNumer() {
    return tierNumer;
  }

  public void setTierNumer(Integer tierNumer) {
    this.tierNumer = tierNumer;
  }

  public String getTierLevelRange() {
    return tierLevelRange;
  }

  public void setTierLevelRange(String tierLevelRange) {
    this.tierLevelRange = tierLevelRange;
  }

  public String getTierDeltaRange() {
    return tierDeltaRange;
  }

  public void setTierDeltaRange(String tierDeltaRange) {
    this.tierDeltaRange = tierDeltaRange;
  }

  public Long getTierUsedCapacity() {
    return tierUsedCapacity;
  }

  public void setTierUsedCapacity(Long tierUsedCapacity) {
    this.tierUsedCapacity = tierUsedCapacity;
  }

  public Long getTierTotalCapacity() {
    return tierTotalCapacity;
  }

  public void setTierTotalCapacity(Long tierTotalCapacity) {
    this.tierTotalCapacity = tierTotalCapacity;
  }

  public Integer getTablespaceRate() {
    return tablespaceRate;
  }

  public void setTablespaceRate(Integer tablespaceRate) {
    this.tablespaceRate = tablespaceRate;
  }

  public Integer getPerfomanceRate() {
    return perfomanceRate;
  }

  public void setPerfomanceRate(Integer perfomanceRate) {
    this.perfomanceRate = perfomanceRate;
  }

  public Integer getProgressOfReplace() {
    return progressOfReplace;
  }

  public void setProgressOfReplace(Integer progressOfReplace) {
    this.progressOfReplace = progressOfReplace;
  }

  public Integer getBufferRate() {
    return bufferRate;
  }

  public void setBufferRate(Integer bufferRate) {
    this.bufferRate = bufferRate;
  }

  public String getMonitoringMode() {
    return monitoringMode;
  }

  public void setMonitoringMode(String monitoringMode) {
    this.monitoringMode = monitoringMode;
  }

  /**
   * Returns only the AV_CAP(MB) figure, never falling back to the Available(MB) value.
   */
  public Long getAvailableVolumeCapacityForDpPool() {
    return availableVolumeCapacityForDpPool;
  }

  public void setAvailableVolumeCapacityForDpPool(Long availableVolumeCapacityForDpPool) {
    this.availableVolumeCapacityForDpPool = availableVolumeCapacityForDpPool;
  }

  public Long getTotalPoolCapacityForDpPool() {
    return totalPoolCapacityForDpPool;
  }

  public void setTotalPoolCapacityForDpPool(Long totalPoolCapacityForDpPool) {
    this.totalPoolCapacityForDpPool = totalPoolCapacityForDpPool;
  }

  public String getHeadLdevId() {
    return headLdevId;
  }

  public void setHeadLdevId(String headLdevId) {
    this.headLdevId = headLdevId;
  }

  public Long getTierUsedCapacityForSnapshot() {
    return tierUsedCapacityForSnapshot;
  }

  public void setTierUsedCapacityForSnapshot(Long tierUsedCapacityForSnapshot) {
    this.tierUsedCapacityForSnapshot = tierUsedCapacityForSnapshot;
  }

  public Long getTierTotalCapacityForSnapshot() {
    return tierTotalCapacityForSnapshot;
  }

  public void setTierTotalCapacityForSnapshot(Long tierTotalCapacityForSnapshot) {
    this.tierTotalCapacityForSnapshot = tierTotalCapacityForSnapshot;
  }

  public String getIsShrinking() {
    return isShrinking;
  }

  public void setIsShrinking(String isShrinking) {
    this.isShrinking = isShrinking;
  }

  /**
   * Mutates state on read. If the stored value equals "TI" ignoring case, it is overwritten with
   * "HTI" and that is returned. Example: setPoolType("ti") then getPoolType() gives "HTI", and the
   * field now holds "HTI" for later reads. "HTI" itself and other values, such as "DP", pass
   * through unchanged. Null is checked first and returned as null.
   */
  public String getPoolType() {
    if (poolType != null && poolType.equalsIgnoreCase(POOL_TYPE_TI)) {
      poolType = POOL_TYPE_HTI;
    }
    return poolType;
  }

  /**
   * Stores the raw value without normalizing; a stored "TI" stays until the next getPoolType call
   * rewrites it.
   */
  public void setPoolType(String poolType) {
    this.poolType = poolType;
  }

  public Long getDataReductionAccelerateCompCapacity() {
    return dataReductionAccelerateCompCapacity;
  }

  public void setDataReductionAccelerateCompCapacity(Long dataReductionAccelerateCompCapacity) {
    this.dataReductionAccelerateCompCapacity = dataReductionAccelerateCompCapacity;
  }

  public Long getDataReductionCapacity() {
    return dataReductionCapacity;
  }

  public void setDataReductionCapacity(Long dataReductionCapacity) {
    this.dataReductionCapacity = dataReductionCapacity;
  }

  public Long getDataReductionBeforeCapacity() {
    return dataReductionBeforeCapacity;
  }

  public void setDataReductionBeforeCapacity(Long dataReductionBeforeCapacity) {
    this.dataReductionBeforeCapacity = dataReductionBeforeCapacity;
  }

  public String getDataReductionAccelerateCompRate() {
    return dataReductionAccelerateCompRate;
  }

  public void setDataReductionAccelerateCompRate(String dataReductionAccelerateCompRate) {
    this.dataReductionAccelerateCompRate = dataReductionAccelerateCompRate;
  }

  public String getDuplicationRate() {
    return duplicationRate;
  }

  public void setDuplicationRate(String duplicationRate) {
    this.duplicationRate = duplicationRate;
  }

  public String getCompressionRate() {
    return compressionRate;
  }

  public void setCompressionRate(String compressionRate) {
    this.compressionRate = compressionRate;
  }

  public String getDataReductionRate() {
    return dataReductionRate;
  }

  public void setDataReductionRate(String dataReductionRate) {
    this.dataReductionRate = dataReductionRate;
  }

  public Long getSnapshotUsedCapacity() {
    return snapshotUsedCapacity;
  }

  public void setSnapshotUsedCapacity(Long snapshotUsedCapacity) {
    this.snapshotUsedCapacity = snapshotUsedCapacity;
  }

  public String getSuspendThinImagePair() {
    return suspendThinImagePair;
  }

  public void setSuspendThinImagePair(String suspendThinImagePair) {
    this.suspendThinImagePair = suspendThinImagePair;
  }

  public String getSuspendFastSnapPair() {
    return suspendFastSnapPair;
  }

  public void setSuspendFastSnapPair(String suspendFastSnapPair) {
    this.suspendFastSnapPair = suspendFastSnapPair;
  }

  public Long getAvailablePhysicalVolumeCapacity() {
    return availablePhysicalVolumeCapacity;
  }

  public void setAvailablePhysicalVolumeCapacity(Long availablePhysicalVolumeCapacity) {
    this.availablePhysicalVolumeCapacity = availablePhysicalVolumeCapacity;
  }

  public Long getTotalPhysicalCapacity() {
    return totalPhysicalCapacity;
  }

  public void setTotalPhysicalCapacity(Long totalPhysicalCapacity) {
    this.totalPhysicalCapacity = totalPhysicalCapacity;
  }

  public Integer getFmcPoolVolumesCapacityExpansionRate() {
    return fmcPoolVolumesCapacityExpansionRate;
  }

  public void setFmcPoolVolumesCapacityExpansionRate(
      Integer fmcPoolVolumesCapacityExpansionRate) {
    this.fmcPoolVolumesCapacityExpansionRate = fmcPoolVolumesCapacityExpansionRate;
  }

  public Long getUsedFMCPoolVolumesCapacity() {
    return usedFMCPoolVolumesCapacity;
  }

  public void setUsedFMCPoolVolumesCapacity(Long usedFMCPoolVolumesCapacity) {
    this.usedFMCPoolVolumesCapacity = usedFMCPoolVolumesCapacity;
  }

  public Long getUsedPhysicalFMCPoolVolumesCapacity() {
    return usedPhysicalFMCPoolVolumesCapacity;
  }

  public void setUsedPhysicalFMCPoolVolumesCapacity(
      Long usedPhysicalFMCPoolVolumesCapacity) {
    this.usedPhysicalFMCPoolVolumesCapacity = usedPhysicalFMCPoolVolumesCapacity;
  }

  public Long getAvailablePhysicalFMCPoolVolumesCapacity() {
    return availablePhysicalFMCPoolVolumesCapacity;
  }

  public void setAvailablePhysicalFMCPoolVolumesCapacity(
      Long availablePhysicalFMCPoolVolumesCapacity) {
    this.availablePhysicalFMCPoolVolumesCapacity = availablePhysicalFMCPoolVolumesCapacity;
  }

  public Long getAvailableFMCPoolVolumesCapacity() {
    return availableFMCPoolVolumesCapacity;
  }

  public void setAvailableFMCPoolVolumesCapacity(
      Long availableFMCPoolVolumesCapacity) {
    this.availableFMCPoolVolumesCapacity = availableFMCPoolVolumesCapacity;
  }

  public Long getDataReductionAccelerateCompIncludingSystemDataReductionCapacity() {
    return dataReductionAccelerateCompIncludingSystemDataReductionCapacity;
  }

  public void setDataReductionAccelerateCompIncludingSystemDataReductionCapacity(
      Long dataReductionAccelerateCompIncludingSystemDataReductionCapacity) {
    this.dataReductionAccelerateCompIncludingSystemDataReductionCapacity = dataReductionAccelerateCompIncludingSystemDataReductionCapacity;
  }

  public Integer getDataReductionAccelerateCompIncludingSystemDataReductionRate() {
    return dataReductionAccelerateCompIncludingSystemDataReductionRate;
  }

  public void setDataReductionAccelerateCompIncludingSystemDataReductionRate(
      Integer dataReductionAccelerateCompIncludingSystemDataReductionRate) {
    this.dataReductionAccelerateCompIncludingSystemDataReductionRate = dataReductionAccelerateCompIncludingSystemDataReductionRate;
  }

  public Long getDataReductionIncludingSystemDataReductionCapacity() {
    return dataReductionIncludingSystemDataReductionCapacity;
  }

  public void setDataReductionIncludingSystemDataReductionCapacity(
      Long dataReductionIncludingSystemDataReductionCapacity) {
    this.dataReductionIncludingSystemDataReductionCapacity = dataReductionIncludingSystemDataReductionCapacity;
  }

  public Integer getDataReductionIncludingSystemDataReductionRate() {
    return dataReductionIncludingSystemDataReductionRate;
  }

  public void setDataReductionIncludingSystemDataReductionRate(
      Integer dataReductionIncludingSystemDataReductionRate) {
    this.dataReductionIncludingSystemDataReductionRate = dataReductionIncludingSystemDataReductionRate;
  }

  public Long getDataReductionCapacitiesUsedCapacity() {
    return dataReductionCapacitiesUsedCapacity;
  }

  public void setDataReductionCapacitiesUsedCapacity(Long dataReductionCapacitiesUsedCapacity) {
    this.dataReductionCapacitiesUsedCapacity = dataReductionCapacitiesUsedCapacity;
  }

  public Long getDataReductionCapacitiesCompressedCapacity() {
    return dataReductionCapacitiesCompressedCapacity;
  }

  public void setDataReductionCapacitiesCompressedCapacity(Long dataReductionCapacitiesCompressedCapacity) {
    this.dataReductionCapacitiesCompressedCapacity = dataReductionCapacitiesCompressedCapacity;
  }

  public Long getDataReductionCapacitiesDedupedCapacity() {
    return dataReductionCapacitiesDedupedCapacity;
  }

  public void setDataReductionCapacitiesDedupedCapacity(Long dataReductionCapacitiesDedupedCapacity) {
    this.dataReductionCapacitiesDedupedCapacity = dataReductionCapacitiesDedupedCapacity;
  }

  public Long getDataReductionCapacitiesReclaimedCapacity() {
    return dataReductionCapacitiesReclaimedCapacity;
  }

  public void setDataReductionCapacitiesReclaimedCapacity(Long dataReductionCapacitiesReclaimedCapacity) {
    this.dataReductionCapacitiesReclaimedCapacity = dataReductionCapacitiesReclaimedCapacity;
  }

  public Long getDataReductionCapacitiesSystemDataCapacity() {
    return dataReductionCapacitiesSystemDataCapacity;
  }

  public void setDataReductionCapacitiesSystemDataCapacity(Long dataReductionCapacitiesSystemDataCapacity) {
    this.dataReductionCapacitiesSystemDataCapacity = dataReductionCapacitiesSystemDataCapacity;
  }

  public Long getDataReductionCapacitiesPreUsedCapacity() {
    return dataReductionCapacitiesPreUsedCapacity;
  }

  public void setDataReductionCapacitiesPreUsedCapacity(Long dataReductionCapacitiesPreUsedCapacity) {
    this.dataReductionCapacitiesPreUsedCapacity = dataReductionCapacitiesPreUsedCapacity;
  }

  public Long getDataReductionCapacitiesPreCompressedCapacity() {
    return dataReductionCapacitiesPreCompressedCapacity;
  }

  public void setDataReductionCapacitiesPreCompressedCapacity(Long dataReductionCapacitiesPreCompressedCapacity) {
    this.dataReductionCapacitiesPreCompressedCapacity = dataReductionCapacitiesPreCompressedCapacity;
  }

  public Long getDataReductionCapacitiesPreDedupredCapacity() {
    return dataReductionCapacitiesPreDedupredCapacity;
  }

  public void setDataReductionCapacitiesPreDedupredCapacity(Long dataReductionCapacitiesPreDedupredCapacity) {
    this.dataReductionCapacitiesPreDedupredCapacity = dataReductionCapacitiesPreDedupredCapacity;
  }

  public Long getUsedFMCLogicalPoolVolumesCapacity() {
    return usedFMCLogicalPoolVolumesCapacity;
  }

  public void setUsedFMCLogicalPoolVolumesCapacity(Long usedFMCLogicalPoolVolumesCapacity) {
    this.usedFMCLogicalPoolVolumesCapacity = usedFMCLogicalPoolVolumesCapacity;
  }
  
  /**
   * Returns the FMT_CAP(MB) text as stored, since this column is never converted to a number.
   */
  public String getFormattedCapacity() {
    return formattedCapacity;
  }

  public void setFormattedCapacity(String formattedCapacity) {
    this.formattedCapacity = formattedCapacity;
  }
  
  /**
   * Returns the raw AUTO_ADD_PLV text, or null if that column was never set.
   */
  public String getAutoAddPoolVol() {
    return autoAddPoolVol;
  }

  public void setAutoAddPoolVol(String autoAddPoolVol) {
    this.autoAddPoolVol = autoAddPoolVol;
  }
}
