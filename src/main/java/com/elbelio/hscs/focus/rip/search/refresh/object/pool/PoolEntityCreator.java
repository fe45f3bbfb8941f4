/*
 * Copies a pool read from a storage device, given as the REST model Pool with its nested Tier
 * list, into search-database entities: one PoolEntity for the pool and one PoolTierEntity per
 * tier. Both static methods take the same StorageEntity, so each row carries the owning device ID,
 * and tier rows also carry the pool ID that links them back to their pool. No state is kept
 * between calls and the class cannot be instantiated. The two methods are independent, so a caller
 * needing pool and tier rows calls each with the same arguments.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.pool;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.model.v1.Tier;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PoolTierEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * プールEntityを作成するクラス。
 */
public class PoolEntityCreator {

    /** コンストラクタ */
    private PoolEntityCreator() {
        // Static-only holder: any construction, including a reflective one, throws the error
        // returned by Assert.unsupported().
        throw Assert.unsupported();
    }

    /**
     * プールからプールEntityを作成
     * @param storage ストレージEntity
     * @param pool プールオブジェクトモデル
     * @return プールEntity
     */
    public static PoolEntity poolToPoolEntity(StorageEntity storage, Pool pool) {
        // A fresh entity is made on every call. Both storage and pool are dereferenced without
        // checks, so a null for either raises NullPointerException before anything is returned.
        PoolEntity poolEntity = new PoolEntity();
        // The device ID is the only value not taken from pool, so the caller must pass the device
        // the pool was read from.
        poolEntity.setStorageDeviceId(storage.getDevId());
        // Flat fields are copied one to one without conversion or defaulting, so whatever the REST
        // model holds, null included, goes straight to the entity.
        poolEntity.setPoolId(pool.getPoolId());
        poolEntity.setPoolName(pool.getPoolName());
        poolEntity.setPoolType(pool.getPoolType());
        poolEntity.setPoolStatus(pool.getPoolStatus());
        poolEntity.setUsedCapacityRate(pool.getUsedCapacityRate());
        poolEntity.setUsedPhysicalCapacityRate(pool.getUsedPhysicalCapacityRate());
        poolEntity.setSnapshotUsedCapacity(pool.getSnapshotUsedCapacity());
        poolEntity.setAvailableVolumeCapacity(pool.getAvailableVolumeCapacity());
        poolEntity.setAvailablePhysicalVolumeCapacity(pool.getAvailablePhysicalVolumeCapacity());
        poolEntity.setUsedPhysicalCapacity(pool.getUsedPhysicalCapacity());
        poolEntity.setTotalPoolCapacity(pool.getTotalPoolCapacity());
        poolEntity.setTotalPhysicalCapacity(pool.getTotalPhysicalCapacity());
        poolEntity.setFirstLdevId(pool.getFirstLdevId());
        poolEntity.setWarningThreshold(pool.getWarningThreshold());
        poolEntity.setDepletionThreshold(pool.getDepletionThreshold());
        poolEntity.setVirtualVolumeCapacityRate(pool.getVirtualVolumeCapacityRate());
        poolEntity.setIsShrinking(pool.getIsShrinking());
        poolEntity.setTotalLocatedCapacity(pool.getTotalLocatedCapacity());
        poolEntity.setBlockingMode(pool.getBlockingMode());
        poolEntity.setTotalReservedCapacity(pool.getTotalReservedCapacity());
        poolEntity.setPoolActionMode(pool.getPoolActionMode());
        poolEntity.setMonitoringMode(pool.getMonitoringMode());
        poolEntity.setTierOperationStatus(pool.getTierOperationStatus());
        poolEntity.setDat(pool.getDat());
        poolEntity.setIsMainframe(pool.getIsMainframe());
        poolEntity.setDataReductionAccelerateCompCapacity(pool.getDataReductionAccelerateCompCapacity());
        poolEntity.setDataReductionCapacity(pool.getDataReductionCapacity());
        poolEntity.setDataReductionBeforeCapacity(pool.getDataReductionBeforeCapacity());
        poolEntity.setDataReductionAccelerateCompRate(pool.getDataReductionAccelerateCompRate());
        poolEntity.setDuplicationRate(pool.getDuplicationRate());
        poolEntity.setCompressionRate(pool.getCompressionRate());
        poolEntity.setDataReductionRate(pool.getDataReductionRate());
        // The nested reduction group may be absent; when it is null its four flattened columns are
        // simply not set, keeping whatever a new PoolEntity starts with, instead of failing on the
        // nested getters.
        if (pool.getDataReductionAccelerateCompIncludingSystemData() != null) {
        	poolEntity.setDataReductionAccelerateCompIncludingSystemData_isReductionCapacityAvailable(
        			pool.getDataReductionAccelerateCompIncludingSystemData().getIsReductionCapacityAvailable());
        	poolEntity.setDataReductionAccelerateCompIncludingSystemData_reductionCapacity(
        			pool.getDataReductionAccelerateCompIncludingSystemData().getReductionCapacity());
        	poolEntity.setDataReductionAccelerateCompIncludingSystemData_isReductionRateAvailable(
        			pool.getDataReductionAccelerateCompIncludingSystemData().getIsReductionRateAvailable());
        	poolEntity.setDataReductionAccelerateCompIncludingSystemData_reductionRate(
        			pool.getDataReductionAccelerateCompIncludingSystemData().getReductionRate());
        }
        // Same guard for the reduction group that includes system data: its four flattened columns
        // are set only when the group exists.
        if (pool.getDataReductionIncludingSystemData() != null) {
        	poolEntity.setDataReductionIncludingSystemData_isReductionCapacityAvailable(
        			pool.getDataReductionIncludingSystemData().getIsReductionCapacityAvailable());
        	poolEntity.setDataReductionIncludingSystemData_reductionCapacity(
        			pool.getDataReductionIncludingSystemData().getReductionCapacity());
        	poolEntity.setDataReductionIncludingSystemData_isReductionRateAvailable(
        			pool.getDataReductionIncludingSystemData().getIsReductionRateAvailable());
        	poolEntity.setDataReductionIncludingSystemData_reductionRate(
        			pool.getDataReductionIncludingSystemData().getReductionRate());
        }
		// The excluding-system-data block is flattened into eight prefixed columns; when it is
		// null none of them is set, but copying continues with the fields below.
		if (pool.getCapacitiesExcludingSystemData() != null) {
			poolEntity.setCapacitiesExcludingSystemData_usedVirtualVolumeCapacity(
					pool.getCapacitiesExcludingSystemData().getUsedVirtualVolumeCapacity());
			poolEntity.setCapacitiesExcludingSystemData_compressedCapacity(
					pool.getCapacitiesExcludingSystemData().getCompressedCapacity());
			poolEntity.setCapacitiesExcludingSystemData_dedupedCapacity(
					pool.getCapacitiesExcludingSystemData().getDedupedCapacity());
			poolEntity.setCapacitiesExcludingSystemData_reclaimedCapacity(
					pool.getCapacitiesExcludingSystemData().getReclaimedCapacity());
			poolEntity.setCapacitiesExcludingSystemData_systemDataCapacity(
					pool.getCapacitiesExcludingSystemData().getSystemDataCapacity());
			poolEntity.setCapacitiesExcludingSystemData_preUsedCapacity(
					pool.getCapacitiesExcludingSystemData().getPreUsedCapacity());
			poolEntity.setCapacitiesExcludingSystemData_preCompressedCapacity(
					pool.getCapacitiesExcludingSystemData().getPreCompressedCapacity());
			poolEntity.setCapacitiesExcludingSystemData_preDedupredCapacity(
					pool.getCapacitiesExcludingSystemData().getPreDedupredCapacity());
        }
        // The FMC capacity fields and the snapshot flag sit at the top level of Pool, so they are
        // copied whether or not any nested group above was present.
        poolEntity.setAvailablePhysicalFMCPoolVolumesCapacity(pool.getAvailablePhysicalFMCPoolVolumesCapacity());
        poolEntity.setUsedFMCLogicalPoolVolumesCapacity(pool.getUsedFMCLogicalPoolVolumesCapacity());
        poolEntity.setUsedPhysicalFMCPoolVolumesCapacity(pool.getUsedPhysicalFMCPoolVolumesCapacity());
        poolEntity.setAvailableFMCPoolVolumesCapacity(pool.getAvailableFMCPoolVolumesCapacity());
        poolEntity.setUsedFMCPoolVolumesCapacity(pool.getUsedFMCPoolVolumesCapacity());
        poolEntity.setFmcPoolVolumesCapacitySaving(pool.getFmcPoolVolumesCapacitySaving());
        poolEntity.setFmcPoolVolumesCapacitySavingRate(pool.getFmcPoolVolumesCapacitySavingRate());
        poolEntity.setFmcPoolVolumesCapacityExpansionRate(pool.getFmcPoolVolumesCapacityExpansionRate());
        poolEntity.setSuspendSnapshot(pool.getSuspendSnapshot());

        // Tiers are not part of this entity; poolToPoolTierEntityList builds them separately.
        return poolEntity;
    }

