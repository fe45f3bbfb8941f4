/*
 * Fetches the LDEVs that belong to one LDEV, pool or parity group over a REST connection and
 * converts them to LdevEntity records. The constructor picks a per-request cap, argumentLdevCount,
 * from the storage series. That cap is sent as the "count" query parameter and is also the
 * threshold for giving up on a partial fetch. When a pool or parity group reports at least that
 * many LDEVs, or a query returns exactly that many, a full refresh task is registered for the
 * storage and null is returned instead of a list. The no-argument getStorageData is unsupported,
 * so callers must use the ObjectIdModelBase overload.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.LdevClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ParityGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchEnv;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.utils.Hm800GetLdevModeSelector;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.utils.Hm850GetLdevModeSelector;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.utils.R900GetLdevModeSelector;
import com.elbelio.hscs.focus.rip.search.refresh.object.paritygroup.storage.ParityGroupGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.storage.PoolGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdaterUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 指定されたLDEV・プール・パリティグループに属するLDEVをREST接続で取得するクラス.
 */
public class PartialLdevGetterForRestConnection extends LdevGetterForRestConnectionBase{

    /** logger. */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(
            PartialLdevGetterForRestConnection.class);
    
    /** 引数のLDEV数. */
    private int argumentLdevCount = 0;

    /**
     * コンストラクタ.
     * 
     * @param refreshCommonData 中間データ
     * @throws RipException
     */
    public PartialLdevGetterForRestConnection(RefreshCommonData refreshCommonData) throws RipException {
        // The parent is set up first because the series lookup below reads refreshCommonData.
        // argumentLdevCount stays 0 until the switch assigns it.
        super(refreshCommonData);
        
        SearchEnv searchEnv = SearchConfigHolder.getConfig().getSearchEnv();

        // The cap depends on the storage series. HM850 and HM900 share one selector, which is
        // built with a second argument of true.
        switch (refreshCommonData.getRestAuth().getStorage().getModel().getSeries()) {
            case HM800:
                final Hm800GetLdevModeSelector hm800GetLdevModeSelector =
                    new Hm800GetLdevModeSelector(refreshCommonData); 
                argumentLdevCount = hm800GetLdevModeSelector.getArgumentLdevCount();
                break;
            case R800:
                // R800 has no selector here and takes the cap directly from the search environment
                // configuration.
                argumentLdevCount = searchEnv.getViewRefreshOnceGetLdevCount();
                break;
            case HM850:
            case HM900:
                final Hm850GetLdevModeSelector hm850GetLdevModeSelector =
                    new Hm850GetLdevModeSelector(refreshCommonData, true);
                argumentLdevCount = hm850GetLdevModeSelector.getArgumentLdevCount();
                break;        
            case R900:
                final R900GetLdevModeSelector r900GetLdevModeSelector =
                    new R900GetLdevModeSelector(refreshCommonData);
                argumentLdevCount = r900GetLdevModeSelector.getArgumentLdevCount();
                break;
            case R700:
            case HM700:
            default:
                // R700, HM700 and any series not listed throw here, so no getter can be
                // constructed for them.
                throw Assert.unsupported();
        }        
    }
    
    /**
     * {@inheritDoc}.
     */
    @Override
    public List<LdevEntity> getStorageData() throws RipException {
        // LDEV全取得は行わず、オートリフレッシュの取得モードに従うため使用しない.
        throw Assert.unsupported();
    }

