/*
 * Brings the pool-tier table for one device in line with a tier list supplied to the constructor;
 * RefreshPartialPoolEntity builds it with tiers from its own device fetch. execute loads the
 * stored tiers, finds rows present only in the database, writes the full supplied list and
 * registers those rows for deletion. Tiers are keyed as text from pool ID and tier number through
 * createObjectIdString instead of an object ID model.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.pool;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.search.db.model.PoolTierEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.refresh.BasePartialTableUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.database.PoolTierGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.utils.PoolEntityCreatorUtils;

import java.util.List;

/**
 * プールティアEntityを部分更新するクラス。
 */
public class RefreshPartialPoolTierEntity extends BasePartialTableUpdater<PoolTierEntity> {

    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RefreshPartialPoolTierEntity.class);

    /** ストレージプールティアEntityリスト */
    private List<PoolTierEntity> storageEntityList;

    /**
     * コンストラクタ。
     * @param refreshCommonData リフレッシュ共通データ
     * @param storageEntityList ストレージプールティアEntityリスト
     */
    public RefreshPartialPoolTierEntity(RefreshCommonData refreshCommonData, List<PoolTierEntity> storageEntityList) {
        super(refreshCommonData, PoolTierEntity.class);
        // The list is kept by reference and only read later in execute.
        this.storageEntityList = storageEntityList;
    }

    @Override
    public void execute(List<ObjectIdModelBase> objectIdList) throws RipException {
        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);
        
        try {
            // データベース情報取得
            PoolTierGetterForDatabase poolTierGetterForDatabase =
            		new PoolTierGetterForDatabase(refreshCommonData.getRestAuth().getStorage(),
            										refreshCommonData.getContext().getSearchDatabaseFacade());
            // Stored tiers come from a getter built with the same device and search database
            // facade.
            List<PoolTierEntity> databaseEntityList = poolTierGetterForDatabase.getDatabaseEntityList(PoolTierEntity.class);

            // データベースのみに存在するデータは削除
            // ストレージのみに存在するデータは追加
            List<PoolTierEntity> deleteRecordList = getDatabaseOnlyRecordList(databaseEntityList, storageEntityList);
            // The whole supplied list is written, and deletion is recorded separately, in the same
            // order as the pool updater uses.
            write(storageEntityList);
            setDeleteRecordList(deleteRecordList);
        }
        finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected boolean equalsEntityFormObjectId(PoolTierEntity databaseEntity, PoolTierEntity comparisonDatabaseEntity) {
        return PoolEntityCreatorUtils.equalsDatabaseEntity(databaseEntity, comparisonDatabaseEntity);
    }

    @Override
    protected ObjectIdModelBase createObjectId(PoolTierEntity entity) throws RestException {
    	// プール情報からユニークにプールティア情報取得はできない
        throw Assert.fail();
    }

    @Override
    protected String createObjectIdString(PoolTierEntity entity) throws RipException {
        // Joins pool ID and tier number with a comma; pool 5 and tier 2 give "5,2", and a null
        // part becomes the text null through string concatenation.
        return entity.getPoolId() + "," + entity.getTierNumber();
    }
}
