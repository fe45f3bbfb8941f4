/*
 * Links each pool tier in the work list to its pool by setting the tier's pool key from the main
 * database's pool records, using -1 when no pool matches. The pools are read once, then each tier
 * is matched to the first pool with an equal pool id. equalsDatabaseEntity treats two tiers as the
 * same when the storage device id matches ignoring case and both pool id and tier number are
 * equal.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.pool.adjuster;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PoolTierEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.adjuster.BaseRefreshEntityAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.BaseDatabaseGetter;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.DatabaseGetterFactory;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;

import java.util.List;

/**
 * PoolTier検索インデックス更新クラス
 */
public class PoolTierAdjuster extends BaseRefreshEntityAdjuster<PoolTierEntity> {

	public PoolTierAdjuster(RefreshCommonData refreshCommonData, RefreshTable refreshTable) {
		super(refreshCommonData, refreshTable, PoolTierEntity.class);
	}

	@Override
	protected void createRelation(List<PoolTierEntity> workDatabaseEntityList, IMultiStageMainDatabaseReader mainDatabaseReader)  throws RipException{
		// Pools are read from the main database reader, so a tier whose pool exists only in the
		// work data will not find it here.
		BaseDatabaseGetter poolGetterForDatabase = DatabaseGetterFactory.createInstance(this.refreshCommonData.getRestAuth().getStorage(), mainDatabaseReader, PoolEntity.class);
		List<PoolEntity> poolEntityList = poolGetterForDatabase.getDatabaseEntityList(PoolEntity.class);


		// 関連付け
		for (PoolTierEntity workDatabaseEntity : workDatabaseEntityList) {
			// Returns the first pool with an equal pool id, or null when none matches.
			PoolEntity poolEntity = this.getPoolEntity(poolEntityList, workDatabaseEntity);
			if (poolEntity != null) {
				workDatabaseEntity.setPoolUk(poolEntity.getUk());
			} else {
				// -1 stands for no matching pool; for example, a tier with pool id 4 when the main
				// database holds only pools 1 and 2 gets pool key -1.
				workDatabaseEntity.setPoolUk(-1L);
			}
		}
	}

	@Override
	protected boolean equalsDatabaseEntity(PoolTierEntity workDatabaseEntity, PoolTierEntity mainDatabaseEntity) {
		if (!workDatabaseEntity.getStorageDeviceId().equalsIgnoreCase(mainDatabaseEntity.getStorageDeviceId())) {
			return false;
		}

		// Pool 3 tier 1 and pool 3 tier 2 are different rows; only the same pool id with the same
		// tier number counts as a match.
		if (workDatabaseEntity.getPoolId().equals(mainDatabaseEntity.getPoolId())
				&& workDatabaseEntity.getTierNumber().equals(mainDatabaseEntity.getTierNumber())) {
			return true;
		}

		return false;
	}

	// -------------------------------------------------------------------------------------------------

	private PoolEntity getPoolEntity(List<PoolEntity> poolEntityList, PoolTierEntity workDatabaseEntity) {
		// Linear scan over all pools, repeated for every tier in the work list.
		for (PoolEntity poolEntity : poolEntityList) {
			if (poolEntity.getPoolId().equals(workDatabaseEntity.getPoolId())) {
				return poolEntity;
			}
		}

		return null;
	}

}
