/*
 * Holds one pool row as a bean whose accessors store and return values unchanged, with no
 * validation or derived fields. Scalars are boxed numbers, Booleans or strings. A few status
 * fields use the imported PoolStatus, PoolActionMode, TierOperationStatus and Dat types. Three
 * fields hold nested capacity models from the rest model package, and tiers is a list of
 * SearchPoolTier that is only filled through setTiers. The self property nests a second
 * SearchPool, and Jackson annotations on both its accessors rename it to pool for JSON, the same
 * name as the XML root element.
 */
package com.elbelio.hscs.focus.rip.search.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelNestObject;
import com.elbelio.hscs.focus.rip.rest.enums.Dat;
import com.elbelio.hscs.focus.rip.rest.enums.PoolActionMode;
import com.elbelio.hscs.focus.rip.rest.enums.PoolStatus;
import com.elbelio.hscs.focus.rip.rest.enums.TierOperationStatus;
import com.elbelio.hscs.focus.rip.rest.model.v1.CapacitiesExcludingSystemData;
import com.elbelio.hscs.focus.rip.rest.model.v1.DataReductionAccelerateCompIncludingSystemData;
import com.elbelio.hscs.focus.rip.rest.model.v1.DataReductionIncludingSystemData;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Pool of a local storage as held in the search database (view "pools"). The tiers
 * are read from the pool tier table and attached by the search handlers.
 */
@XmlRootElement(name = "pool")
public class SearchPool extends BodyRootModelBase {

    private String storageDeviceId;

    /**
     * Boxed Integer; together with storageDeviceId it forms the pair of field names this class
     * shares with SearchPoolTier, whose instances are held in tiers.
     */
    private Integer poolId;

    private String poolName;

    private String poolType;

    /**
     * Typed by PoolStatus rather than String, unlike poolType, blockingMode and monitoringMode, so
     * the values it can hold and how they are read from text are fixed by that type.
     */
    private PoolStatus poolStatus;

    /**
     * Rates in this class are Integer and capacities Long; any of them can be null when a row
     * lacks the value, and unboxing such a null throws NullPointerException.
     */
    private Integer usedCapacityRate;

    private Integer usedPhysicalCapacityRate;

    /**
     * snapshotUsedCapacity is a separate Long; nothing here adds it into usedPhysicalCapacity or
     * into the totals.
     */
    private Long snapshotUsedCapacity;

    private Long availableVolumeCapacity;

    /**
     * Logical and physical capacities are kept in separate Long fields, for example
     * availableVolumeCapacity beside availablePhysicalVolumeCapacity; this class computes neither
     * from the other.
     */
    private Long availablePhysicalVolumeCapacity;

    private Long usedPhysicalCapacity;

    /**
     * Long like every capacity field here, so values up to 2^63 − 1 fit, where an Integer would
     * stop at 2^31 − 1.
     */
    private Long totalPoolCapacity;

    private Long totalPhysicalCapacity;

    /**
     * firstLdevId is an Integer, so null and 0 differ: a missing value is not the same as an ID of
     * 0.
     */
    private Integer firstLdevId;

    /**
     * warningThreshold and depletionThreshold are stored as given; nothing here checks that one is
     * below the other or that either stays within a range.
     */
    private Integer warningThreshold;

    private Integer depletionThreshold;

    /**
     * Integer rate like usedCapacityRate; the value is kept as delivered, with no scaling or
     * bounds check.
     */
    private Integer virtualVolumeCapacityRate;

    /**
     * Boolean wrapper read through getIsShrinking, so Jackson's getter naming gives the property
     * isShrinking.
     */
    private Boolean isShrinking;

    private Long totalLocatedCapacity;

    /**
     * blockingMode and monitoringMode are plain strings, so any text, including an empty one, is
     * stored without checking.
     */
    private String blockingMode;

    private Long totalReservedCapacity;

    /**
     * PoolActionMode and TierOperationStatus, like poolStatus, use their own imported types rather
     * than strings.
     */
    private PoolActionMode poolActionMode;

    private String monitoringMode;

    private TierOperationStatus tierOperationStatus;

    private Dat dat;

    /**
     * Boolean wrapper with three states: TRUE, FALSE, or null when unset. A caller that unboxes it
     * in a condition hits a NullPointerException on null.
     */
    private Boolean isMainframe;

