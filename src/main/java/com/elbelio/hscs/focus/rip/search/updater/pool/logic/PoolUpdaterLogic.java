/*
 * Turns the list of pools read from storage into pool row changes for the search database,
 * plugging pool-specific entity building into AbstractUpdateLogic. getPoolEntity loads either
 * every stored pool row for the device or the single row for a given id. It then passes those
 * rows, with the pool list, to the inherited getPartialChangeData. updateEntity registers the pool
 * changes first, then works out tier changes from the same pool list through PoolTierUpdaterLogic
 * and registers them as well.
 */
package com.elbelio.hscs.focus.rip.search.updater.pool.logic;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PoolTierEntity;
import com.elbelio.hscs.focus.rip.search.db.object.PartialEntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.pool.PoolEntityCreator;
import com.elbelio.hscs.focus.rip.search.updater.AbstractUpdateLogic;
import com.elbelio.hscs.focus.rip.search.updater.PartialChangeData;

import java.util.ArrayList;
import java.util.List;

public class PoolUpdaterLogic extends AbstractUpdateLogic {

	private PoolEntityCreator poolEntityCreator;
	/**
	 * Pools as read from storage; shared by getPoolEntity, the row-only createUpdateEntity and the
	 * tier update.
	 */
	private List<Pool> poolList;

	public PoolUpdaterLogic(SearchRipManagerContext context, RestAuthentication restAuth, List<Pool> poolList) {
		super(context, restAuth);
		this.poolList = poolList;
		this.poolEntityCreator = new PoolEntityCreator();
	}

	public PartialChangeData getPoolEntity(PoolObjectIdModel poolObjectIdModel) throws RipException {
		List<PoolEntity> poolEntityList = new ArrayList<>();
		// A null id model means all pools of the device; for a given id, a missing row leaves the
		// database list empty.
		if(poolObjectIdModel == null) {
			poolEntityList = PoolUpdaterUtils.getPoolEntityList(context.getSearchDbCtrl(), restAuth.getStorage().getDevId());
		} else {
			PoolEntity poolEntity = PoolUpdaterUtils.getPoolEntity(context.getSearchDbCtrl(), restAuth.getStorage().getDevId(), poolObjectIdModel);
			if(poolEntity != null) {
				poolEntityList.add(poolEntity);
			}
		}
		return getPartialChangeData(poolEntityList, poolList);
	}

	@Override
	protected DatabaseEntity createUpdateEntity(DatabaseEntity databaseEntity, BodyRootModelBase model) throws RipException {
		PoolEntity poolEntity = (PoolEntity)databaseEntity;
		Pool pool = (Pool)model;
		if(poolEntity.getPoolId().equals(pool.getPoolId())){
			return poolEntityCreator.createPoolEntity(restAuth.getStorage(), pool, poolEntity);
		}
		return null;
	}

	@Override
	protected DatabaseEntity createUpdateEntity(DatabaseEntity databaseEntity) throws RipException {
		PoolEntity poolEntity = (PoolEntity)databaseEntity;
		for (Pool pool : poolList) {
			if (poolEntity.getPoolId().equals(pool.getPoolId())) {
				return poolEntityCreator.createPoolEntity(restAuth.getStorage(), pool, poolEntity);
			}
		}
		return null;
	}

	@Override
	protected DatabaseEntity createUpdateEntity(BodyRootModelBase model) throws RipException {
		Pool pool = (Pool)model;
		PoolObjectIdModel poolObjectIdModel = PoolUpdaterUtils.createPoolObjectIdModel(pool.getPoolId());
		PoolEntity poolEntity = PoolUpdaterUtils.getPoolEntity(context.getSearchDbCtrl(), restAuth.getStorage().getDevId(), poolObjectIdModel);
		if(poolEntity != null) {
			return poolEntityCreator.createPoolEntity(restAuth.getStorage(), pool, poolEntity);
		}
		return null;
	}

	@Override
	protected DatabaseEntity createInsertEntity(BodyRootModelBase model) throws RipException {
		Pool pool = (Pool)model;
		return poolEntityCreator.poolToPoolEntity(restAuth.getStorage(), pool);
	}

	@Override
	public void updateEntity(PartialChangeData partialChangeData) throws RipException {
		// PoolTier以外（PoolTier以外の情報を更新）
		PartialEntityRegister partialEntityRegister = new PartialEntityRegister();
		partialEntityRegister.register(context, PoolEntity.class, partialChangeData);

		// PoolTier
		PoolTierUpdaterLogic poolTierUpdaterLogic = new PoolTierUpdaterLogic(context, restAuth);
		PartialChangeData poolTierPartialChangeData = poolTierUpdaterLogic.getPoolTierEntity(poolList, partialChangeData);

		// PoolTier（PoolTierの情報を更新）
		PartialEntityRegister poolTierPartialEntityRegister = new PartialEntityRegister();
		poolTierPartialEntityRegister.register(context, PoolTierEntity.class, poolTierPartialChangeData);
	}
}
