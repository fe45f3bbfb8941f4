/*
 * Performs a partial refresh of LdevEntity rows for a list of object ids. For each id it reads
 * matching rows from storage and from the database, finds database rows that storage did not
 * return, queries storage again for each of them by their ldev id, and collects everything into
 * one list that is written once at the end. getUndefinedLdevObjectIdList reads the intermediate
 * LdevEntity data and returns object ids for the rows marked as not defined.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.refresh.BasePartialTableUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.database.PartialLdevGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.storage.PartialLdevGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.storage.PartialLdevGetterForRm;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.utils.LdevEntityUtils;

import java.util.ArrayList;
import java.util.List;

public class RefreshPartialLdevEntity extends BasePartialTableUpdater<LdevEntity> {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RefreshPartialLdevEntity.class);

    /**
     * コンストラクタ
     * @param refreshCommonData 共通データ
     */
    public RefreshPartialLdevEntity(RefreshCommonData refreshCommonData) {
        super(refreshCommonData, LdevEntity.class);
    }

    /**
     * パーシャルリフレッシュの実行
     * @param objectIdList パーシャルリフレッシュの対象リスト
     * @throws RipException rip例外
     */
    @Override
    public void execute(List<ObjectIdModelBase> objectIdList) throws RipException {
        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);

        try {
            // Results for all object ids are gathered here, so the database sees a single write
            // after the loop.
            List<LdevEntity> resultStorageEntityList = new ArrayList<>();

            // ObjectIdに対するRefreshを実行し、データベースに登録する
            for (ObjectIdModelBase objectId : objectIdList) {
                // ストレージから取得
                List<LdevEntity> storageEntityList = getStorageData(objectId);
                // A null from storage for any object id ends the whole method at once. Entries
                // gathered for earlier ids are then not written, although the finally block still
                // logs the end.
                if (storageEntityList == null) {
                    return;
                }

                // データベースから取得
                List<LdevEntity> databaseEntityList = PartialLdevGetterForDatabase.getDatabaseEntityList(refreshCommonData, objectId);

                // データベースにあってストレージにないデータを取得
                List<LdevEntity> databaseOnlyRecordList = getDatabaseOnlyRecordList(databaseEntityList, storageEntityList);

                // さらにストレージにデータ取得をするための条件を作る
                for (LdevEntity databaseOnlyRecord : databaseOnlyRecordList) {
                    // The follow-up query uses only the ldev id of the database row.
                    // createObjectId may throw RestException, which ends the refresh.
                    ObjectIdModelBase databaseOnlyObject = createObjectId(databaseOnlyRecord);
                    // ストレージからデータを取得
                    List<LdevEntity> additionalEntityList = getStorageData(databaseOnlyObject);

                    // ストレージから取得したデータにさらに追加
                    if (additionalEntityList != null) {
                        storageEntityList.addAll(additionalEntityList);
                    }
                }

                // 追加まで完了したので結果内容に加える
                resultStorageEntityList.addAll(storageEntityList);
            }

            // データベースに登録する
            write(resultStorageEntityList);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * LdevEntityが同一LdevIdのものか判断
     *
     * @param databaseEntity            ldev情報
     * @param comparisonDatabaseEntity  比較対象ldev情報
     * @return                          判定結果
     */
    @Override
    protected boolean equalsEntityFormObjectId(LdevEntity databaseEntity, LdevEntity comparisonDatabaseEntity) {
        // Matching is delegated to LdevEntityUtils, which the base class relies on when it looks
        // for database-only rows.
        return LdevEntityUtils.equalsDatabaseEntity(databaseEntity, comparisonDatabaseEntity);
    }

    /**
     * Ldevのldevidからobjectidmodelを生成する。
     *
     * @param entity    LdevEntity
     * @return          objectid.
     */
    @Override
    protected ObjectIdModelBase createObjectId(LdevEntity entity) throws RestException {
        // Only the ldev id goes into the object id, so a database-only row is looked up again by
        // that id alone.
        return LdevEntityUtils.createLdevObjectIdModel(entity.getLdevId());
    }

    /**
     * A new getter is created on every call. Only RM and REST_CONNECTION are handled, and RM is
     * chosen when both are listed; a list holding only SALAMANDER or LIMIT_SALAMANDER reaches
     * Assert.fail.
     */
    private List<LdevEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
        BaseStorageGetter<LdevEntity> ldevGetter;

        if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RM)) {
            ldevGetter = new PartialLdevGetterForRm(refreshCommonData);
        } else if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
            ldevGetter = new PartialLdevGetterForRestConnection(refreshCommonData);
        } else {
            throw Assert.fail();
        }

        return ldevGetter.execute(objectId);
    }

    /**
     * データベースに登録されている定義がないLdevIdから、未定義ldevobjectidmodelのリストを取得する。
     *
     * @return              objectidmodel一覧
     * @throws RipException rip例外
     */
    public List<ObjectIdModelBase> getUndefinedLdevObjectIdList() throws RipException {
        List<ObjectIdModelBase> ldevObjectIdModelList = new ArrayList<>();
        // Rows are read from the multi-stage intermediate store, not from the storage, so the
        // result reflects what earlier refresh steps placed there.
        List<LdevEntity> ldevEntityList = refreshCommonData.getRefreshDatabaseData().getSearchMultiStageIntermediateDataAccessor().read(LdevEntity.class);

        for (LdevEntity ldevEntity : ldevEntityList) {
            // Boolean.FALSE.equals leaves out rows whose isDefined is null as well as TRUE, so
            // only rows explicitly marked false, such as the placeholders built by
            // LdevEntityCreator, yield object ids.
            if (Boolean.FALSE.equals(ldevEntity.getIsDefined())) {
                LdevObjectIdModel ldevObjectIdModel = LdevEntityUtils.createLdevObjectIdModel(ldevEntity.getLdevId());
                ldevObjectIdModelList.add(ldevObjectIdModel);
            }
        }

        return ldevObjectIdModelList;
    }
}