    /**
     * ObjectIdModelから該当するデータを取得.
     * 
     * @param objectId
     * @return
     * @throws RipException
     */
    @Override
    protected List<LdevEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
        // Dispatches on the concrete type of the object ID. A type that matches none of the three
        // branches falls through to the final return null.
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME, objectId);
        
        try {
            if (objectId instanceof LdevObjectIdModel) {
                final LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel)objectId;
                return getLdevFormLdevId(ldevObjectIdModel);
            } else if (objectId instanceof PoolObjectIdModel) {
                final PoolObjectIdModel poolObjectIdModel = (PoolObjectIdModel)objectId;
                final PoolGetterForRestConnection poolGetterForRestConnection = 
                    new PoolGetterForRestConnection(refreshCommonData);
                final Pool pool = poolGetterForRestConnection.getPoolObjectFormPoolId(poolObjectIdModel);
                // This pre-check avoids listing a large pool. For example, with a cap of 1000 and
                // a pool reporting numOfLdevs 1200, a full refresh is registered and null is
                // returned without any LDEV query. If the pool is null or its count is null, the
                // check is skipped and the LDEVs are queried.
                if (pool != null && pool.getNumOfLdevs() != null 
                    && pool.getNumOfLdevs() >= argumentLdevCount) {
                    FetchUpdaterUtils.registerAllRefreshTask(
                        refreshCommonData.getRestAuth().getStorage());
                    // A null return tells the caller that a full refresh replaces this partial
                    // result. It is not an empty result.
                    return null;
                }
                return getLdevFormPoolId(poolObjectIdModel);
            } else if (objectId instanceof ParityGroupObjectIdModel) {
                final ParityGroupObjectIdModel parityGroupObjectIdModel = (ParityGroupObjectIdModel)objectId;
                final ParityGroupGetterForRestConnection parityGroupGetterForRestConnection = 
                    new ParityGroupGetterForRestConnection(refreshCommonData);
                final ParityGroup parityGroup = parityGroupGetterForRestConnection.
                    getParityGroupObjectFormParityGroupId(parityGroupObjectIdModel);
                // Same threshold rule as for pools, applied to the parity group's reported LDEV
                // count.
                if (parityGroup != null && parityGroup.getNumOfLdevs() != null
                    && parityGroup.getNumOfLdevs() >= argumentLdevCount) {
                    FetchUpdaterUtils.registerAllRefreshTask(
                        refreshCommonData.getRestAuth().getStorage());
                    return null;
                }
                return getLdevFormParityGroupId(parityGroupObjectIdModel);
            }
        } finally {
            // Because this is in finally, the method end is logged on every exit, including the
            // early returns and any thrown RipException.
            logger.endMethod(METHOD_NAME);
        }
        // Reached only when objectId is none of the LDEV, pool or parity group ID types.
        return null;
    }

    /**
     * LdevIdからLdevObjectへ変換.<br>
     * エラー状態で途中でも終了することに注意. 
     * 
     * @param ldevObjectIdModel モデル
     * @return ldevObject
     * @throws RipException
     */
    public Ldev getLdevObjectFormLdevId(LdevObjectIdModel ldevObjectIdModel) throws RipException {
        // A RipException is handed to the inherited errorHandling. If that call returns without
        // throwing, the method falls through and returns null.
        try {
            final LdevClient ldevClient = createLdevClient();
            return ldevClient.getSingle(refreshCommonData.getRestAuth().getStorage(),
                ldevObjectIdModel, refreshCommonData.getAuthorization());
            
        } catch (RipException exception) {
            errorHandling(exception);
        }
        return null;
    }

    /**
     * LdevIdからLdevListに変換. <br>
     * @param ldevObjectIdModel モデル
     * @return ldevEntityList
     * @throws RipException
     */
    private List<LdevEntity> getLdevFormLdevId(LdevObjectIdModel ldevObjectIdModel) 
        throws RipException {

        // Unlike the public lookup above, this method lets a RipException from getSingle
        // propagate. A null LDEV yields an empty list, not null.
        final List<LdevEntity> ldevEntityList = new ArrayList<>();
        
        final LdevClient ldevClient = createLdevClient();
        final Ldev ldev = ldevClient.getSingle(refreshCommonData.getRestAuth().getStorage(),
            ldevObjectIdModel, refreshCommonData.getAuthorization());
        if (ldev != null) {
            final LdevEntity ldevEntity = ldevEntityCreator.ldevToLdevEntity(
                refreshCommonData.getRestAuth().getStorage(), ldev);
            ldevEntityList.add(ldevEntity);
        }
        return ldevEntityList;
    }

    /**
     * PoolIdからLdevListに変換.
     * @param poolObjectIdModel モデル
     * @return ldevEntityList
     * @throws RipException
     */
    private List<LdevEntity> getLdevFormPoolId(PoolObjectIdModel poolObjectIdModel) throws RipException {
        // Two queries are merged: one filtered by poolId alone and one also filtered with
        // ldevOption=dpVolume. Each is capped at argumentLdevCount. If either query hits the cap,
        // the whole method returns null and any entities collected so far are discarded.
        final List<LdevEntity> ldevEntityList = new ArrayList<>();

        //パターン1 poolId指定
        LdevClient ldevClient = createLdevClient();
        // LinkedHashMap keeps the query parameters in insertion order.
        Map<String, String> queryParam = new LinkedHashMap<>();
        queryParam.put("poolId", poolObjectIdModel.getPoolId().toString());
        queryParam.put("count", String.valueOf(argumentLdevCount));
        ResourceCollection<Ldev> resourceData = ldevClient.getCollection(
            refreshCommonData.getRestAuth().getAuth(), queryParam);
        List<LdevEntity> createLdevEntityList = createLdevEntityList(resourceData);
        if (createLdevEntityList == null) {
            // Null here means a full refresh was already registered by createLdevEntityList, so no
            // second query is made.
            return null;
        }
        ldevEntityList.addAll(createLdevEntityList);

        //パターン2 ldevOption=dpVolume
        ldevClient = createLdevClient();
        queryParam = new LinkedHashMap<>();
        queryParam.put("poolId", poolObjectIdModel.getPoolId().toString());
        queryParam.put("ldevOption", "dpVolume");
        queryParam.put("count", String.valueOf(argumentLdevCount));
        resourceData = ldevClient.getCollection(refreshCommonData.getRestAuth().getAuth(), queryParam);
        createLdevEntityList = createLdevEntityList(resourceData);
        if (createLdevEntityList == null) {
            return null;
        }
        ldevEntityList.addAll(createLdevEntityList);

        // The two result sets are concatenated in query order. No merging or de-duplication is
        // done between them.
        return ldevEntityList;

    }

    /**
     * パリティグループIDからLdevListに変換.
     * @param parityGroupObjectIdModel モデル
     * @return ldevEntityList
     * @throws RipException
     */
    private List<LdevEntity> getLdevFormParityGroupId(ParityGroupObjectIdModel parityGroupObjectIdModel) 
        throws RipException {
        // A single capped query filtered by parity group ID. It returns null under the same cap
        // rule as the pool queries.
        final List<LdevEntity> ldevEntityList = new ArrayList<>();
        
        final LdevClient ldevClient = createLdevClient();
        final Map<String, String> queryParam = new LinkedHashMap<>();
        // The parity group ID is put in as-is, while the pool ID above is converted with toString.
        queryParam.put("parityGroupId", parityGroupObjectIdModel.getParityGroupId());
        queryParam.put("count", String.valueOf(argumentLdevCount));
        final ResourceCollection<Ldev> resourceData = ldevClient.
            getCollection(refreshCommonData.getRestAuth().getAuth(), queryParam);
        List<LdevEntity> createLdevEntityList = createLdevEntityList(resourceData);
        if (createLdevEntityList == null) {
            return null;
        }
        ldevEntityList.addAll(createLdevEntityList);

        return ldevEntityList;
    }

    /**
     * LDEV Getterクライアントを生成して返却します.
     * 
     * @return クライアント
     */    
    private LdevClient createLdevClient() {
        // Every query builds a new client, so the timeout set below applies to each call
        // separately.
        final LdevClient ldevClient = new LdevClient();
        //タイムアウトを20分に設定
        ldevClient.setConnectionTimeout(1200000);
        return ldevClient;
    }

    /**
     * ldevエンティティのリストを返却する.
     * 取得件数が上限に達した場合は全体リフレッシュを登録してnullを返す.
     * @param resourceData
     * @return
     * @throws SearchException 
     */
    private List<LdevEntity> createLdevEntityList(ResourceCollection<Ldev> resourceData)
        throws SearchException {
        // A result size exactly equal to the requested count is treated as possibly truncated.
        // With a cap of 500, a result of 500 rows registers a full refresh and returns null. A
        // result of 499 rows is converted normally.
        if (argumentLdevCount == resourceData.getData().size()) {
            FetchUpdaterUtils.registerAllRefreshTask(
                refreshCommonData.getRestAuth().getStorage());
            return null;
        }
        final List<LdevEntity> ldevEntityList = new ArrayList<>();
        // Each Ldev is converted against the storage held in the REST auth data, keeping the
        // result order.
        for (Ldev ldev : resourceData.getData()) {
            final LdevEntity ldevEntity = ldevEntityCreator.ldevToLdevEntity(
                refreshCommonData.getRestAuth().getStorage(), ldev);
            ldevEntityList.add(ldevEntity);
        }
        return ldevEntityList;
    }
}