    /**
     * Reduction figures are stored separately as Long capacities and Integer rates; no accessor
     * derives one from another, so whoever fills the model must keep them consistent.
     */
    private Long dataReductionAccelerateCompCapacity;

    private Long dataReductionCapacity;

    private Long dataReductionBeforeCapacity;

    private Integer dataReductionAccelerateCompRate;

    private Integer duplicationRate;

    private Integer compressionRate;

    private Integer dataReductionRate;

    /**
     * The three ModelNestObject fields are exactly those whose types are model classes from the
     * rest model v1 package rather than scalars or the tiers list.
     */
    @ModelNestObject
    private DataReductionAccelerateCompIncludingSystemData dataReductionAccelerateCompIncludingSystemData;

    @ModelNestObject
    private DataReductionIncludingSystemData dataReductionIncludingSystemData;

    /**
     * Set and returned as the same object reference, so changes made through the getter's result
     * show in this pool.
     */
    @ModelNestObject
    private CapacitiesExcludingSystemData capacitiesExcludingSystemData;

    /**
     * The FMC capacity fields are Long and their two rates Integer, mirroring the split between
     * capacities and rates in the rest of the class.
     */
    private Long availablePhysicalFMCPoolVolumesCapacity;

    private Long usedFMCLogicalPoolVolumesCapacity;

    private Long usedPhysicalFMCPoolVolumesCapacity;

    private Long availableFMCPoolVolumesCapacity;

    private Long usedFMCPoolVolumesCapacity;

    private Long fmcPoolVolumesCapacitySaving;

    private Integer fmcPoolVolumesCapacitySavingRate;

    private Integer fmcPoolVolumesCapacityExpansionRate;

    /**
     * Boolean wrapper with a plain getSuspendSnapshot accessor, so unlike isShrinking its property
     * name carries no is prefix.
     */
    private Boolean suspendSnapshot;

    /**
     * Stays null until setTiers is called; no empty list is created by default.
     */
    private List<SearchPoolTier> tiers;

