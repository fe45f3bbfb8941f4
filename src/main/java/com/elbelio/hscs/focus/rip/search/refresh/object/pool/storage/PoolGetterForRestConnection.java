/*
 * Reads all pools of one storage over a REST connection and converts them through the base class,
 * which also fills the tier list. The query sent depends on which optional detail types the
 * storage supports, and this is checked again on every fetch. Fetching by object ID is rejected. A
 * single pool can instead be read with getPoolObjectFormPoolId, which turns a failed read into
 * null after the inherited error handling.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.pool.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.PoolClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.enums.PoolQuerySupportedVersion;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.db.object.pool.additional.PoolQuerySupportedVersionLogic;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * RESTコネクションを利用したストレージからデータを取得・変換する処理 (Pool専用)
 */
public class PoolGetterForRestConnection extends BasePoolGetterForStorage {

    /** ロガー */
    @SuppressWarnings("hiding")
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PoolGetterForRestConnection.class);

    /**
     * コンストラクタ
     */
    public PoolGetterForRestConnection(RefreshCommonData refreshCommonData) {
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
            // A new client is made per call. The collection request uses the storage and
            // authorization from the shared refresh data plus the map from createQueryParam. Its
            // data list goes straight into the base conversion, so the tier list is filled as a
            // side effect of this fetch.
            PoolClient poolClient = new PoolClient();
            // Rest APIのコレクション取得処理
            ResourceCollection<com.elbelio.hscs.focus.rip.rest.model.v1.Pool> collectionResult =
                                                        poolClient.getCollection(refreshCommonData.getRestAuth().getStorage(),
                                                                                 createQueryParam(),
                                                                                 refreshCommonData.getAuthorization());
            // PoolEntityへの変換処理
            return poolToPoolEntity(collectionResult.getData());

        } finally {
            // Runs in finally so the end of the method is logged even when the REST call or the
            // conversion throws.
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
     * Pool IDに対応するPoolを取得します。
     *
     * @param poolObjectIdModel [IN] PoolObjectIdModel
     * @return Pool (取得エラー時はエラー処理後にnull)
     * @throws RipException エラー処理で例外が発生した場合
     */
    public Pool getPoolObjectFormPoolId(PoolObjectIdModel poolObjectIdModel) throws RipException {
        try {
            PoolClient poolClient = new PoolClient();

            // Reads exactly one pool, identified by the pool ID model, with the same storage and
            // authorization as the collection fetch.
            return poolClient.getSingle(refreshCommonData.getRestAuth().getStorage(),
                                                                 poolObjectIdModel,
                                                                 refreshCommonData.getAuthorization());
        } catch (RipException exception) {

            // The exception goes to the inherited handler. Null is returned only when that handler
            // returns normally, so callers must check the result for null.
            this.errorHandling(exception);

            return null;
        }
    }

    /**
     * クエリパラメータを生成します。
     *
     * @return クエリパラメータ
     */
    private Map<String, String> createQueryParam() {

        StorageEntity storage = refreshCommonData.getRestAuth().getStorage();
        RipManagerContext ripContext = refreshCommonData.getContext().getRipManagerContext();
        Authentication auth = refreshCommonData.getRestAuth().getAuth();
        // Two independent support checks are made for the same storage, one per optional detail
        // type; each builds its own logic object.
        PoolQuerySupportedVersionLogic fmcLogic = new PoolQuerySupportedVersionLogic(storage, PoolQuerySupportedVersion.FMC, ripContext, auth);
        PoolQuerySupportedVersionLogic tierLogic = new PoolQuerySupportedVersionLogic(storage, PoolQuerySupportedVersion.TIER_PHYSICAL_CAPACITY, ripContext, auth);

        List<String> parameters = new ArrayList<>();

        // The order of these checks fixes the order in the joined value: if both are supported the
        // value is "tierPhysicalCapacity,FMC".
        if (tierLogic.isSupportedQuery()) {
            parameters.add("tierPhysicalCapacity");
        }
        if (fmcLogic.isSupportedQuery()) {
            parameters.add("FMC");
        }
        // Insertion order is kept, though at most one key is ever added.
        Map<String, String> queryParam = new LinkedHashMap<>();

        StringBuilder parameter = new StringBuilder();

        // When neither detail type is supported, no detailInfoType key is added and an empty map
        // is returned.
        if (!parameters.isEmpty()) {
            // カンマ区切りで連結し、末尾のカンマを除く
            for (String query : parameters) {
                parameter.append(query);
                parameter.append(",");
            }
            // Every element is followed by a comma, so the last character is dropped. For example
            // "FMC," becomes "FMC". The list is known to be non-empty here, so the length is at
            // least 1.
            queryParam.put("detailInfoType", parameter.substring(0,parameter.length() - 1));
        }
        return queryParam;
    }

}