	/**
     * プールからプールティアEntityリストを作成
	 * @param storage ストレージEntity
     * @param pool プールオブジェクトモデル
     * @return プールティアEntityリスト
     */
	public static List<PoolTierEntity> poolToPoolTierEntityList(StorageEntity storage, Pool pool) {
        // An empty mutable list is created first, so both return paths give a non-null list.
        List<PoolTierEntity> poolTierEntityList = new ArrayList<>();

        // A pool with no tier list yields that empty list rather than null, so callers can iterate
        // or write it without a check.
        if (pool.getTiers() == null)
        	return poolTierEntityList;

        // One entity per Tier, in the pool's own order; duplicate tier numbers are not merged, and
        // a null element would raise NullPointerException on its first getter.
        for (Tier tier : pool.getTiers()) {
            PoolTierEntity poolTierEntity = new PoolTierEntity();
            // Device ID and pool ID come from the arguments, not from the Tier; for example pool 3
            // with tiers 1 and 2 gives two rows sharing device and pool ID, with tier numbers 1
            // and 2.
            poolTierEntity.setStorageDeviceId(storage.getDevId());
            poolTierEntity.setPoolId(pool.getPoolId());
            poolTierEntity.setTierNumber(tier.getTierNumber());
            poolTierEntity.setTierLevelRange(tier.getTierLevelRange());
            poolTierEntity.setTierDeltaRange(tier.getTierDeltaRange());
            poolTierEntity.setTierUsedCapacity(tier.getTierUsedCapacity());
            poolTierEntity.setTierTotalCapacity(tier.getTierTotalCapacity());
            poolTierEntity.setTierUsedPhysicalCapacity(tier.getTierUsedPhysicalCapacity());
            poolTierEntity.setTierTotalPhysicalCapacity(tier.getTierTotalPhysicalCapacity());
            poolTierEntity.setTablespaceRate(tier.getTablespaceRate());
            poolTierEntity.setPerformanceRate(tier.getPerformanceRate());
            poolTierEntity.setProgressOfReplacing(tier.getProgressOfReplacing());
            poolTierEntity.setBufferRate(tier.getBufferRate());
            poolTierEntityList.add(poolTierEntity);
        }

	    return poolTierEntityList;
	}
}