    /**
     * The pool of one row when this model is the root of the "pools" view; it is written under the
     * name "pool", like the entries of the views that join several tables.
     */
    private SearchPool self;

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }

    public Integer getPoolId() {
        return poolId;
    }

    public void setPoolId(Integer poolId) {
        this.poolId = poolId;
    }

    public String getPoolName() {
        return poolName;
    }

    public void setPoolName(String poolName) {
        this.poolName = poolName;
    }

    public String getPoolType() {
        return poolType;
    }

    public void setPoolType(String poolType) {
        this.poolType = poolType;
    }

    /**
     * Returns whatever PoolStatus value was last set, or null; no default status is supplied.
     */
    public PoolStatus getPoolStatus() {
        return poolStatus;
    }

    public void setPoolStatus(PoolStatus poolStatus) {
        this.poolStatus = poolStatus;
    }

    public Integer getUsedCapacityRate() {
        return usedCapacityRate;
    }

    public void setUsedCapacityRate(Integer usedCapacityRate) {
        this.usedCapacityRate = usedCapacityRate;
    }

    public Integer getUsedPhysicalCapacityRate() {
        return usedPhysicalCapacityRate;
    }

    public void setUsedPhysicalCapacityRate(Integer usedPhysicalCapacityRate) {
        this.usedPhysicalCapacityRate = usedPhysicalCapacityRate;
    }

    public Long getSnapshotUsedCapacity() {
        return snapshotUsedCapacity;
    }

    public void setSnapshotUsedCapacity(Long snapshotUsedCapacity) {
        this.snapshotUsedCapacity = snapshotUsedCapacity;
    }

    public Long getAvailableVolumeCapacity() {
        return availableVolumeCapacity;
    }

    public void setAvailableVolumeCapacity(Long availableVolumeCapacity) {
        this.availableVolumeCapacity = availableVolumeCapacity;
    }

    public Long getAvailablePhysicalVolumeCapacity() {
        return availablePhysicalVolumeCapacity;
    }

    public void setAvailablePhysicalVolumeCapacity(Long availablePhysicalVolumeCapacity) {
        this.availablePhysicalVolumeCapacity = availablePhysicalVolumeCapacity;
    }

    public Long getUsedPhysicalCapacity() {
        return usedPhysicalCapacity;
    }

    public void setUsedPhysicalCapacity(Long usedPhysicalCapacity) {
        this.usedPhysicalCapacity = usedPhysicalCapacity;
    }

    public Long getTotalPoolCapacity() {
        return totalPoolCapacity;
    }

    public void setTotalPoolCapacity(Long totalPoolCapacity) {
        this.totalPoolCapacity = totalPoolCapacity;
    }

    public Long getTotalPhysicalCapacity() {
        return totalPhysicalCapacity;
    }

    public void setTotalPhysicalCapacity(Long totalPhysicalCapacity) {
        this.totalPhysicalCapacity = totalPhysicalCapacity;
    }

    public Integer getFirstLdevId() {
        return firstLdevId;
    }

    public void setFirstLdevId(Integer firstLdevId) {
        this.firstLdevId = firstLdevId;
    }

    public Integer getWarningThreshold() {
        return warningThreshold;
    }

    public void setWarningThreshold(Integer warningThreshold) {
        this.warningThreshold = warningThreshold;
    }

    public Integer getDepletionThreshold() {
        return depletionThreshold;
    }

    public void setDepletionThreshold(Integer depletionThreshold) {
        this.depletionThreshold = depletionThreshold;
    }

    public Integer getVirtualVolumeCapacityRate() {
        return virtualVolumeCapacityRate;
    }

    public void setVirtualVolumeCapacityRate(Integer virtualVolumeCapacityRate) {
        this.virtualVolumeCapacityRate = virtualVolumeCapacityRate;
    }

    public Boolean getIsShrinking() {
        return isShrinking;
    }

    public void setIsShrinking(Boolean isShrinking) {
        this.isShrinking = isShrinking;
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

    public PoolActionMode getPoolActionMode() {
        return poolActionMode;
    }

    public void setPoolActionMode(PoolActionMode poolActionMode) {
        this.poolActionMode = poolActionMode;
    }

    public String getMonitoringMode() {
        return monitoringMode;
    }

    public void setMonitoringMode(String monitoringMode) {
        this.monitoringMode = monitoringMode;
    }

    public TierOperationStatus getTierOperationStatus() {
        return tierOperationStatus;
    }

    public void setTierOperationStatus(TierOperationStatus tierOperationStatus) {
        this.tierOperationStatus = tierOperationStatus;
    }

    public Dat getDat() {
        return dat;
    }

    public void setDat(Dat dat) {
        this.dat = dat;
    }

    public Boolean getIsMainframe() {
        return isMainframe;
    }

    public void setIsMainframe(Boolean isMainframe) {
        this.isMainframe = isMainframe;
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

    public Integer getDataReductionAccelerateCompRate() {
        return dataReductionAccelerateCompRate;
    }

    public void setDataReductionAccelerateCompRate(Integer dataReductionAccelerateCompRate) {
        this.dataReductionAccelerateCompRate = dataReductionAccelerateCompRate;
    }

    public Integer getDuplicationRate() {
        return duplicationRate;
    }

    public void setDuplicationRate(Integer duplicationRate) {
        this.duplicationRate = duplicationRate;
    }

    public Integer getCompressionRate() {
        return compressionRate;
    }

    public void setCompressionRate(Integer compressionRate) {
        this.compressionRate = compressionRate;
    }

    public Integer getDataReductionRate() {
        return dataReductionRate;
    }

    public void setDataReductionRate(Integer dataReductionRate) {
        this.dataReductionRate = dataReductionRate;
    }

    /**
     * Returns the nested model itself; none of the three nested getters creates an empty object
     * when its field is null.
     */
    public DataReductionAccelerateCompIncludingSystemData getDataReductionAccelerateCompIncludingSystemData() {
        return dataReductionAccelerateCompIncludingSystemData;
    }

    public void setDataReductionAccelerateCompIncludingSystemData(DataReductionAccelerateCompIncludingSystemData dataReductionAccelerateCompIncludingSystemData) {
        this.dataReductionAccelerateCompIncludingSystemData = dataReductionAccelerateCompIncludingSystemData;
    }

    public DataReductionIncludingSystemData getDataReductionIncludingSystemData() {
        return dataReductionIncludingSystemData;
    }

    public void setDataReductionIncludingSystemData(DataReductionIncludingSystemData dataReductionIncludingSystemData) {
        this.dataReductionIncludingSystemData = dataReductionIncludingSystemData;
    }

    public CapacitiesExcludingSystemData getCapacitiesExcludingSystemData() {
        return capacitiesExcludingSystemData;
    }

    public void setCapacitiesExcludingSystemData(CapacitiesExcludingSystemData capacitiesExcludingSystemData) {
        this.capacitiesExcludingSystemData = capacitiesExcludingSystemData;
    }

    public Long getAvailablePhysicalFMCPoolVolumesCapacity() {
        return availablePhysicalFMCPoolVolumesCapacity;
    }

    public void setAvailablePhysicalFMCPoolVolumesCapacity(Long availablePhysicalFMCPoolVolumesCapacity) {
        this.availablePhysicalFMCPoolVolumesCapacity = availablePhysicalFMCPoolVolumesCapacity;
    }

    public Long getUsedFMCLogicalPoolVolumesCapacity() {
        return usedFMCLogicalPoolVolumesCapacity;
    }

    public void setUsedFMCLogicalPoolVolumesCapacity(Long usedFMCLogicalPoolVolumesCapacity) {
        this.usedFMCLogicalPoolVolumesCapacity = usedFMCLogicalPoolVolumesCapacity;
    }

    public Long getUsedPhysicalFMCPoolVolumesCapacity() {
        return usedPhysicalFMCPoolVolumesCapacity;
    }

    public void setUsedPhysicalFMCPoolVolumesCapacity(Long usedPhysicalFMCPoolVolumesCapacity) {
        this.usedPhysicalFMCPoolVolumesCapacity = usedPhysicalFMCPoolVolumesCapacity;
    }

    public Long getAvailableFMCPoolVolumesCapacity() {
        return availableFMCPoolVolumesCapacity;
    }

    public void setAvailableFMCPoolVolumesCapacity(Long availableFMCPoolVolumesCapacity) {
        this.availableFMCPoolVolumesCapacity = availableFMCPoolVolumesCapacity;
    }

    public Long getUsedFMCPoolVolumesCapacity() {
        return usedFMCPoolVolumesCapacity;
    }

    public void setUsedFMCPoolVolumesCapacity(Long usedFMCPoolVolumesCapacity) {
        this.usedFMCPoolVolumesCapacity = usedFMCPoolVolumesCapacity;
    }

    public Long getFmcPoolVolumesCapacitySaving() {
        return fmcPoolVolumesCapacitySaving;
    }

    public void setFmcPoolVolumesCapacitySaving(Long fmcPoolVolumesCapacitySaving) {
        this.fmcPoolVolumesCapacitySaving = fmcPoolVolumesCapacitySaving;
    }

    public Integer getFmcPoolVolumesCapacitySavingRate() {
        return fmcPoolVolumesCapacitySavingRate;
    }

    public void setFmcPoolVolumesCapacitySavingRate(Integer fmcPoolVolumesCapacitySavingRate) {
        this.fmcPoolVolumesCapacitySavingRate = fmcPoolVolumesCapacitySavingRate;
    }

    public Integer getFmcPoolVolumesCapacityExpansionRate() {
        return fmcPoolVolumesCapacityExpansionRate;
    }

    public void setFmcPoolVolumesCapacityExpansionRate(Integer fmcPoolVolumesCapacityExpansionRate) {
        this.fmcPoolVolumesCapacityExpansionRate = fmcPoolVolumesCapacityExpansionRate;
    }

    public Boolean getSuspendSnapshot() {
        return suspendSnapshot;
    }

    public void setSuspendSnapshot(Boolean suspendSnapshot) {
        this.suspendSnapshot = suspendSnapshot;
    }

    /**
     * Returns the list as stored, possibly null, so callers must check before iterating.
     */
    public List<SearchPoolTier> getTiers() {
        return tiers;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen through this pool.
     */
    public void setTiers(List<SearchPoolTier> tiers) {
        this.tiers = tiers;
    }

    /**
     * Jackson writes this getter's value under pool instead of the default name self.
     */
    @JsonProperty("pool")
    public SearchPool getSelf() {
        return self;
    }

    /**
     * The setter carries the same name, so reading JSON fills self from the pool key, the same key
     * the getter writes.
     */
    @JsonProperty("pool")
    public void setSelf(SearchPool self) {
        this.self = self;
    }
}
