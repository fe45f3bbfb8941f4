/*
 * Refreshes the host WWN rows for a given set of object IDs by comparing storage data with
 * database data. For each ID it fetches matching entities from storage and the stored rows from
 * the database. Each database row that is missing from storage is queried again by its own host
 * WWN ID, so rows the first query missed are not deleted. The WWN entities gathered along the way
 * are written first through a separate WWN refresher. The host WWN entities are then written, and
 * the remaining database-only rows are handed to the base class as the delete list. The
 * wwnEntityList field is overwritten on every storage fetch, so callers must copy it straight
 * after each fetch.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.wwn;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbawwnObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.refresh.BasePartialTableUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.database.PartialHostWwnGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.storage.BaseHostWwnGetterForStorage;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.storage.HostWwnGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.storage.HostWwnGetterForRm;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.utils.HostWwnEntityCreatorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Host WWNクラスのDBデータを更新するインタフェースです。
 */
public class RefreshPartialHostWwnEntity extends BasePartialTableUpdater<HostWwnEntity> {

    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RefreshPartialHostWwnEntity.class);

    /** 直近にStorageから取得したWwnのDBエンティティリスト*/
    private List<WwnEntity> wwnEntityList = new ArrayList<WwnEntity>();

    /**
     * コンストラクタ
     * 
     * @param refreshCommonData
     *            更新処理共通データ
     */
    public RefreshPartialHostWwnEntity(RefreshCommonData refreshCommonData) {
        // The entity class passed in tells the base class which table this updater works on.
        super(refreshCommonData, HostWwnEntity.class);
    }

    /**
      * {@inheritDoc}
     * 
     * @throws RipException RipException
     * 
     */
    @Override
    public void execute(List<ObjectIdModelBase> objectIdList) throws RipException {

        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);

        try {

            // These lists collect results across all object IDs. Nothing is written until the loop
            // has finished.
            List<HostWwnEntity> resultStorageEntityList = new ArrayList<HostWwnEntity>();
            List<HostWwnEntity> resultDeleteRecordList = new ArrayList<HostWwnEntity>();

            // WwnEntityリスト
            List<WwnEntity> resultWwnStorageEntityList = new ArrayList<WwnEntity>();

            // Each object ID is reconciled on its own, and the results from all IDs are merged.
            for (ObjectIdModelBase objectId : objectIdList) {

                // Storageから情報取得
                List<HostWwnEntity> storageEntityList = this.getStorageData(objectId);
                // A null result for any ID makes the whole method return. Nothing is written and
                // no delete list is set, even for IDs already handled earlier in the loop. The end
                // is still logged by the finally block.
                if (storageEntityList == null) {
                    // nullの場合は、Storage側に情報が無いため、処理を行わず終了
                    return;
                }
                // The field was just replaced by getStorageData. It must be copied here, before
                // the next fetch inside the inner loop overwrites it.
                resultWwnStorageEntityList.addAll(this.wwnEntityList);

                // DBから情報取得
                List<HostWwnEntity> databaseEntityList = PartialHostWwnGetterForDatabase.getDatabaseEntityList(
                    this.refreshCommonData, objectId);

                // ObjectId項目の値で比較して、DBのみに存在する情報を取得
                List<HostWwnEntity> databaseOnlyRecordList = this.getDatabaseOnlyRecordList(databaseEntityList,
                    storageEntityList);

                // Example: the database holds host WWNs A and B, and the first storage query
                // returned only A. B is then queried by its own ID. If storage returns B, B is
                // appended and is no longer a deletion candidate. If storage returns an empty
                // list, B stays a candidate.
                for (HostWwnEntity databaseOnlyRecord : databaseOnlyRecordList) {

                    // データ追加
                    ObjectIdModelBase databaseOnlyObject = this.createObjectId(databaseOnlyRecord);
                    // A null per-record result (an object ID type the getter does not handle)
                    // adds nothing, so the record is left in the delete list.
                    List<HostWwnEntity> additionalEntityList = this.getStorageData(databaseOnlyObject);
                    if (additionalEntityList == null) {
                        continue;
                    }
                    // The rows found by the recheck are appended to the list the getter returned,
                    // so the second comparison below treats them as present in storage.
                    storageEntityList.addAll(additionalEntityList);
                    // The WWN entities from this per-record fetch are collected too, in the same
                    // order as the host WWN rows they came with.
                    resultWwnStorageEntityList.addAll(this.wwnEntityList);
                }

                // ObjectId項目の値で比較して、DBのみに存在する情報を取得
                //（取得漏れでDBのみ存在するものを除く）
                List<HostWwnEntity> deleteRecordList = this.getDatabaseOnlyRecordList(databaseEntityList,
                    storageEntityList);

                // The merged storage list now includes any rows recovered by the per-record
                // recheck.
                resultStorageEntityList.addAll(storageEntityList);
                resultDeleteRecordList.addAll(deleteRecordList);
            }

            // Wwn反映 ＆ 更新情報取得
            RefreshPartialWwnEntity refreshPartialWwnEntity = new RefreshPartialWwnEntity(
                this.refreshCommonData, resultWwnStorageEntityList);
            // The WWN refresher runs before the host WWN write. It receives the object IDs, but
            // its execute writes only the WWN entities collected here.
            refreshPartialWwnEntity.execute(objectIdList);

            // Host WWN反映
            this.write(resultStorageEntityList);
            // The delete list is only passed on here. The rows are not removed in this method.
            this.setDeleteRecordList(resultDeleteRecordList);

        } finally {
            logger.endMethod(METHOD_NAME);
        }

    }

    /**
     * Host WWNクラスのDBエンティティのオブジェクト項目を比較します。
     * オブジェクトID項目が同じであるかを比較します。
     * @param databaseEntity 比較元DBエンティティ
     * @param comparisonDatabaseEntity 比較先DBエンティティ
     * @return 一致した場合：true、不一致の場合：false
     */
    @Override
    protected boolean equalsEntityFormObjectId(HostWwnEntity databaseEntity,
        HostWwnEntity comparisonDatabaseEntity) {
        // The same utility method also compares WWN entities in the WWN refresher.
        return HostWwnEntityCreatorUtils.equalsDatabaseEntity(databaseEntity, comparisonDatabaseEntity);
    }

    /** 
     * Host WWN IDからObjectIdを作成します。
    * @param entity Host WWNクラスのDBエンティティ
    * @return ObjectIdModelBase
    * @throws RipException RipException 
     */
    @Override
    protected ObjectIdModelBase createObjectId(HostWwnEntity entity) throws RipException {

        // Host WWN IDからObjectIdを作成
        return ResourceUtil.createObjectIdModel(HbawwnObjectIdModel.class,
            entity.getHostWwnId());
    }

    /**
     * Storageから情報取得します。
     * @param objectId ObjectId
     * @return List
     * @throws RipException RipException
     */
    private List<HostWwnEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {

        // Host WWN取得
        BaseHostWwnGetterForStorage hostWwnGetter = null;

        // RM is checked before REST_CONNECTION, so RM wins when both are present. RMI and
        // SALAMANDER are not considered on this partial path.
        if (this.refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RM)) {
            // A new getter is created for each call. The WWN list read below therefore belongs
            // only to this one fetch.
            hostWwnGetter = new HostWwnGetterForRm(this.refreshCommonData);

        } else if (this.refreshCommonData.getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
            hostWwnGetter = new HostWwnGetterForRestConnection(this.refreshCommonData);

        } else {
            // If neither RM nor REST_CONNECTION is present, the refresh fails on the first fetch.
            throw Assert.fail();
        }

        // Host WWN取得
        List<HostWwnEntity> hostWwnEntityList = hostWwnGetter.execute(objectId);

        // WWN取得
        this.wwnEntityList = hostWwnGetter.getWwnEntityList();

        // This may be null. In execute, a null for a requested ID ends the refresh, while a null
        // for a rechecked record is skipped.
        return hostWwnEntityList;
    }
}
