/*
 * Holds one storage pool's attributes as a mutable bean: identifiers, status enums, capacities,
 * rates, tiers, snapshot and deduplication figures, and monitoring and relocation settings. It
 * extends BodyRootModelBase and carries JAXB's XmlRootElement, so it can be bound as a document
 * root, while its class-level ValidateCondition names validation-pool-post.xml. Field-level
 * ValidateConditionInt and ValidateConditionString hold the ranges and patterns for fields a
 * request may supply, and MapCvt names the ToInt or ToIntArray converter for some of them. Every
 * field is a wrapper or reference type, so null means the value was never set. Each field has a
 * getter and setter pair that reads or writes it directly; only setDuplicationLdevIds stores a
 * copy.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToIntArray;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelNestObject;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;
import com.elbelio.hscs.focus.rip.rest.enums.Dat;
import com.elbelio.hscs.focus.rip.rest.enums.PoolActionMode;
import com.elbelio.hscs.focus.rip.rest.enums.PoolStatus;
import com.elbelio.hscs.focus.rip.rest.enums.TierOperationStatus;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * プールモデル
 */
@XmlRootElement
@ValidateCondition(xml = "validation-pool-post.xml")
public class Pool extends BodyRootModelBase {

	/**
	 * Accepted range is 0 to 127 inclusive, which gives 128 possible ids, so 127 passes and 128 or
	 * -1 fails. The same MapCvt ToInt tag with type 1 also appears on the threshold, rate and LDEV
	 * range fields below.
	 */
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value = "poolId", min = 0, max = 127)
	private Integer poolId;

	/**
	 * Typed as the PoolStatus enum, so only its constants can be held, unlike blockingMode,
	 * poolType and poolMode, which are plain strings.
	 */
	private PoolStatus poolStatus;

	/**
	 * Carries no validation or converter annotation, like most of the rate and capacity fields
	 * that follow, so nothing in this class limits its range.
	 */
	private Integer usedCapacityRate;

	private Integer usedPhysicalCapacityRate;

	private Integer snapshotCount;

	/**
	 * The first character must come from word characters or @ , . / : _ and backslash. Each later
	 * character may also be a hyphen, because ",-." inside the second class is the character range
	 * from comma to period. So "pool-01" passes the first class with "p", and "-pool" fails on its
	 * first character. The quantifier {0,31} and maxLength 32 both cap the name at 32 characters,
	 * and minLength 1 rejects an empty name.
	 */
	@ValidateConditionString(value = "poolName", regexp = "^[\\w@,./:_\\\\][\\w@,-./:_\\\\]{0,31}", minLength = 1, maxLength = 32, defaultCheck = true)
	private String poolName;

	/**
	 * Capacities are Long rather than Integer, so they can exceed 2147483647; no unit is fixed in
	 * this class.
	 */
	private Long availableVolumeCapacity;

	private Long availablePhysicalVolumeCapacity;

	private Long usedPhysicalCapacity;

	private Long totalPoolCapacity;

	private Long totalPhysicalCapacity;

	/**
	 * Stored separately from ldevIds. Nothing in this class keeps this count equal to
	 * ldevIds.length.
	 */
	private Integer numOfLdevs;

	private Integer firstLdevId;

	/**
	 * Unlike depletionThreshold, no min or max is given here, so only the default bounds of
	 * ValidateConditionInt apply. Nothing in this class orders the warning threshold against the
	 * depletion threshold.
	 */
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value = "warningThreshold")
	private Integer warningThreshold;

	/**
	 * Accepted range is 1 to 100 inclusive, so 0 is rejected while 100 passes.
	 */
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value = "depletionThreshold", min = 1, max = 100)
	private Integer depletionThreshold;

	/**
	 * Accepted range is -1 to 65534, so -1 is the only negative value that passes and 65535 fails.
	 */
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value = "virtualVolumeCapacityRate", min = -1, max = 65534)
	private Integer virtualVolumeCapacityRate;

	/**
	 * Being a Boolean wrapper, it holds three states: true, false, or null when unset.
	 */
	private Boolean isMainframe;

	private Boolean isShrinking;

	private Integer locatedVolumeCount;

	private Long totalLocatedCapacity;

	/**
	 * Kept as a free string rather than an enum, so this class itself accepts any text.
	 */
	private String blockingMode;

	private Long totalReservedCapacity;

	private Integer reservedVolumeCount;

	/**
	 * Enum typed like poolStatus; with tierOperationStatus and dat below, these are the only
	 * enum-valued fields besides poolStatus.
	 */
	private PoolActionMode poolActionMode;

	private TierOperationStatus tierOperationStatus;

	private Dat dat;

	/**
	 * Letters only, at least one. "HDP" passes, while "HDP1" or "" fails because the pattern is
	 * anchored with both ^ and $.
	 */
	@ValidateConditionString(value = "poolType", regexp = "^[a-zA-Z]+$")
	private String poolType;

	private String monitoringMode;

	/**
	 * Holds a list of Tier objects, separate from the single tier field further down, and is
	 * stored and returned as the same list instance.
	 */
	private List<Tier> tiers;

	private Boolean isThinSnapShot;

	/**
	 * Tagged with the array converter ToIntArray rather than ToInt, matching its Integer[] type.
	 */
	@MapCvt(value = ToIntArray.class, type = 1)
	private Integer[] ldevIds;

	/**
	 * Accepted range is 0 to 65278. The end id below accepts 1 to 65279, one higher at each bound.
	 */
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value = "startLdevId", min = 0, max = 65278)
	private Integer startLdevId;

	/**
	 * With these bounds, start 65278 and end 65279 is the highest pair that passes both checks.
	 * The annotations check each field alone, so start 70 with end 10 passes both.
	 */
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value = "endLdevId", min = 1, max = 65279)
	private Integer endLdevId;

	private String poolMode;

	/**
	 * Only this single Tier is marked ModelNestObject; the tiers list above carries no such mark.
	 */
	@ModelNestObject
	private Tier tier;

	/**
	 * Uses the same array converter as ldevIds. Its setter, unlike setLdevIds, stores a copy of
	 * the array it receives.
	 */
	@MapCvt(value = ToIntArray.class, type = 1)
	private Integer[] duplicationLdevIds;

	private Integer duplicationNumber;

	/**
	 * The data reduction capacities and rates from here to dataReductionRate have no validation
	 * annotations and are stored exactly as set.
	 */
	private Long dataReductionAccelerateCompCapacity;

	private Long dataReductionCapacity;

	private Long dataReductionBeforeCapacity;

	private Integer dataReductionAccelerateCompRate;

	private Integer duplicationRate;

	private Integer compressionRate;

	private Integer dataReductionRate;

	/**
	 * These two nested objects, like efficiency and capacitiesExcludingSystemData further down,
	 * are held as single references and returned by their getters without copying.
	 */
	private DataReductionAccelerateCompIncludingSystemData dataReductionAccelerateCompIncludingSystemData;

	private DataReductionIncludingSystemData dataReductionIncludingSystemData;

	private Long snapshotUsedCapacity;

	private Boolean suspendSnapshot;

	/**
	 * The FMC capacity, saving and rate fields from here to usedFMCLogicalPoolVolumesCapacity are
	 * plain values with no checks.
	 */
	private Long availablePhysicalFMCPoolVolumesCapacity;

	private Long usedPhysicalFMCPoolVolumesCapacity;

	private Long availableFMCPoolVolumesCapacity;

	private Long usedFMCPoolVolumesCapacity;

	private Long fmcPoolVolumesCapacitySaving;

	private Integer fmcPoolVolumesCapacitySavingRate;

	private Integer fmcPoolVolumesCapacityExpansionRate;

	private Long usedFMCLogicalPoolVolumesCapacity;

	/**
	 * The getter returns this same Efficiency instance, so edits made through it change this pool.
	 */
	private Efficiency efficiency;

	private CapacitiesExcludingSystemData capacitiesExcludingSystemData;

	private Long formattedCapacity;

	/**
	 * Kept as a string, like relocationSpeed and the monitoring times below; this class does no
	 * parsing of any of them.
	 */
	private String autoAddPoolVol;

	private Boolean hasBlockedPoolVolume;

	private Integer usedLocatedCapacityRate;

	private Integer relocationInterval;

	/**
	 * The monitoring and last-monitoring times are strings, so any format is stored unchanged,
	 * including an empty string.
	 */
	private String monitoringStartTime;

	private String monitoringEndTime;

	private Boolean isExternalMixCompatibleEnabled;

	private String lastMonitoringStartTime;

	private String lastMonitoringEndTime;

	private String relocationSpeed;

	/**
	 * The two protection flags are independent Booleans, and either may be null when never set.
	 */
	private Boolean protectsLocatedVolumeOnFullPool;

	private Boolean protectsLocatedVolumeOnBlockedPoolVolume;

	private Boolean isDeduplicationEnabled;

	/*-- getter/setter --*/

	/**
	 * @return poolId
	 */
	public Integer getPoolId() {
		// Returns null when no id was set, so unboxing the result into an int throws
		// NullPointerException.
		return poolId;
	}

	/**
	 * @param poolId
	 *            セットする poolId
	 */
	public void setPoolId(Integer poolId) {
		// No range check happens here: setPoolId(200) stores 200, and the 0 to 127 bound applies
		// only where the annotation is read.
		this.poolId = poolId;
	}

	/**
	 * @return usedCapacityRate
	 */
	public Integer getUsedCapacityRate() {
		return usedCapacityRate;
	}

	/**
	 * @param usedCapacityRate
	 *            セットする usedCapacityRate
	 */
	public void setUsedCapacityRate(Integer usedCapacityRate) {
		this.usedCapacityRate = usedCapacityRate;
	}

	/**
	 * @return poolName
	 */
	public String getPoolName() {
		return poolName;
	}

	/**
	 * @param poolName
	 *            セットする poolName
	 */
	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}

	/**
	 * @return availableVolumeCapacity
	 */
	public Long getAvailableVolumeCapacity() {
		return availableVolumeCapacity;
	}

	/**
	 * @param availableVolumeCapacity
	 *            セットする availableVolumeCapacity
	 */
	public void setAvailableVolumeCapacity(Long availableVolumeCapacity) {
		this.availableVolumeCapacity = availableVolumeCapacity;
	}

	/**
	 * @return totalPoolCapacity
	 */
	public Long getTotalPoolCapacity() {
		return totalPoolCapacity;
	}

	/**
	 * @param totalPoolCapacity
	 *            セットする totalPoolCapacity
	 */
	public void setTotalPoolCapacity(Long totalPoolCapacity) {
		this.totalPoolCapacity = totalPoolCapacity;
	}

	/**
	 * @return numOfLdevs
	 */
	public Integer getNumOfLdevs() {
		return numOfLdevs;
	}

	/**
	 * @param numOfLdevs
	 *            セットする numOfLdevs
	 */
	public void setNumOfLdevs(Integer numOfLdevs) {
		this.numOfLdevs = numOfLdevs;
	}

	/**
	 * @return locatedVolumeCount
	 */
	public Integer getLocatedVolumeCount() {
		return locatedVolumeCount;
	}

	/**
	 * @param locatedVolumeCount
	 *            セットする locatedVolumeCount
	 */
	public void setLocatedVolumeCount(Integer locatedVolumeCount) {
		this.locatedVolumeCount = locatedVolumeCount;
	}

	/**
	 * @return totalLocatedCapacity
	 */
	public Long getTotalLocatedCapacity() {
		return totalLocatedCapacity;
	}

	/**
	 * @param totalLocatedCapacity
	 *            セットする totalLocatedCapacity
	 */
	public void setTotalLocatedCapacity(Long totalLocatedCapacity) {
		this.totalLocatedCapacity = totalLocatedCapacity;
	}

	/**
	 * @return totalReservedCapacity
	 */
	public Long getTotalReservedCapacity() {
		return totalReservedCapacity;
	}

	/**
	 * @param totalReservedCapacity
	 *            セットする totalReservedCapacity
	 */
	public void setTotalReservedCapacity(Long totalReservedCapacity) {
		this.totalReservedCapacity = totalReservedCapacity;
	}

	/**
	 * @return reservedVolumeCount
	 */
	public Integer getReservedVolumeCount() {
		return reservedVolumeCount;
	}

	/**
	 * @param reservedVolumeCount
	 *            セットする reservedVolumeCount
	 */
	public void setReservedVolumeCount(Integer reservedVolumeCount) {
		this.reservedVolumeCount = reservedVolumeCount;
	}

	/**
	 * @return isThinSnapShot
	 */
	public Boolean getIsThinSnapShot() {
		// JavaBeans treats only a primitive boolean getter as "is" style, so this Boolean getter
		// uses "get". The introspected property name is therefore isThinSnapShot, matching the
		// field. The other Boolean getters follow the same pattern.
		return isThinSnapShot;
	}

	/**
	 * @param isThinSnapShot
	 *            セットする isThinSnapShot
	 */
	public void setIsThinSnapShot(Boolean isThinSnapShot) {
		this.isThinSnapShot = isThinSnapShot;
	}

	/**
	 * @return poolStatus
	 */
	public PoolStatus getPoolStatus() {
		return poolStatus;
	}

	/**
	 * @param poolStatus
	 *            セットする poolStatus
	 */
	public void setPoolStatus(PoolStatus poolStatus) {
		this.poolStatus = poolStatus;
	}

	/**
	 * @return dat
	 */
	public Dat getDat() {
		return dat;
	}

	/**
	 * @param dat
	 *            セットする dat
	 */
	public void setDat(Dat dat) {
		this.dat = dat;
	}

	/**
	 * @return blockingMode
	 */
	public String getBlockingMode() {
		return blockingMode;
	}

	/**
	 * @param blockingMode
	 *            セットする blockingMode
	 */
	public void setBlockingMode(String blockingMode) {
		this.blockingMode = blockingMode;
	}

	/**
	 * @return poolActionMode
	 */
	public PoolActionMode getPoolActionMode() {
		return poolActionMode;
	}

	/**
	 * @param poolActionMode
	 *            セットする poolActionMode
	 */
	public void setPoolActionMode(PoolActionMode poolActionMode) {
		this.poolActionMode = poolActionMode;
	}

	/**
	 * @return firstLdevId
	 */
	public Integer getFirstLdevId() {
		return firstLdevId;
	}

	/**
	 * @param firstLdevId
	 *            セットする firstLdevId
	 */
	public void setFirstLdevId(Integer firstLdevId) {
		this.firstLdevId = firstLdevId;
	}

	/**
	 * @return depletionThreshold
	 */
	public Integer getDepletionThreshold() {
		return depletionThreshold;
	}

	/**
	 * @param depletionThreshold
	 *            セットする depletionThreshold
	 */
	public void setDepletionThreshold(Integer depletionThreshold) {
		this.depletionThreshold = depletionThreshold;
	}

	public Integer[] getLdevIds() {
		// Returns the stored array itself, so a caller writing into it changes this pool's
		// ldevIds.
		return ldevIds;
	}

	public void setLdevIds(Integer[] ldevIds) {
		// Keeps the caller's array reference, so later writes by the caller show through here,
		// unlike setDuplicationLdevIds.
		this.ldevIds = ldevIds;
	}

	/**
	 * @return warningThreshold
	 */
	public Integer getWarningThreshold() {
		return warningThreshold;
	}

	/**
	 * @param warningThreshold
	 *            セットする warningThreshold
	 */
	public void setWarningThreshold(Integer warningThreshold) {
		this.warningThreshold = warningThreshold;
	}

	/**
	 * @return virtualVolumeCapacityRate
	 */
	public Integer getVirtualVolumeCapacityRate() {
		return virtualVolumeCapacityRate;
	}

	/**
	 * @param virtualVolumeCapacityRate
	 *            セットする virtualVolumeCapacityRate
	 */
	public void setVirtualVolumeCapacityRate(Integer virtualVolumeCapacityRate) {
		this.virtualVolumeCapacityRate = virtualVolumeCapacityRate;
	}

	/**
	 * @return isShrinking
	 */
	public Boolean getIsShrinking() {
		return isShrinking;
	}

	/**
	 * @param isShrinking
	 *            セットする isShrinking
	 */
	public void setIsShrinking(Boolean isShrinking) {
		this.isShrinking = isShrinking;
	}

	/**
	 * @return tierOperationStatus
	 */
	public TierOperationStatus getTierOperationStatus() {
		return tierOperationStatus;
	}

	/**
	 * @param tierOperationStatus
	 *            セットする tierOperationStatus
	 */
	public void setTierOperationStatus(TierOperationStatus tierOperationStatus) {
		this.tierOperationStatus = tierOperationStatus;
	}

	/**
	 * @return tiers
	 */
	public List<Tier> getTiers() {
		// Returns the stored list instance, so adding or removing elements through it changes this
		// pool's tiers.
		return tiers;
	}

	/**
	 * @param tiers
	 *            セットする tiers
	 */
	public void setTiers(List<Tier> tiers) {
		this.tiers = tiers;
	}

	/**
	 * @return snapshotCount
	 */
	public Integer getSnapshotCount() {
		return snapshotCount;
	}

	/**
	 * @param snapshotCount
	 *            セットする snapshotCount
	 */
	public void setSnapshotCount(Integer snapshotCount) {
		this.snapshotCount = snapshotCount;
	}

	/**
	 * @return isMainframe
	 */
	public Boolean getIsMainframe() {
		return isMainframe;
	}

	/**
	 * @param isMainframe
	 *            セットする isMainframe
	 */
	public void setIsMainframe(Boolean isMainframe) {
		this.isMainframe = isMainframe;
	}

	/**
	 * @return poolType
	 */
	public String getPoolType() {
		return poolType;
	}

	/**
	 * @param poolType
	 *            セットする poolType
	 */
	public void setPoolType(String poolType) {
		this.poolType = poolType;
	}

	/**
	 * @return poolMode
	 */
	public String getPoolMode() {
		return poolMode;
	}

	/**
	 * @param poolMode
	 *            セットする poolMode
	 */
	public void setPoolMode(String poolMode) {
		this.poolMode = poolMode;
	}

	/**
	 * @return startLdevId
	 */
	public Integer getStartLdevId() {
		return startLdevId;
	}

	/**
	 * @param startLdevId
	 *            セットする startLdevId
	 */
	public void setStartLdevId(Integer startLdevId) {
		// Stores the value with no check against endLdevId, so calling order between the two
		// setters does not matter.
		this.startLdevId = startLdevId;
	}

	/**
	 * @return endLdevId
	 */
	public Integer getEndLdevId() {
		return endLdevId;
	}

	/**
	 * @param endLdevId
	 *            セットする endLdevId
	 */
	public void setEndLdevId(Integer endLdevId) {
		// Like setStartLdevId, this only assigns; a start greater than end is not rejected here.
		this.endLdevId = endLdevId;
	}

	/**
	 * @return tier
	 */
	public Tier getTier() {
		// Returns the same Tier object given to setTier, or null if none was set.
		return tier;
	}

	/**
	 * @param tier
	 *            セットする tier
	 */
	public void setTier(Tier tier) {
		this.tier = tier;
	}

	/**
	 * monitoringMode を取得します。
	 *
	 * @return monitoringMode
	 */
	public String getMonitoringMode() {
		return monitoringMode;
	}

	/**
	 * monitoringMode を設定します。
	 *
	 * @param monitoringMode
	 *            monitoringMode
	 */
	public void setMonitoringMode(String monitoringMode) {
		this.monitoringMode = monitoringMode;
	}

	/**
	 * duplicationLdevIds を取得します。
	 *
	 * @return duplicationLdevIds
	 */
	public Integer[] getDuplicationLdevIds() {
		// Returns the internal copy directly, so writes through the returned array do reach this
		// pool even though the setter copied.
		return duplicationLdevIds;
	}

	/**
	 * duplicationLdevIds を設定します。
	 *
	 * @param duplicationLdevIds
	 *            duplicationLdevIds
	 */
	public void setDuplicationLdevIds(Integer[] duplicationLdevIds) {
		// A null argument stays null. Otherwise clone() makes a new array with the same Integer
		// elements. After setDuplicationLdevIds(a) with a = {1, 2}, setting a[0] = 9 leaves this
		// field at {1, 2}. Because Integer values cannot change, the shallow copy is enough to
		// keep the two arrays independent.
		this.duplicationLdevIds = duplicationLdevIds == null ? null : duplicationLdevIds.clone();
	}

	/**
	 * duplicationNumber を取得します。
	 *
	 * @return duplicationNumber
	 */
	public Integer getDuplicationNumber() {
		return duplicationNumber;
	}

	/**
	 * duplicationNumber を設定します。
	 *
	 * @param duplicationNumber
	 *            duplicationNumber
	 */
	public void setDuplicationNumber(Integer duplicationNumber) {
		// Stored with no relation checked against duplicationLdevIds.length; a count of 3 with a
		// two-element array is accepted.
		this.duplicationNumber = duplicationNumber;
	}

	/**
	 * dataReductionAccelerateCompCapacity を取得します。
	 *
	 * @return dataReductionAccelerateCompCapacity
	 */
	public Long getDataReductionAccelerateCompCapacity() {
		return dataReductionAccelerateCompCapacity;
	}

	/**
	 * dataReductionAccelerateCompCapacity を設定します。
	 *
	 * @param dataReductionAccelerateCompCapacity
	 *            dataReductionAccelerateCompCapacity
	 */
	public void setDataReductionAccelerateCompCapacity(Long dataReductionAccelerateCompCapacity) {
		this.dataReductionAccelerateCompCapacity = dataReductionAccelerateCompCapacity;
	}

	/**
	 * dataReductionCapacity を取得します。
	 *
	 * @return dataReductionCapacity
	 */
	public Long getDataReductionCapacity() {
		return dataReductionCapacity;
	}

	/**
	 * dataReductionCapacity を設定します。
	 *
	 * @param dataReductionCapacity
	 *            dataReductionCapacity
	 */
	public void setDataReductionCapacity(Long dataReductionCapacity) {
		this.dataReductionCapacity = dataReductionCapacity;
	}

	/**
	 * dataReductionBeforeCapacity を取得します。
	 *
	 * @return dataReductionBeforeCapacity
	 */
	public Long getDataReductionBeforeCapacity() {
		return dataReductionBeforeCapacity;
	}

	/**
	 * dataReductionBeforeCapacity を設定します。
	 *
	 * @param dataReductionBeforeCapacity
	 *            dataReductionBeforeCapacity
	 */
	public void setDataReductionBeforeCapacity(Long dataReductionBeforeCapacity) {
		this.dataReductionBeforeCapacity = dataReductionBeforeCapacity;
	}

	/**
	 * dataReductionAccelerateCompRate を取得します。
	 *
	 * @return dataReductionAccelerateCompRate
	 */
	public Integer getDataReductionAccelerateCompRate() {
		return dataReductionAccelerateCompRate;
	}

	/**
	 * dataReductionAccelerateCompRate を設定します。
	 *
	 * @param dataReductionAccelerateCompRate
	 *            dataReductionAccelerateCompRate
	 */
	public void setDataReductionAccelerateCompRate(Integer dataReductionAccelerateCompRate) {
		this.dataReductionAccelerateCompRate = dataReductionAccelerateCompRate;
	}

	/**
	 * duplicationRate を取得します。
	 *
	 * @return duplicationRate
	 */
	public Integer getDuplicationRate() {
		return duplicationRate;
	}

	/**
	 * duplicationRate を設定します。
	 *
	 * @param duplicationRate
	 *            duplicationRate
	 */
	public void setDuplicationRate(Integer duplicationRate) {
		this.duplicationRate = duplicationRate;
	}

	/**
	 * compressionRate を取得します。
	 *
	 * @return compressionRate
	 */
	public Integer getCompressionRate() {
		return compressionRate;
	}

	/**
	 * compressionRate を設定します。
	 *
	 * @param compressionRate
	 *            compressionRate
	 */
	public void setCompressionRate(Integer compressionRate) {
		this.compressionRate = compressionRate;
	}

	/**
	 * dataReductionRate を取得します。
	 *
	 * @return dataReductionRate
	 */
	public Integer getDataReductionRate() {
		// Like the other rate fields, this is an Integer with no bounds check here, so values such
		// as -5 or 150 are stored as given.
		return dataReductionRate;
	}

	/**
	 * dataReductionRate を設定します。
	 *
	 * @param dataReductionRate
	 *            dataReductionRate
	 */
	public void setDataReductionRate(Integer dataReductionRate) {
		this.dataReductionRate = dataReductionRate;
	}

	/**
	 * snapshotUsedCapacity を取得します。
	 *
	 * @return snapshotUsedCapacity
	 */
	public Long getSnapshotUsedCapacity() {
		return snapshotUsedCapacity;
	}

	/**
	 * snapshotUsedCapacity を設定します。
	 *
	 * @param snapshotUsedCapacity
	 *            snapshotUsedCapacity
	 */
	public void setSnapshotUsedCapacity(Long snapshotUsedCapacity) {
		this.snapshotUsedCapacity = snapshotUsedCapacity;
	}

	/**
	 * suspendSnapshot を取得します。
	 *
	 * @return suspendSnapshot
	 */
	public Boolean getSuspendSnapshot() {
		return suspendSnapshot;
	}

	/**
	 * suspendSnapshot を設定します。
	 *
	 * @param suspendSnapshot
	 *            suspendSnapshot
	 */
	public void setSuspendSnapshot(Boolean suspendSnapshot) {
		this.suspendSnapshot = suspendSnapshot;
	}

	/**
	 * usedPhysicalCapacityRate を取得します。
	 *
	 * @return usedPhysicalCapacityRate
	 */
	public Integer getUsedPhysicalCapacityRate() {
		return usedPhysicalCapacityRate;
	}

	/**
	 * usedPhysicalCapacityRate を設定します。
	 *
	 * @param usedPhysicalCapacityRate
	 *            usedPhysicalCapacityRate
	 */
	public void setUsedPhysicalCapacityRate(Integer usedPhysicalCapacityRate) {
		this.usedPhysicalCapacityRate = usedPhysicalCapacityRate;
	}

	/**
	 * availablePhysicalVolumeCapacity を取得します。
	 *
	 * @return availablePhysicalVolumeCapacity
	 */
	public Long getAvailablePhysicalVolumeCapacity() {
		return availablePhysicalVolumeCapacity;
	}

	/**
	 * availablePhysicalVolumeCapacity を設定します。
	 *
	 * @param availablePhysicalVolumeCapacity
	 *            availablePhysicalVolumeCapacity
	 */
	public void setAvailablePhysicalVolumeCapacity(Long availablePhysicalVolumeCapacity) {
		this.availablePhysicalVolumeCapacity = availablePhysicalVolumeCapacity;
	}

	/**
	 * usedPhysicalCapacity を取得します。
	 *
	 * @return usedPhysicalCapacity
	 */
	public Long getUsedPhysicalCapacity() {
		return usedPhysicalCapacity;
	}

	/**
	 * usedPhysicalCapacity を設定します。
	 *
	 * @param usedPhysicalCapacity
	 *            usedPhysicalCapacity
	 */
	public void setUsedPhysicalCapacity(Long usedPhysicalCapacity) {
		this.usedPhysicalCapacity = usedPhysicalCapacity;
	}

	/**
	 * totalPhysicalCapacity を取得します。
	 *
	 * @return totalPhysicalCapacity
	 */
	public Long getTotalPhysicalCapacity() {
		return totalPhysicalCapacity;
	}

	/**
	 * totalPhysicalCapacity を設定します。
	 *
	 * @param totalPhysicalCapacity
	 *            totalPhysicalCapacity
	 */
	public void setTotalPhysicalCapacity(Long totalPhysicalCapacity) {
		this.totalPhysicalCapacity = totalPhysicalCapacity;
	}

	/**
	 * availablePhysicalFMCPoolVolumesCapacity を取得します。
	 *
	 * @return availablePhysicalFMCPoolVolumesCapacity
	 */
	public Long getAvailablePhysicalFMCPoolVolumesCapacity() {
		return availablePhysicalFMCPoolVolumesCapacity;
	}

	/**
	 * availablePhysicalFMCPoolVolumesCapacity を設定します。
	 *
	 * @param availablePhysicalFMCPoolVolumesCapacity
	 *            availablePhysicalFMCPoolVolumesCapacity
	 */
	public void setAvailablePhysicalFMCPoolVolumesCapacity(Long availablePhysicalFMCPoolVolumesCapacity) {
		this.availablePhysicalFMCPoolVolumesCapacity = availablePhysicalFMCPoolVolumesCapacity;
	}

	/**
	 * usedPhysicalFMCPoolVolumesCapacity を取得します。
	 *
	 * @return usedPhysicalFMCPoolVolumesCapacity
	 */
	public Long getUsedPhysicalFMCPoolVolumesCapacity() {
		return usedPhysicalFMCPoolVolumesCapacity;
	}

	/**
	 * usedPhysicalFMCPoolVolumesCapacity を設定します。
	 *
	 * @param usedPhysicalFMCPoolVolumesCapacity
	 *            usedPhysicalFMCPoolVolumesCapacity
	 */
	public void setUsedPhysicalFMCPoolVolumesCapacity(Long usedPhysicalFMCPoolVolumesCapacity) {
		this.usedPhysicalFMCPoolVolumesCapacity = usedPhysicalFMCPoolVolumesCapacity;
	}

	/**
	 * availableFMCPoolVolumesCapacity を取得します。
	 *
	 * @return availableFMCPoolVolumesCapacity
	 */
	public Long getAvailableFMCPoolVolumesCapacity() {
		return availableFMCPoolVolumesCapacity;
	}

	/**
	 * availableFMCPoolVolumesCapacity を設定します。
	 *
	 * @param availableFMCPoolVolumesCapacity
	 *            availableFMCPoolVolumesCapacity
	 */
	public void setAvailableFMCPoolVolumesCapacity(Long availableFMCPoolVolumesCapacity) {
		this.availableFMCPoolVolumesCapacity = availableFMCPoolVolumesCapacity;
	}

	/**
	 * usedFMCPoolVolumesCapacity を取得します。
	 *
	 * @return usedFMCPoolVolumesCapacity
	 */
	public Long getUsedFMCPoolVolumesCapacity() {
		return usedFMCPoolVolumesCapacity;
	}

	/**
	 * usedFMCPoolVolumesCapacity を設定します。
	 *
	 * @param usedFMCPoolVolumesCapacity
	 *            usedFMCPoolVolumesCapacity
	 */
	public void setUsedFMCPoolVolumesCapacity(Long usedFMCPoolVolumesCapacity) {
		this.usedFMCPoolVolumesCapacity = usedFMCPoolVolumesCapacity;
	}

	/**
	 * fmcPoolVolumesCapacitySaving を取得します。
	 *
	 * @return fmcPoolVolumesCapacitySaving
	 */
	public Long getFmcPoolVolumesCapacitySaving() {
		return fmcPoolVolumesCapacitySaving;
	}

	/**
	 * fmcPoolVolumesCapacitySaving を設定します。
	 *
	 * @param fmcPoolVolumesCapacitySaving
	 *            fmcPoolVolumesCapacitySaving
	 */
	public void setFmcPoolVolumesCapacitySaving(Long fmcPoolVolumesCapacitySaving) {
		this.fmcPoolVolumesCapacitySaving = fmcPoolVolumesCapacitySaving;
	}

	/**
	 * fmcPoolVolumesCapacitySavingRate を取得します。
	 *
	 * @return fmcPoolVolumesCapacitySavingRate
	 */
	public Integer getFmcPoolVolumesCapacitySavingRate() {
		return fmcPoolVolumesCapacitySavingRate;
	}

	/**
	 * fmcPoolVolumesCapacitySavingRate を設定します。
	 *
	 * @param fmcPoolVolumesCapacitySavingRate
	 *            fmcPoolVolumesCapacitySavingRate
	 */
	public void setFmcPoolVolumesCapacitySavingRate(Integer fmcPoolVolumesCapacitySavingRate) {
		this.fmcPoolVolumesCapacitySavingRate = fmcPoolVolumesCapacitySavingRate;
	}

	/**
	 * fmcPoolVolumesCapacityExpansionRate を取得します。
	 *
	 * @return fmcPoolVolumesCapacityExpansionRate
	 */
	public Integer getFmcPoolVolumesCapacityExpansionRate() {
		return fmcPoolVolumesCapacityExpansionRate;
	}

	/**
	 * fmcPoolVolumesCapacityExpansionRate を設定します。
	 *
	 * @param fmcPoolVolumesCapacityExpansionRate
	 *            fmcPoolVolumesCapacityExpansionRate
	 */
	public void setFmcPoolVolumesCapacityExpansionRate(Integer fmcPoolVolumesCapacityExpansionRate) {
		this.fmcPoolVolumesCapacityExpansionRate = fmcPoolVolumesCapacityExpansionRate;
	}

	/**
	 * dataReductionAccelerateCompIncludingSystemData を取得します。
	 *
	 * @return dataReductionAccelerateCompIncludingSystemData
	 */
	public DataReductionAccelerateCompIncludingSystemData getDataReductionAccelerateCompIncludingSystemData() {
		return dataReductionAccelerateCompIncludingSystemData;
	}

	/**
	 * dataReductionAccelerateCompIncludingSystemData を設定します。
	 *
	 * @param dataReductionAccelerateCompIncludingSystemData
	 *            dataReductionAccelerateCompIncludingSystemData
	 */
	public void setDataReductionAccelerateCompIncludingSystemData(
			DataReductionAccelerateCompIncludingSystemData dataReductionAccelerateCompIncludingSystemData) {
		// Assigns the reference as given, so the caller and this pool share the same nested
		// object.
		this.dataReductionAccelerateCompIncludingSystemData = dataReductionAccelerateCompIncludingSystemData;
	}

	/**
	 * dataReductionIncludingSystemData を取得します。
	 *
	 * @return dataReductionIncludingSystemData
	 */
	public DataReductionIncludingSystemData getDataReductionIncludingSystemData() {
		return dataReductionIncludingSystemData;
	}

	/**
	 * dataReductionIncludingSystemData を設定します。
	 *
	 * @param dataReductionIncludingSystemData
	 *            dataReductionIncludingSystemData
	 */
	public void setDataReductionIncludingSystemData(
			DataReductionIncludingSystemData dataReductionIncludingSystemData) {
		this.dataReductionIncludingSystemData = dataReductionIncludingSystemData;
	}

	/**
	 * usedFMCLogicalPoolVolumesCapacity を取得します。
	 *
	 * @return usedFMCLogicalPoolVolumesCapacity
	 */
	public Long getUsedFMCLogicalPoolVolumesCapacity() {
		return usedFMCLogicalPoolVolumesCapacity;
	}

	/**
	 * usedFMCLogicalPoolVolumesCapacity を設定します。
	 *
	 * @param usedFMCLogicalPoolVolumesCapacity
	 *            usedFMCLogicalPoolVolumesCapacity
	 */
	public void setUsedFMCLogicalPoolVolumesCapacity(Long usedFMCLogicalPoolVolumesCapacity) {
		this.usedFMCLogicalPoolVolumesCapacity = usedFMCLogicalPoolVolumesCapacity;
	}

	/**
	 * efficiency を取得します。
	 *
	 * @return efficiency
	 */
	public Efficiency getEfficiency() {
		return efficiency;
	}

	/**
	 * efficiency を設定します。
	 *
	 * @param efficiency
	 *            efficiency
	 */
	public void setEfficiency(Efficiency efficiency) {
		// Assigns the reference as given, with no copy, so changes the caller makes later are
		// visible here.
		this.efficiency = efficiency;
	}

	/**
	 * capacitiesExcludingSystemData を取得します。
	 *
	 * @return capacitiesExcludingSystemData
	 */
	public CapacitiesExcludingSystemData getCapacitiesExcludingSystemData() {
		return capacitiesExcludingSystemData;
	}

	/**
	 * capacitiesExcludingSystemData を設定します。
	 *
	 * @param capacitiesExcludingSystemData
	 *            capacitiesExcludingSystemData
	 */
	public void setCapacitiesExcludingSystemData(CapacitiesExcludingSystemData capacitiesExcludingSystemData) {
		// Passing null clears the nested object, and the getter then returns null.
		this.capacitiesExcludingSystemData = capacitiesExcludingSystemData;
	}

	/**
	 * formattedCapacity を取得します。
	 *
	 * @return formattedCapacity
	 */
	public Long getFormattedCapacity() {
		return formattedCapacity;
	}

	/**
	 * formattedCapacity を設定します。
	 *
	 * @param formattedCapacity
	 *            formattedCapacity
	 */
	public void setFormattedCapacity(Long formattedCapacity) {
		this.formattedCapacity = formattedCapacity;
	}

	/**
	 * hasBlockedPoolVolume を取得します。
	 *
	 * @return hasBlockedPoolVolume
	 */
	public Boolean getHasBlockedPoolVolume() {
		return hasBlockedPoolVolume;
	}

	/**
	 * hasBlockedPoolVolume を設定します。
	 *
	 * @param hasBlockedPoolVolume
	 *            hasBlockedPoolVolume
	 */
	public void setHasBlockedPoolVolume(Boolean hasBlockedPoolVolume) {
		this.hasBlockedPoolVolume = hasBlockedPoolVolume;
	}

	/**
	 * usedLocatedCapacityRate を取得します。
	 *
	 * @return usedLocatedCapacityRate
	 */
	public Integer getUsedLocatedCapacityRate() {
		return usedLocatedCapacityRate;
	}

	/**
	 * usedLocatedCapacityRate を設定します。
	 *
	 * @param usedLocatedCapacityRate
	 *            usedLocatedCapacityRate
	 */
	public void setUsedLocatedCapacityRate(Integer usedLocatedCapacityRate) {
		this.usedLocatedCapacityRate = usedLocatedCapacityRate;
	}

	/**
	 * relocationInterval を取得します。
	 *
	 * @return relocationInterval
	 */
	public Integer getRelocationInterval() {
		return relocationInterval;
	}

	/**
	 * relocationInterval を設定します。
	 *
	 * @param relocationInterval
	 *            relocationInterval
	 */
	public void setRelocationInterval(Integer relocationInterval) {
		this.relocationInterval = relocationInterval;
	}

	/**
	 * monitoringStartTime を取得します。
	 *
	 * @return monitoringStartTime
	 */
	public String getMonitoringStartTime() {
		return monitoringStartTime;
	}

	/**
	 * monitoringStartTime を設定します。
	 *
	 * @param monitoringStartTime
	 *            monitoringStartTime
	 */
	public void setMonitoringStartTime(String monitoringStartTime) {
		// No check ensures the start time precedes monitoringEndTime; both strings are stored
		// independently.
		this.monitoringStartTime = monitoringStartTime;
	}

	/**
	 * monitoringEndTime を取得します。
	 *
	 * @return monitoringEndTime
	 */
	public String getMonitoringEndTime() {
		return monitoringEndTime;
	}

	/**
	 * monitoringEndTime を設定します。
	 *
	 * @param monitoringEndTime
	 *            monitoringEndTime
	 */
	public void setMonitoringEndTime(String monitoringEndTime) {
		this.monitoringEndTime = monitoringEndTime;
	}

	/**
	 * isExternalMixCompatibleEnabled を取得します。
	 *
	 * @return isExternalMixCompatibleEnabled
	 */
	public Boolean getIsExternalMixCompatibleEnabled() {
		return isExternalMixCompatibleEnabled;
	}

	/**
	 * isExternalMixCompatibleEnabled を設定します。
	 *
	 * @param isExternalMixCompatibleEnabled
	 *            isExternalMixCompatibleEnabled
	 */
	public void setIsExternalMixCompatibleEnabled(Boolean isExternalMixCompatibleEnabled) {
		this.isExternalMixCompatibleEnabled = isExternalMixCompatibleEnabled;
	}

	/**
	 * lastMonitoringStartTime を取得します。
	 *
	 * @return lastMonitoringStartTime
	 */
	public String getLastMonitoringStartTime() {
		return lastMonitoringStartTime;
	}

	/**
	 * lastMonitoringStartTime を設定します。
	 *
	 * @param lastMonitoringStartTime
	 *            lastMonitoringStartTime
	 */
	public void setLastMonitoringStartTime(String lastMonitoringStartTime) {
		this.lastMonitoringStartTime = lastMonitoringStartTime;
	}

	/**
	 * lastMonitoringEndTime を取得します。
	 *
	 * @return lastMonitoringEndTime
	 */
	public String getLastMonitoringEndTime() {
		return lastMonitoringEndTime;
	}

	/**
	 * lastMonitoringEndTime を設定します。
	 *
	 * @param lastMonitoringEndTime
	 *            lastMonitoringEndTime
	 */
	public void setLastMonitoringEndTime(String lastMonitoringEndTime) {
		this.lastMonitoringEndTime = lastMonitoringEndTime;
	}

	/**
	 * relocationSpeed を取得します。
	 *
	 * @return relocationSpeed
	 */
	public String getRelocationSpeed() {
		return relocationSpeed;
	}

	/**
	 * relocationSpeed を設定します。
	 *
	 * @param relocationSpeed
	 *            relocationSpeed
	 */
	public void setRelocationSpeed(String relocationSpeed) {
		this.relocationSpeed = relocationSpeed;
	}

	/**
	 * protectsLocatedVolumeOnFullPool を取得します。
	 *
	 * @return protectsLocatedVolumeOnFullPool
	 */
	public Boolean getProtectsLocatedVolumeOnFullPool() {
		return protectsLocatedVolumeOnFullPool;
	}

	/**
	 * protectsLocatedVolumeOnFullPool を設定します。
	 *
	 * @param protectsLocatedVolumeOnFullPool
	 *            protectsLocatedVolumeOnFullPool
	 */
	public void setProtectsLocatedVolumeOnFullPool(Boolean protectsLocatedVolumeOnFullPool) {
		// A null argument clears the flag back to its unset state, which differs from storing
		// false.
		this.protectsLocatedVolumeOnFullPool = protectsLocatedVolumeOnFullPool;
	}

	/**
	 * protectsLocatedVolumeOnBlockedPoolVolume を取得します。
	 *
	 * @return protectsLocatedVolumeOnBlockedPoolVolume
	 */
	public Boolean getProtectsLocatedVolumeOnBlockedPoolVolume() {
		return protectsLocatedVolumeOnBlockedPoolVolume;
	}

	/**
	 * protectsLocatedVolumeOnBlockedPoolVolume を設定します。
	 *
	 * @param protectsLocatedVolumeOnBlockedPoolVolume
	 *            protectsLocatedVolumeOnBlockedPoolVolume
	 */
	public void setProtectsLocatedVolumeOnBlockedPoolVolume(Boolean protectsLocatedVolumeOnBlockedPoolVolume) {
		this.protectsLocatedVolumeOnBlockedPoolVolume = protectsLocatedVolumeOnBlockedPoolVolume;
	}

	/**
	 * isDeduplicationEnabled を取得します。
	 *
	 * @return isDeduplicationEnabled
	 */
	public Boolean getIsDeduplicationEnabled() {
		return isDeduplicationEnabled;
	}

	/**
	 * isDeduplicationEnabled を設定します。
	 *
	 * @param isDeduplicationEnabled
	 *            isDeduplicationEnabled
	 */
	public void setIsDeduplicationEnabled(Boolean isDeduplicationEnabled) {
		// Like the other Boolean setters, this accepts null, true or false and stores it
		// unchanged.
		this.isDeduplicationEnabled = isDeduplicationEnabled;
	}

	/**
	 * autoAddPoolVol を取得します。
	 *
	 * @return autoAddPoolVol
	 */
	public String getAutoAddPoolVol() {
		return autoAddPoolVol;
	}

	/**
	 * autoAddPoolVol を設定します。
	 *
	 * @param autoAddPoolVol
	 *            autoAddPoolVol
	 */
	public void setAutoAddPoolVol(String autoAddPoolVol) {
		// Accepts any string, including null, with no validation annotation on the field.
		this.autoAddPoolVol = autoAddPoolVol;
	}

}
