/*
 * Builds insert, update and delete lists of pool tier rows from a pool change set. It compares the
 * tier rows stored in the search database with the tier rows built from the pool data read from
 * storage. getPoolTierEntity walks the pool insert, update and delete lists. Inserted and updated
 * pools are compared tier by tier in createUpdateData, and every stored tier of a deleted pool is
 * queued for deletion. Results collect in three instance lists that are never cleared, so an
 * instance should serve one call; a second call would return the earlier entries as well.
 */
package com.elbelio.hscs.focus.rip.search.updater.pool.logic;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PoolTierEntity;
import com.elbelio.hscs.focus.rip.search.db.object.pool.PoolEntityCreator;
import com.elbelio.hscs.focus.rip.search.updater.PartialChangeData;

import java.util.ArrayList;
import java.util.List;

public class PoolTierUpdaterLogic {

	private SearchRipManagerContext context;
	private RestAuthentication restAuth;
	private PoolEntityCreator poolEntityCreator;

	/**
	 * Shared accumulators, filled by createUpdateData and createDeleteData and handed out by
	 * reference in the returned change data.
	 */
	private List<PoolTierEntity> insertPoolTierEntity = new ArrayList<>();
	private List<PoolTierEntity> updatePoolTierEntity = new ArrayList<>();
	private List<PoolTierEntity> deletePoolTierEntity = new ArrayList<>();

	public PoolTierUpdaterLogic(SearchRipManagerContext context, RestAuthentication restAuth) {
		this.context = context;
		this.restAuth = restAuth;
		poolEntityCreator = new PoolEntityCreator();
	}

	public PartialChangeData getPoolTierEntity(List<Pool> poolList, PartialChangeData poolPartialChangeData) throws RipException {

		if(poolPartialChangeData.getInsertList() != null) {
			for(DatabaseEntity databaseEntity: poolPartialChangeData.getInsertList()) {
				PoolEntity insertPoolEntity = (PoolEntity) databaseEntity;
				// Re-reads the pool row from the database by pool id, so the pool inserts must
				// already be registered when this runs; PoolUpdaterLogic.updateEntity registers
				// pools before calling here.
				PoolObjectIdModel poolObjectIdModel = PoolUpdaterUtils.createPoolObjectIdModel(insertPoolEntity.getPoolId());
				PoolEntity poolEntity = PoolUpdaterUtils.getPoolEntity(context.getSearchDbCtrl(), restAuth.getStorage().getDevId(), poolObjectIdModel);
				Pool pool = PoolUpdaterUtils.searchPool(poolList, poolEntity.getPoolId());
				// A pool that is missing from the storage list gets no tier changes at all.
				if(pool == null) {
					continue;
				}
				createUpdateData(poolEntity, pool);
			}
		}

		if(poolPartialChangeData.getUpdateList() != null) {
			for(DatabaseEntity databaseEntity: poolPartialChangeData.getUpdateList()) {
				PoolEntity poolEntity = (PoolEntity) databaseEntity;
				Pool pool = PoolUpdaterUtils.searchPool(poolList, poolEntity.getPoolId());
				if(pool == null) {
					continue;
				}
				createUpdateData(poolEntity, pool);
			}
		}

		// Deleted pools need no storage data, because every tier row they own is deleted.
		if(poolPartialChangeData.getDeleteList() != null) {
			for(DatabaseEntity databaseEntity: poolPartialChangeData.getDeleteList()) {
				createDeleteData(databaseEntity);
			}
		}

		// PoolTier更新用データ作成
		PartialChangeData poolTierPartialChangeData = new PartialChangeData();
		poolTierPartialChangeData.setInsertList(insertPoolTierEntity);
		poolTierPartialChangeData.setUpdateList(updatePoolTierEntity);
		poolTierPartialChangeData.setDeleteList(deletePoolTierEntity);

		return poolTierPartialChangeData;
	}

	/**
	 * Compares the stored tiers with the freshly built tiers for one pool. For example, stored
	 * tiers 1 and 2 against storage tiers 2 and 3 give an update of tier 2, a delete of tier 1 and
	 * an insert of tier 3.
	 */
	private void createUpdateData(DatabaseEntity poolDatabaseEntity, Pool pool) throws RipException {
		PoolEntity poolEntity = (PoolEntity) poolDatabaseEntity;
		PoolObjectIdModel poolObjectIdModel = PoolUpdaterUtils.createPoolObjectIdModel(pool.getPoolId());
		List<PoolTierEntity> databasePoolTierEntityList = PoolUpdaterUtils.getPoolTierEntityList(context.getSearchDbCtrl(), restAuth.getStorage().getDevId(), poolObjectIdModel);

		List<PoolTierEntity> storagePoolTierEntityList = poolEntityCreator.poolToPoolTierEntityList(restAuth.getStorage(), pool, poolEntity);
		for(PoolTierEntity databasePoolTierEntity: databasePoolTierEntityList) {
			PoolTierEntity foundPoolTierEntity = null;
			for(PoolTierEntity storagePoolTierEntity: storagePoolTierEntityList) {
				// Tiers are matched by tier number, and the match takes the stored row's uk so
				// that the update targets that existing row.
				if(databasePoolTierEntity.getTierNumber().equals(storagePoolTierEntity.getTierNumber())) {
					storagePoolTierEntity.setUk(databasePoolTierEntity.getUk());
					foundPoolTierEntity = storagePoolTierEntity;
					break;
				}
			}

			if(foundPoolTierEntity != null) {
				// Removing the match leaves in the storage list only tiers with no stored row, and
				// these become inserts below.
				storagePoolTierEntityList.remove(foundPoolTierEntity);
				updatePoolTierEntity.add(foundPoolTierEntity);
			} else {
				deletePoolTierEntity.add(databasePoolTierEntity);
			}
		}
		if(!storagePoolTierEntityList.isEmpty()) {
			insertPoolTierEntity.addAll(storagePoolTierEntityList);
		}
	}

	private void createDeleteData(DatabaseEntity databaseEntity) throws RipException {
		PoolEntity poolEntity = (PoolEntity) databaseEntity;
		PoolObjectIdModel poolObjectIdModel = PoolUpdaterUtils.createPoolObjectIdModel(poolEntity.getPoolId());
		List<PoolTierEntity> databasePoolTierEntityList = PoolUpdaterUtils.getPoolTierEntityList(context.getSearchDbCtrl(), restAuth.getStorage().getDevId(), poolObjectIdModel);
		for(PoolTierEntity databasePoolTierEntity: databasePoolTierEntityList) {
			// Queues only those rows whose pool id equals the deleted pool's id.
			if(poolEntity.getPoolId().equals(databasePoolTierEntity.getPoolId())) {
				deletePoolTierEntity.add(databasePoolTierEntity);
			}
		}
	}
}
