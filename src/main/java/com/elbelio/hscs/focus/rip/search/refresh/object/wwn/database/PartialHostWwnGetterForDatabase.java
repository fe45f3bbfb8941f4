/*
 * Fetches host WWN rows from the search database for a single object id. A host WWN id yields at
 * most one row, found by its HostWwnId column. A host group id yields every host WWN row joined to
 * that group on the same storage device. Any other id type yields an empty list. The class is a
 * static holder, and its constructor throws so it cannot be built.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.wwn.database;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.fw.db.utils.MultiStageDatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbawwnObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.db.ctrl.SearchMultiStageDatabaseFacade;
import com.elbelio.hscs.focus.rip.search.db.def.HostGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.HostWwnEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.List;

/**
 * DBからホスト列/ホストWWN列(リフレッシュ処理用)を取得するためのクラス。
 *
 */
public class PartialHostWwnGetterForDatabase {

    /**
     * コンストラクタ
     *
     */
    private PartialHostWwnGetterForDatabase() {
        // Any attempt to build an instance ends in the exception from Assert.unsupported().
        throw Assert.unsupported();
    }

    /**
    * オブジェクトIDの種類に応じてホストWWNエントリ一覧を取得する
    * @param refreshCommonData      共通データ
    * @param objectId               ホストWWNまたはホストグループのオブジェクトID
    * @return                       該当するホストWWNエントリ一覧、対象外の場合は空のリスト
    * @throws RipException
    */
   public static List<HostWwnEntity> getDatabaseEntityList(RefreshCommonData refreshCommonData, ObjectIdModelBase objectId)
           throws RipException {

       // The runtime type of the id chooses the query. An HbawwnObjectIdModel takes the single-row
       // lookup. A HostGroupObjectIdModel takes the group join.
       if (objectId instanceof HbawwnObjectIdModel) {
           HbawwnObjectIdModel hbawwnObjectIdModel = (HbawwnObjectIdModel)objectId;
           // The storage device id from the rest auth limits both queries to the storage under
           // refresh.
           return getHostWwnEntity(refreshCommonData.getContext().getSearchDatabaseFacade(),
                           refreshCommonData.getRestAuth().getStorage().getDevId(),
                           hbawwnObjectIdModel);
       } else if (objectId instanceof HostGroupObjectIdModel) {
           HostGroupObjectIdModel hostGroupObjectIdModel = (HostGroupObjectIdModel)objectId;
           return getHostWwnEntityList(refreshCommonData.getContext().getSearchDatabaseFacade(),
                   refreshCommonData.getRestAuth().getStorage().getDevId(),
                   hostGroupObjectIdModel);
       }

       //何もなければ空のリストを返す
       return new ArrayList<HostWwnEntity>();
   }

   /**
    * ホストWWN列を取得する
    * @param searchDatabase         ＲＥＤＢ
    * @param storageDeviceId        ストレージデバイスID
    * @param hbawwnObjectIdModel    ホストWWN一意ID
    * @return                       ＲＥＤＢから該当するホストWWNエントリ
    * @throws RipException
    */
   private static List<HostWwnEntity> getHostWwnEntity(SearchMultiStageDatabaseFacade searchDatabase,
           String storageDeviceId, HbawwnObjectIdModel hbawwnObjectIdModel)
           throws RipException
   {
       // The null start value is replaced by the lookup result on the next statement.
       List<HostWwnEntity> hostWwnEntityList = null;

       //該当エントリは最大1つであり、複数あればエラーとする
       String hbaWwnObjectId = FwUtil.createObjectId(hbawwnObjectIdModel);
       // FwUtil.createObjectId turns the model back into its id string so it can be matched
       // against the HostWwnId column within the storage device.
       hostWwnEntityList = MultiStageDatabaseFindUtils.findColumnFromStorage(
               searchDatabase, storageDeviceId, HostWwnEntity.class, HostWwnEntityFieldDef.HostWwnId.getColumnFieldName(), hbaWwnObjectId);

       // Both a null and an empty result become a new empty list, which is the same return as the
       // no-match branch in getDatabaseEntityList.
       if(hostWwnEntityList == null || hostWwnEntityList.isEmpty()) {
           return new ArrayList<HostWwnEntity>();
       }
       // Two or more rows with the same id are not resolved by picking one. For example, a size of
       // 2 raises SearchException with the common updater error message.
       if(hostWwnEntityList.size() != 1) {
           LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
           throw new SearchException(msg);
       }

       // When this line is reached, the list holds exactly one entry.
       return hostWwnEntityList;
   }

   /**
    * ホストグループに属するホストWWN列を取得する
    * @param searchDatabase         ＲＥＤＢ
    * @param storageDeviceId        ストレージデバイスID
    * @param hostGroupObjectIdModel ホストグループ一意ID
    * @return                       該当するホストWWNエントリ一覧
    * @throws RipException
    */
   private static List<HostWwnEntity> getHostWwnEntityList(SearchMultiStageDatabaseFacade searchDatabase,
           String storageDeviceId, HostGroupObjectIdModel hostGroupObjectIdModel) throws RipException
   {
       // The group model becomes its id string, to be compared with the HostGroupId column of the
       // joined host group.
       String hostGroupObjectId = FwUtil.createObjectId(hostGroupObjectIdModel);
       List<DatabaseEntities> result = null;
       // Try-with-resources closes the accessor when the block ends, whether or not the query
       // throws.
       try (EntitiesAccessor ea = searchDatabase.openEntitiesAccessor();
) {
           // Host WWN rows join host groups where HostGroupUk equals the group's UK. They are
           // filtered by storage device id and by the requested host group id.
           result = ea.from(HostWwnEntity.class)
                   .leftJoin(HostGroupEntity.class).on(HostWwnEntityFieldDef.HostGroupUk).is(HostGroupEntityFieldDef.UK).
                   where(HostWwnEntityFieldDef.StorageDeviceId).is(storageDeviceId).
                   and(HostGroupEntityFieldDef.HostGroupId).is(hostGroupObjectId).
                   select();
       }

       List<HostWwnEntity> hostWwnEntityList = new ArrayList<HostWwnEntity>();
       // Each result row holds the entities of that joined row, so it is unpacked entity by
       // entity.
       for (DatabaseEntities databaseEntities : result) {
           List<? extends DatabaseEntity> tmpEntityList = databaseEntities.getEntities();
           for (DatabaseEntity databaseEntity : tmpEntityList) {
               // Only the HostWwnEntity part of a row is kept, and the joined HostGroupEntity is
               // dropped.
               if (databaseEntity instanceof HostWwnEntity) {
                   hostWwnEntityList.add((HostWwnEntity) databaseEntity);
               }
           }
       }

       // The list is empty when no row matched, and it is never null.
       return hostWwnEntityList;
   }

}
