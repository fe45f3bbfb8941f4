/*
 * Converts a pool read over REST into database entities for one storage device: one PoolEntity
 * row, and one PoolTierEntity row per tier. The two poolTo methods build fresh entities with no
 * Uk. createPoolEntity and createPoolTierEntity build the same entities, then carry over the Uk of
 * the matching stored rows so that an update targets the existing record. Tier entities take their
 * poolUk from a PoolEntity passed in, so the pool row must already have its Uk before its tiers
 * are built. The class holds no state between calls.
 */
package com.elbelio.hscs.focus.rip.search.db.object.pool;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.model.v1.Tier;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PoolTierEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pool Entityのクラス
 */
public class PoolEntityCreator {

	/**
	 * Pool Entityの新しいエンティティを作成する
	 *
	 * @param storage ストレージEntity
	 * @param pool 新しいPoolのEntity
	 * @return 作成されたPoolEntity
	 */
	public PoolEntity poolToPoolEntity(StorageEntity storage, Pool pool) {

		// Fields are copied one to one from the REST model with no conversion or defaulting, so a
		// null in the Pool stays null in the entity. Only the storage device id comes from the
		// StorageEntity, and the Uk is left unset here.
		PoolEntity poolEntity = new PoolEntity();
		poolEntity.setStorageDeviceId(storage.getDevId());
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
		// The three nested groups below are optional in the REST model. When a group is null, its
		// flattened entity fields are skipped and keep the value a new PoolEntity starts with,
		// instead of failing on the nested getter.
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
		// These flat fields are copied whether or not the nested groups above were present.
		poolEntity.setAvailablePhysicalFMCPoolVolumesCapacity(pool.getAvailablePhysicalFMCPoolVolumesCapacity());
		poolEntity.setUsedFMCLogicalPoolVolumesCapacity(pool.getUsedFMCLogicalPoolVolumesCapacity());
		poolEntity.setUsedPhysicalFMCPoolVolumesCapacity(pool.getUsedPhysicalFMCPoolVolumesCapacity());
		poolEntity.setAvailableFMCPoolVolumesCapacity(pool.getAvailableFMCPoolVolumesCapacity());
		poolEntity.setUsedFMCPoolVolumesCapacity(pool.getUsedFMCPoolVolumesCapacity());
		poolEntity.setFmcPoolVolumesCapacitySaving(pool.getFmcPoolVolumesCapacitySaving());
		poolEntity.setFmcPoolVolumesCapacitySavingRate(pool.getFmcPoolVolumesCapacitySavingRate());
		poolEntity.setFmcPoolVolumesCapacityExpansionRate(pool.getFmcPoolVolumesCapacityExpansionRate());
		poolEntity.setSuspendSnapshot(pool.getSuspendSnapshot());
		return poolEntity;
	}

	/**
	 * Pool Entityを新しいエンティティで更新する
	 *
	 * @param storage ストレージEntity
	 * @param pool 新しいPoolのEntity
	 * @param originPoolEntity 元のPoolのEntity
	 * @return 作成されたPoolのEntity
	 */
	public PoolEntity createPoolEntity(StorageEntity storage, Pool pool, PoolEntity originPoolEntity) {
		// The Uk is taken from the stored row so that the record is identified as the existing
		// one, and originPoolEntity must be non-null. Every other value comes from the fresh REST
		// data, not from the stored row.
		PoolEntity poolEntity = poolToPoolEntity(storage, pool);
		poolEntity.setUk(originPoolEntity.getUk());

		return poolEntity;
	}

	/**
	 * Pool Tier Entityのリストを新しいエンティティで作成する
	 *
	 * @param storage ストレージEntity
	 * @param pool 新しいPoolのEntity
	 * @param poolEntity 追加するPool Entity
	 * @return 作成されたPool Tier Entityリスト
	 */
	public List<PoolTierEntity> poolToPoolTierEntityList(StorageEntity storage, Pool pool, PoolEntity poolEntity) {
		// A pool with no tier list yields an empty mutable list rather than null, so callers can
		// loop over the result without a check.
		List<PoolTierEntity> poolTierEntityList = new ArrayList<>();

		if (pool.getTiers() == null) {
			return poolTierEntityList;
		}

		// Each tier gets the pool's storage device id and pool id, plus the poolEntity's Uk as its
		// parent link. poolEntity is dereferenced for every tier, so it must be non-null whenever
		// the pool has tiers. The result keeps the order of the REST list.
		for (Tier tier : pool.getTiers()) {
			PoolTierEntity poolTierEntity = new PoolTierEntity();
			poolTierEntity.setStorageDeviceId(storage.getDevId());
			poolTierEntity.setPoolId(pool.getPoolId());
			poolTierEntity.setPoolUk(poolEntity.getUk());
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

	/**
	 * Pool Tier Entityのリストを、新しいエンティティで更新する
	 *
	 * @param storage ストレージEntity
	 * @param pool 新しいPoolのEntity
	 * @param poolEntity 追加するPool Entity
	 * @param originPoolTierEntityList Pool Tierのリスト
	 * @return 作成されたPool Tier Entityリスト
	 */
	public List<PoolTierEntity> createPoolTierEntity(StorageEntity storage, Pool pool, PoolEntity poolEntity,
			List<PoolTierEntity> originPoolTierEntityList) {
		// Tiers are matched to stored rows by tier number, not by position. For example, with REST
		// tiers 1 and 2 and a stored row only for tier 1 with Uk 7, tier 1 gets Uk 7 while tier 2
		// keeps no Uk. A stored tier 3 is simply ignored here.
		List<PoolTierEntity> poolTierEntityList = poolToPoolTierEntityList(storage, pool, poolEntity);

		for (PoolTierEntity poolTierEntity : poolTierEntityList) {
			// 同じ階層番号のエンティティを探す
			PoolTierEntity originPoolTierEntity = searchPoolTierEntity(poolTierEntity.getTierNumber(), originPoolTierEntityList);

			// 同じ階層番号のエンティティがあれば、更新
			if (originPoolTierEntity != null) {
				// Only the Uk is taken from the stored row; every other value stays as built from
				// REST.
				poolTierEntity.setUk(originPoolTierEntity.getUk());
			}
		}

		return poolTierEntityList;
	}

	/**
	 * Pool Tier Entityのリストの中から検索階層の番号が一致するエンティティを探す
	 *
	 * @param searchTierNumber 検索階層の番号
	 * @param originPoolTierEntityList Pool Tierのリスト
	 * @return 階層の番号が一致するPool Tier Entity
	 */
	private PoolTierEntity searchPoolTierEntity(Integer searchTierNumber, List<PoolTierEntity> originPoolTierEntityList) {
		// A linear scan returns the first row whose tier number equals the searched one, so with
		// duplicate tier numbers the earliest stored row wins. equals is called on
		// searchTierNumber, which therefore must be non-null, while a null tier number on a stored
		// row just fails to match.
		for (PoolTierEntity originPoolTierEntity : originPoolTierEntityList) {
			if (searchTierNumber.equals(originPoolTierEntity.getTierNumber())) {
				return originPoolTierEntity;
			}
		}
		// No stored row has this tier number, so the caller leaves the new tier without a Uk.
		return null;
	}
}
