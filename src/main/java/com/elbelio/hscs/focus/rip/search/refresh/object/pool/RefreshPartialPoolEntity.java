/*
 * Brings the pool table for one device in line with the device, then does the same for the
 * pool-tier table. execute checks table support, fetches pools through an RM or REST getter, which
 * also leaves that fetch's tiers in the poolTierEntityList field, loads the stored pools, hands
 * the device list to write and the stored-only rows to setDeleteRecordList, and finally passes the
 * saved tiers to RefreshPartialPoolTierEntity. The base class uses the two overrides to compare
 * entities and to build object IDs from pool IDs.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.pool;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PoolTierEntity;
import com.elbelio.hscs.focus.rip.search.db.object.pool.additional.PoolTableSupportedVersionLogic;
import com.elbelio.hscs.focus.rip.search.refresh.base.refresh.BasePartialTableUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.database.PoolGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.storage.BasePoolGetterForStorage;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.storage.PoolGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.storage.PoolGetterForRm;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.utils.PoolEntityCreatorUtils;

import java.util.List;

/**
 * プールEntityを部分更新するクラス。
 */
public class RefreshPartialPoolEntity extends BasePartialTableUpdater<PoolEntity> {

    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RefreshPartialPoolEntity.class);

    /** プールティアEntityリスト */
    private List<PoolTierEntity> poolTierEntityList;

    /**
     * コンストラクタ
     * @param refreshCommonData リフレッシュ共通データ
     */
    public RefreshPartialPoolEntity(RefreshCommonData refreshCommonData) {
        super(refreshCommonData, PoolEntity.class);
    }

    @Override
    public void execute(List<ObjectIdModelBase> objectIdList) throws RipException {
        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);
        
        try {
            PoolTableSupportedVersionLogic poolTableSupportedVersion =
            		new PoolTableSupportedVersionLogic(refreshCommonData.getRestAuth().getStorage(),
            											refreshCommonData.getContext().getRipManagerContext(),
            											refreshCommonData.getRestAuth().getAuth());
            // An unsupported device returns before any fetch, so neither the pool nor the tier
            // table is changed.
            if (!poolTableSupportedVersion.isSupportedTable())
            	return;

            // ストレージ情報取得
            List<PoolEntity> poolEntityList = getStorageData();
            // A second name for the same list; no copy is made.
            List<PoolEntity> storageEntityList = poolEntityList;

            // データベース情報取得
            PoolGetterForDatabase poolGetterForDatabase = new PoolGetterForDatabase(refreshCommonData.getRestAuth().getStorage(),
            																		 refreshCommonData.getContext().getSearchDatabaseFacade());
            // The database getter is built from the same device and the search database facade and
            // returns the stored PoolEntity rows to compare against.
            List<PoolEntity> databaseEntityList = poolGetterForDatabase.getDatabaseEntityList(PoolEntity.class);

            // データベースのみに存在するデータは削除
            // ストレージのみに存在するデータは追加
            List<PoolEntity> deleteRecordList = getDatabaseOnlyRecordList(databaseEntityList, storageEntityList);
            // Every pool read from the device is handed to write, not only the new ones; the
            // stored-only rows found above are registered separately for deletion.
            write(storageEntityList);
            setDeleteRecordList(deleteRecordList);

            // プールティアテーブルの更新（プールと内部的に関連しているので、プールと同時に更新する）
            updatePoolTierTable(objectIdList);
        }
        finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected boolean equalsEntityFormObjectId(PoolEntity databaseEntity, PoolEntity comparisonDatabaseEntity) {
        // Equality for the base class comes from PoolEntityCreatorUtils, the same helper the tier
        // updater uses.
        return PoolEntityCreatorUtils.equalsDatabaseEntity(databaseEntity, comparisonDatabaseEntity);
    }

    @Override
    protected ObjectIdModelBase createObjectId(PoolEntity entity) throws RestException {
        // The object ID is built from the pool ID alone.
        return PoolEntityCreatorUtils.createPoolObjectIdModel(entity.getPoolId());
    }

    /**
     * ストレージのデータを取得する。
     * @return ストレージのプールEntityリスト
     * @throws RipException RIPによってハンドリングされた例外
     */
    private List<PoolEntity> getStorageData() throws RipException {
    	// プール及びプールティアのストレージからの取得処理
    	// プールティアは内部で取得してデータ保持のみ（戻り値に含めない）
    	// プールは戻り値で渡す
    	BasePoolGetterForStorage poolGetter;
        // RM takes precedence when both methods are listed; with neither, Assert.fail() throws and
        // the tier field stays unset.
        if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RM)) {
        	poolGetter = new PoolGetterForRm(refreshCommonData);
        }
        else if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
        	poolGetter = new PoolGetterForRestConnection(refreshCommonData);
        }
        else {
            throw Assert.fail();
        }
        List<PoolEntity> poolEntityList = poolGetter.execute();
        // Stores the tiers from this same fetch for updatePoolTierTable, so getStorageData must
        // run first or a null list would be handed on.
        poolTierEntityList = poolGetter.getPoolTierEntityList();
        return poolEntityList;
    }

    /**
     * プールティアテーブルの更新を行う。
     * @param objectIdList プールのオブジェクトIDリスト
     * @throws RipException RIPによってハンドリングされた例外
     */
    private void updatePoolTierTable(List<ObjectIdModelBase> objectIdList) throws RipException {
    	// The tier updater receives the tiers saved by getStorageData plus the same object ID
    	// list, and runs after the pool write and delete list are set.
    	RefreshPartialPoolTierEntity refreshPartialPoolTierEntity =
    			new RefreshPartialPoolTierEntity(refreshCommonData, poolTierEntityList);
    	refreshPartialPoolTierEntity.execute(objectIdList);
    }
}
