/*
 * Static helpers that the pool updaters share. They read the pool and pool tier rows of one
 * storage device from the search database, build pool object id models, and find a pool by id in a
 * list. Database lookups filter on the object id string that FwUtil.createObjectId makes from the
 * model.
 */
package com.elbelio.hscs.focus.rip.search.updater.pool.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.utils.DatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.db.def.PoolEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.PoolTierEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PoolTierEntity;

import java.util.List;

public class PoolUpdaterUtils {
	/**
	 * Returns every pool row stored for the given storage device, with no filter on pool id.
	 */
	public static List<PoolEntity> getPoolEntityList(DatabaseController dbCtrl,String storageDeviceId) throws RipException {
		return DatabaseFindUtils.findColumnFromStorage(dbCtrl, storageDeviceId, PoolEntity.class);
	}

	/**
	 * Pool EntityをDBからPool IDを条件に取得する
	 *
	 * @param dbCtrl			DatabaseController
	 * @param storageDeviceId	StorageDeviceId
	 * @param poolObjectIdModel	POOL ObjectID
	 * @return					Pool Entity
	 * @throws RipException
	 */
	public static PoolEntity getPoolEntity(DatabaseController dbCtrl,String storageDeviceId, PoolObjectIdModel poolObjectIdModel) throws RipException {
		// Pool Entityを取得する
		String poolObjectId = FwUtil.createObjectId(poolObjectIdModel);
		// Filters on the pool id column, using the object id string made from the model.
		List<PoolEntity> poolEntityList = DatabaseFindUtils.findColumnFromStorage(dbCtrl,
				storageDeviceId, PoolEntity.class, PoolEntityFieldDef.PoolId.getColumnFieldName(), poolObjectId);
		// A null or empty result gives null, and exactly one row gives that row.
		if (poolEntityList == null || poolEntityList.size() == 0) {
			return null;
		}else if (poolEntityList.size() == 1) {
			return poolEntityList.get(0);
		}
		// More than one row for a single pool id counts as an error and is raised as a
		// SearchException.
		LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
		throw new SearchException(msg);
	}

	public static List<PoolTierEntity> getPoolTierEntityList(DatabaseController dbCtrl,
			String storageDeviceId , PoolObjectIdModel poolObjectIdModel) throws RipException {
		// Pool Tier Entityを取得する
		String poolObjectId = FwUtil.createObjectId(poolObjectIdModel);
		// Returns every tier row stored for the pool; it does not check for an empty or null
		// result.
		return DatabaseFindUtils.findColumnFromStorage(dbCtrl, storageDeviceId, PoolTierEntity.class,
				PoolTierEntityFieldDef.PoolId.getColumnFieldName(), poolObjectId);
	}

	/**
	 * Sets only the pool id, which is all the lookups above need.
	 */
	public static PoolObjectIdModel createPoolObjectIdModel(Integer poolId) {
		PoolObjectIdModel poolObjectIdModel = new PoolObjectIdModel();
		poolObjectIdModel.setPoolId(poolId);
		return poolObjectIdModel;
	}

	/**
	 * Returns the first pool whose id matches, or null. poolId must be non-null, because equals is
	 * called on it.
	 */
	public static Pool searchPool(List<Pool> poolList, Integer poolId) {
		for(Pool pool : poolList) {
			if(poolId.equals(pool.getPoolId())) {
				return pool;
			}
		}
		return null;
	}
}
