/*
 * Finds the LDEV rows affected by a partial refresh, starting from the object ID of the changed
 * resource. The public entry point picks a lookup by the runtime type of that ID. An LDEV ID
 * selects at most one LDEV by its LDEV ID column, and a pool ID selects LDEVs linked to that pool
 * through either of two pool columns. Both lookups search only within the storage device taken
 * from the refresh data, through the search database facade held by its context.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev.database;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.utils.MultiStageDatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.db.ctrl.SearchMultiStageDatabaseFacade;
import com.elbelio.hscs.focus.rip.search.db.def.LdevEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.List;

/**
 * 部分更新の対象のLdevに関するdatabaseの取得クラスです。
 */
public class PartialLdevGetterForDatabase {

    /**
     * Throwing here rather than leaving the body empty means the class cannot be instantiated even
     * through reflection; every method is static.
     */
    private PartialLdevGetterForDatabase() {
        throw Assert.unsupported();
    }

    /**
     * 部分更新の対象のEntityを取得するメソッドです。
     * 
     * @param refreshCommonData
     *            Refresh共通データ。
     * @param objectId
     *            ObjectIdModel系のクラス。処理に必要な対象ごとのObjectIdModelクラスは各処理クラスを参照してください。
     * @return StorageEntity中のリフレッシュ対象データ。
     * @throws RipException
     *            不正情報またはDBアクセス失敗により取得エラーが発生した場合。
     */
    public static List<LdevEntity> getDatabaseEntityList(RefreshCommonData refreshCommonData,
            ObjectIdModelBase objectId) throws RipException {
        // instanceof is false for null, so a null objectId, like any unrecognised ID type, falls
        // through to the empty list at the end.
        if (objectId instanceof LdevObjectIdModel) {
            LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) objectId;
            return getLdevEntity(refreshCommonData.getContext().getSearchDatabaseFacade(), refreshCommonData
                    .getRestAuth().getStorage().getDevId(), ldevObjectIdModel);
        }
        if (objectId instanceof PoolObjectIdModel) {
            PoolObjectIdModel poolObjectIdModel = (PoolObjectIdModel) objectId;
            return getLdevEntityList(refreshCommonData.getContext().getSearchDatabaseFacade(), refreshCommonData
                    .getRestAuth().getStorage().getDevId(), poolObjectIdModel);
        }
        return new ArrayList<LdevEntity>();
    }

    /**
     * The search value is the object ID string built from the model by FwUtil.createObjectId. Zero
     * hits or a null result give an empty list, and exactly one hit returns the found list
     * unchanged. Two or more hits throw SearchException with the common updater error, because
     * several rows for one LDEV ID are treated as an error.
     */
    private static List<LdevEntity> getLdevEntity(SearchMultiStageDatabaseFacade searchDatabase, String storageDeviceId,
            LdevObjectIdModel ldevObjectIdModel) throws RipException {
        String ldevObjectId = FwUtil.createObjectId(ldevObjectIdModel);

        List<LdevEntity> ldevEntityList = MultiStageDatabaseFindUtils.findColumnFromStorage(searchDatabase,
                storageDeviceId, LdevEntity.class, LdevEntityFieldDef.LdevId.getColumnFieldName(), ldevObjectId);
        if (ldevEntityList == null || ldevEntityList.isEmpty()){
            return new ArrayList<LdevEntity>();
        } else if (ldevEntityList.size() == 1) {
            return ldevEntityList;
        } else {
            // LDEV IDの検索結果が複数件の場合、異常とする。
            LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
            throw new SearchException(msg);
        }
    }

    /**
     * Runs two separate searches, first on the composing pool ID column and then on the pool ID
     * column, each with the pool ID converted to a string. The results are concatenated in that
     * order, and an LDEV found by both searches is added once per search.
     */
    private static List<LdevEntity> getLdevEntityList(SearchMultiStageDatabaseFacade searchDatabase,
            String storageDeviceId, PoolObjectIdModel poolObjectIdModel) throws RipException {
        List<LdevEntity> resultLdevEntityList = new ArrayList<LdevEntity>();

        // 構成PoolIDで検索する。
        List<LdevEntity> ldevEntityList  = MultiStageDatabaseFindUtils.findColumnFromStorage(searchDatabase,
                storageDeviceId, LdevEntity.class, LdevEntityFieldDef.ComposingPoolId.getColumnFieldName(), poolObjectIdModel.getPoolId()
                .toString());
        resultLdevEntityList.addAll(ldevEntityList);

        // PoolIDで検索する。
        ldevEntityList = MultiStageDatabaseFindUtils.findColumnFromStorage(searchDatabase, storageDeviceId,
                LdevEntity.class, LdevEntityFieldDef.PoolId.getColumnFieldName(), poolObjectIdModel.getPoolId()
                        .toString());
        resultLdevEntityList.addAll(ldevEntityList);

        return resultLdevEntityList;
    }
}
