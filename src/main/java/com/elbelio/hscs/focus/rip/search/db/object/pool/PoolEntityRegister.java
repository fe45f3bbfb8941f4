/*
 * Brings the pool table for one storage device in line with the pools reported over REST. execute
 * loads the stored rows for the storage into the inherited dbEntityMap. It turns each REST pool
 * into a PoolEntity keyed by its pool id and hands it to the base class for update or insert. It
 * then queues deletions through the same map and commits everything through one register.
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
import com.elbelio.hscs.focus.rip.search.db.object.EntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.InformationOfDevice;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRestObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRmiObject;

/**
 * Pool Entityを登録するクラス
 */
public class PoolEntityRegister extends EntityRegister<PoolEntity> {
	// ロガーの書き出し初期化
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(PoolEntityRegister.class);

	/**
	 * コンストラクタ
	 *
	 * @param srip SearchRipManagerContext
	 * @param storage ストレージEntity
	 * @param informationOfDevice ストレージの情報
	 */
	public PoolEntityRegister(SearchRipManagerContext srip, StorageEntity storage, InformationOfDevice informationOfDevice) {
		super(srip, storage, informationOfDevice, PoolEntity.class);
	}

	/**
	 * The three object-map hooks are empty because execute reads pools straight from the REST
	 * object held in informationOfDevice.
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
	 * Pool Entityを追加する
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

		try (SearchDatabaseRegister<PoolEntity> databaseRegister = new SearchDatabaseRegister<>(srip, PoolEntity.class)) {
			for (Pool pool : informationOfDevice.getRestObject().getPoolList()) {
				PoolEntity poolEntity = poolEntityCreator.poolToPoolEntity(storage, pool);

				// The key is the pool id alone as a string, which fits a map already scoped to
				// this storage. A null pool id would throw here.
				String[] keyName = { poolEntity.getPoolId().toString() };

				addDatabaseRecordForUpdateOrInsert(poolEntity, dbEntityMap, databaseRegister, keyName);
			}
			// This runs after the loop, so deletion is decided only once every REST pool has been
			// offered to the map. If any step throws, the commit is skipped, but the register is
			// still closed and the method end is still logged.
			addDatabaseRecordForDelete(dbEntityMap, databaseRegister);
			databaseRegister.commitDatabaseRecord();
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
}
