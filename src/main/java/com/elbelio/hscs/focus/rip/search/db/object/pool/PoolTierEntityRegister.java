/*
 * Brings the pool tier table for one storage device in line with the tiers of the pools reported
 * over REST. Like the pool register, it loads the stored tier rows into dbEntityMap, upserts one
 * entity per REST tier, then queues deletions and commits. It also reads the stored pool rows so
 * that each tier can carry its pool's Uk as the parent link.
 */
package com.elbelio.hscs.focus.rip.search.db.object.pool;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PoolTierEntity;
import com.elbelio.hscs.focus.rip.search.db.object.EntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.InformationOfDevice;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRestObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRmiObject;

import java.util.List;
import java.util.Map;

/**
 * Pool Tier Entityを登録するクラス
 */
public class PoolTierEntityRegister extends EntityRegister<PoolTierEntity>{
	// ロガーの書き出し初期化
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(PoolTierEntityRegister.class);

	/**
	 * コンストラクタ
	 *
	 * @param srip SearchRipManagerContext
	 * @param storage ストレージEntity
	 * @param informationOfDevice ストレージの情報
	 */
	public PoolTierEntityRegister(SearchRipManagerContext srip, StorageEntity storage, InformationOfDevice informationOfDevice) {
		super(srip, storage, informationOfDevice, PoolTierEntity.class);
	}

	/**
	 * The hooks are left empty because tier data comes from the REST pool list in
	 * informationOfDevice.
	 */
	@Override
	protected void generateLdevObjectMap(GetLdevObject ldev) {
	}

	@Override
	protected void generateRestObjectMap(GetRestObject rest) {
	}

	@Override
	protected void generateRmiObjectMap(GetRmiObject rmi) {
	}

	/**
	 * Pool Tier Entityを追加する
	 *
	 * @param srip SearchRipManagerContext
	 * @throws DbException DB例外
	 * @throws RestException Rest例外
	 */
	@Override
	public void execute(SearchRipManagerContext srip) throws DbException, RestException {
		String METHOD_NAME = "execute";
		logger.beginMethod(METHOD_NAME);
		PoolEntityCreator poolEntityCreator = new PoolEntityCreator();
		dbEntityMap = getDbMapAllFromStorage();
		// Each pool that has tiers needs a stored row here. The lookup below returns null for an
		// unknown pool id, and the tier builder reads the Uk from that entity.
		Map<String, PoolEntity> poolEntityMap = getDbMapAllFromStorage(PoolEntity.class);

		try (SearchDatabaseRegister<PoolTierEntity> databaseRegister = new SearchDatabaseRegister<>(srip, PoolTierEntity.class)) {

			for (Pool pool : informationOfDevice.getRestObject().getPoolList()) {
				PoolEntity poolEntity = poolEntityMap.get(String.valueOf(pool.getPoolId()));
				List<PoolTierEntity> poolTierEntityList = poolEntityCreator.poolToPoolTierEntityList(storage, pool, poolEntity);
				for (PoolTierEntity poolTierEntity : poolTierEntityList) {
					// The key combines pool id and tier number, so tier 1 of pool 3 has key parts
					// "3" and "1". Tiers with the same number in different pools therefore stay
					// distinct.
					String[] keyName = { poolTierEntity.getPoolId().toString(), poolTierEntity.getTierNumber().toString() };

					addDatabaseRecordForUpdateOrInsert(poolTierEntity, dbEntityMap, databaseRegister, keyName);
				}
			}
			// As in the pool register, deletion is queued only after every REST tier was offered,
			// and a single commit then covers this storage's tiers.
			addDatabaseRecordForDelete(dbEntityMap, databaseRegister);
			databaseRegister.commitDatabaseRecord();
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
}
