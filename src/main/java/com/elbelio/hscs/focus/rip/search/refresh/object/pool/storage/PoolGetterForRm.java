/*
 * Reads all pools of one storage through an RM channel rather than a REST connection, then
 * converts them through the shared base conversion, which also fills the tier list. The query asks
 * for the FMC detail type only when the storage supports it; unlike the REST getter, the tier
 * physical capacity type is not checked. Fetching by object ID is rejected.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.pool.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.GetPoolLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.query.v1.PoolQueryModel;
import com.elbelio.hscs.focus.rip.search.db.enums.PoolQuerySupportedVersion;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.db.object.pool.additional.PoolQuerySupportedVersionLogic;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.List;

/**
 * RMを利用したストレージからデータを取得・変換する処理 (Pool専用)
 */
public class PoolGetterForRm extends BasePoolGetterForStorage {

    /** ロガー */
    @SuppressWarnings("hiding")
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PoolGetterForRm.class);

    /**
     * コンストラクタ
     */
    public PoolGetterForRm(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    /**
     * ストレージから情報を取得します。
     *
     * @return データリスト(DBテーブルカラムへのマッピング後)
     * @throws RipException 取得に失敗した場合
     */
    @Override
    protected List<PoolEntity> getStorageData() throws RipException {

        final String METHOD_NAME = "getStorageData";//NOSONAR
        logger.beginMethod(METHOD_NAME);
        try {

            // try-with-resources closes the channel after the converted list is built, whether
            // getAllPools or the conversion succeeds or throws; the logging end in finally runs
            // after that close.
            try (IChannel channel =
                    RestUtil.openGeneralChannel(refreshCommonData.getContext().getRipManagerContext(), refreshCommonData.getRestAuth().getAuth());) {

                // Pool全件取得処理
                GetPoolLogic getPoolLogic = new GetPoolLogic();

                // The query built by createRestQuery carries the storage, the full REST auth and
                // the optional detail type.
                List<com.elbelio.hscs.focus.rip.rest.model.v1.Pool> poolList =
                                                                            getPoolLogic.getAllPools(channel,
                                                                                                     null,
                                                                                                     refreshCommonData.getContext().getRipManagerContext(),
                                                                                                     createRestQuery());

                // PoolEntityへの変換処理
                return poolToPoolEntity(poolList);
            }

        } finally {
            // Runs in finally so the end of the method is logged even when opening the channel or
            // reading the pools fails.
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * オブジェクトID指定のデータ取得はサポートしません。
     *
     * @throws RipException 常にサポート外として例外を送出
     */
    @Override
    protected List<PoolEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
        // 1レコードの部分更新機能は使用しません。
        throw Assert.unsupported();
    }

    /**
     * RestQueryを作成します
     *
     * @return RestQuery
     */
    private RestQuery createRestQuery() {
        StorageEntity storage = refreshCommonData.getRestAuth().getStorage();
        RipManagerContext ripContext = refreshCommonData.getContext().getRipManagerContext();
        Authentication auth = refreshCommonData.getRestAuth().getAuth();
        // Only the FMC detail type is checked here.
        PoolQuerySupportedVersionLogic poolQueryLogic = new PoolQuerySupportedVersionLogic(storage, PoolQuerySupportedVersion.FMC, ripContext, auth);

        PoolQueryModel poolQuery = new PoolQueryModel();

        // When FMC is not supported, the detail info type on the query model is left unset.
        if (poolQueryLogic.isSupportedQuery()) {
            poolQuery.setDetailInfoType("FMC");
        }

        // The query model is wrapped in request data, which then goes into the RestQuery together
        // with the storage and the whole REST auth object from the shared refresh data.
        RequestData requestData = new RequestData();
        requestData.setQueryModel(poolQuery);

        RestQuery query = new RestQuery();
        query.setStorage(storage);
        query.setRestAuthentication(refreshCommonData.getRestAuth());
        query.setRequestData(requestData);

        return query;
    }
}
