/*
 * Runs the partial refresh of host group records for a given set of object IDs. For each ID it
 * fetches the port's host groups from the storage and the matching records from the database,
 * reconciles the two lists, and collects the result for a single write. How groups that vanished
 * from the storage are handled depends on the IS_DEFINED column: with it they become undefined
 * placeholder rows and are kept; without it the database-only records are handed to
 * setDeleteRecordList. RESOURCE_GROUP_ID values missing from the storage data are filled in from
 * the database. getDeleteHostGroupObject derives the object IDs to delete, either from groups that
 * changed from defined to undefined or from the recorded delete list.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.ctrl.SearchMultiStageDatabaseFacade;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.object.hostgroup.additional.HostGroupEntityIsDefinedColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.hostgroup.additional.HostGroupEntityResourceGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.refresh.base.refresh.BasePartialTableUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.database.HostGroupGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.database.PartialHostGroupGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.storage.HostGroupGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.storage.HostGroupGetterForRm;
import com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.utils.HostGroupEntityCreatorUtils;
import com.elbelio.hscs.focus.rip.search.refresh.object.port.utils.PortEntityCreatorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ストレージからの情報取得処理と、DBの情報取得処理を行い、ストレージとDBの差分情報をそれぞれList形式で保持するクラスです（部分REFRESH用）。<br>
 */
public class RefreshPartialHostGroupEntity extends BasePartialTableUpdater<HostGroupEntity> {
  /** ロガーです。 */
  private static ICommonLogger logger = CommonLoggerFactory
      .getLogger(RefreshPartialHostGroupEntity.class);

  /** HostGrpoupEntityCreatorのクラスインスタンス */
  private HostGroupEntityCreator hostGroupEntityCreator;

  /** HOSTGROUPエンティティのリソースグループID追加カラムに関するロジッククラスです */
  private HostGroupEntityResourceGroupIdColumnLogic additionalResourceGroupIdColumnLogic;

  /** HOSTGROUPエンティティのホストグループが定義済かどうかを示す追加カラムに関するロジッククラスです。 */
  private HostGroupEntityIsDefinedColumnLogic additionalIsDefinedColumnLogic;

  /**
   * 引数の条件を設定しRefreshPartialHostGroupEntityクラスのインスタンスを生成します。<br>
   *
   * @param refreshCommonData REFRESH処理の共通データです。
   */
  public RefreshPartialHostGroupEntity(RefreshCommonData refreshCommonData) {
    super(refreshCommonData, HostGroupEntity.class);

    StorageEntity storage = refreshCommonData.getRestAuth().getStorage();
    RipManagerContext ripContext = refreshCommonData.getContext().getRipManagerContext();
    Authentication auth = refreshCommonData.getRestAuth().getAuth();

    additionalResourceGroupIdColumnLogic = new HostGroupEntityResourceGroupIdColumnLogic(storage,
        ripContext, auth);
    additionalIsDefinedColumnLogic = new HostGroupEntityIsDefinedColumnLogic(storage, ripContext,
        auth);

    hostGroupEntityCreator = new HostGroupEntityCreator(additionalResourceGroupIdColumnLogic,
        additionalIsDefinedColumnLogic);
  }

  /**
   * 引数の情報を元に、HOSTGROUPテーブルの差分情報を各Listへ設定します。<br>
   * <p>
   * <pre>
   * 実行処理概要
   *  (1)ストレージ情報取得処理を取得
   *  (2)ストレージ情報取得処理にデータが存在する
   *    (2-1)差分抽出用DB情報取得処理を取得
   *    (2-2)ストレージとDBの差分を処理
   *      (2-2-1)[IS_DEFINEDカラムがサポートされている場合]2つの情報の不一致を補完
   *      (2-2-2)[IS_DEFINEDカラムがサポートされていない場合]DB情報のみのデータが存在する 差分対象を削除用Listへ追加
   *    (2-3)RESOURCE_GROUP_IDカラムがサポートされている
   *      (2-3-1)リソースグループIDが未設定のストレージ取得情報について、DB取得情報から対応するHostGrpoupEntityを取得
   *      (2-3-2)取得できた場合、ストレージより取得したHOSTGROUP情報のリソースグループIDへDB情報のリソースグループIDの値をセット
   *  (3)ストレージから取得したデータから作成したListを比較対象テーブル用リストに格納し、削除用リストを設定する。
   * </pre>
   *
   * @param objectIdList refresh対象オブジェクトIDリスト
   * @throws RipException 必要な取得処理ディスクアレイに対して行えない場合
   */
  @Override
  public void execute(List<ObjectIdModelBase> objectIdList) throws RipException {
    final String METHOD_NAME = "execute";
    logger.beginMethod(METHOD_NAME);
    try {
      // Results from all object IDs are gathered here and written once after the loop, so one
      // write covers the whole request.
      List<HostGroupEntity> resultStorageEntityList = new ArrayList<>();
      List<HostGroupEntity> resultDeleteRecordList = new ArrayList<>();

      for (ObjectIdModelBase objectId : objectIdList) {
        // A host group ID is widened to its port's ID, so the storage and database are queried for
        // the whole port, and every host group on it is reconciled, not only the one requested.
        // Two host group IDs on the same port fetch that port's groups twice and add them to the
        // result twice.
        if (objectId instanceof HostGroupObjectIdModel) {
          HostGroupObjectIdModel hostGroupObjectIdModel = (HostGroupObjectIdModel) objectId;

          objectId = PortEntityCreatorUtils
              .createPortObjectIdModel(hostGroupObjectIdModel.getPortId());
        }

        //（1）ストレージ情報取得処理を取得
        List<HostGroupEntity> storageEntityList = getStorageData(objectId);
        //（2）ストレージ情報取得処理にデータが存在しない場合、このオブジェクトIDをスキップする
        if (storageEntityList == null) {
          // Only this ID is skipped, so results already gathered for other IDs in the loop are
          // still written and queued for deletion.
          continue;
        }

        //（2-1）差分抽出用DB情報取得処理を取得
        List<HostGroupEntity> databaseEntityList = PartialHostGroupGetterForDatabase
            .getDatabaseEntityList(refreshCommonData, objectId);
        // The two branches exclude each other. With IS_DEFINED support nothing is queued for
        // deletion here, because vanished groups become undefined rows instead.
        if (additionalIsDefinedColumnLogic.isSupportedColumn()) {
          // （2-2-1）不一致を補完
          complementHostGroupEntity(storageEntityList, databaseEntityList);
        } else {
          // （2-2-2）DB情報のみのデータが存在する 差分対象を削除用Listへ追加
          List<HostGroupEntity> deleteRecordList = getDatabaseOnlyRecordList(databaseEntityList,
              storageEntityList);

          // Delete candidates from every object ID are collected and passed to setDeleteRecordList
          // once, after the loop.
          resultDeleteRecordList.addAll(deleteRecordList);
        }
        //（2-3）RESOURCE_GROUP_IDカラムがサポートされている場合
        if (additionalResourceGroupIdColumnLogic.isSupportedColumn()) {
          //（2-3-2）ストレージより取得したHOSTGROUP情報のリソースグループIDへDB情報のリソースグループIDの値をセット
          complementResourceGroupId(storageEntityList, databaseEntityList);
        }
        //（３）ストレージから取得したデータ（HostGrpoupEntiry）を一時保管リストに格納する。
        resultStorageEntityList.addAll(storageEntityList);
      }

      // complementHostGroupEntity runs before complementResourceGroupId. When both columns are
      // supported, placeholders therefore also receive their resource group ID from the matching
      // database record before this write.
      write(resultStorageEntityList);
      setDeleteRecordList(resultDeleteRecordList);
    } finally {
      logger.endMethod(METHOD_NAME);
    }
  }

  /**
   * ポートIDとホストグループ番号でエンティティを比較します。<br>
   */
  @Override
  protected boolean equalsEntityFormObjectId(HostGroupEntity databaseEntity,
      HostGroupEntity comparisonDatabaseEntity) {
    // Used by the matching loops below; which fields decide equality is set by
    // HostGroupEntityCreatorUtils.
    return HostGroupEntityCreatorUtils.equalsDatabaseEntity(databaseEntity,
        comparisonDatabaseEntity);
  }

  /**
   * データベースエンティティからオブジェクトIDを作成します。<br>
   * <p>
   * <pre>
   * オブジェクトIDを作成する際に関数の引数のエンティティを使うが、データベースエンティティを取得した段階では各テーブルで下記のカラムは設定されているので、それを利用してオブジェクトIDを作成する。<br>
   * ホストグループエンティティからオブジェクトIDを作成する場合はホストグループテーブルの&lt;PORT_ID&gt;及び&lt;HOST_GROUP_NUMBER&gt;を使用する。<br>
   * </pre>
   * @param hostGroupEntity ホストグループエンティティ
   * @return オブジェクトIDモデル
   */
  @Override
  protected ObjectIdModelBase createObjectId(HostGroupEntity hostGroupEntity)
      throws RestException {
    // Uses the same port-and-number helper that HostGroupEntityCreator uses, so IDs built here
    // line up with the IDs given to placeholders.
    return HostGroupEntityCreatorUtils.createHostGroupObjectIdModel(hostGroupEntity.getPortId(),
        hostGroupEntity.getHostGroupNumber());
  }

  /**
   * ストレージからデータを取得します。<br>
   *
   * @param objectId オブジェクトID
   * @return HostGroupEntityのリスト
   */
  private List<HostGroupEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
    BaseStorageGetter<HostGroupEntity> hostGroupGetter = null;
    // RM takes priority over REST_CONNECTION when both are listed; if neither is listed, the
    // result of Assert.fail() is thrown.
    if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RM)) {
      hostGroupGetter = new HostGroupGetterForRm(refreshCommonData);
    } else if (refreshCommonData
        .getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
      hostGroupGetter = new HostGroupGetterForRestConnection(refreshCommonData);
    } else {
      throw Assert.fail();
    }
    // A null return means there is no storage data for this ID, which execute treats as a reason
    // to skip it.
    return hostGroupGetter.execute(objectId);
  }

  /**
   * ストレージより取得できるレコードとDBより取得できるレコードの差分の未定義ホストグループレコードを作成します。関数の処理概要は処理内で記述しています。<br>
   * @param storageEntityList ストレージより取得したエンティティのリスト
   * @param databaseEntityList DBより取得したエンティティのリスト
   * @throws RestException RESTエラー
   */
  private void complementHostGroupEntity(List<HostGroupEntity> storageEntityList,
      List<HostGroupEntity> databaseEntityList) throws RestException {
    // 　(1)　storage配列とDB配列の件数が同じ場合は処理を終了する
    // 　(2)　DB配列をループを回し以下を繰り返す
    // 　(2-1)　DBエンティティと一致するstorageエンティティがstorage配列に存在しない場合
    // 　(2-1-1)　未定義のstorageエンティティを作成する
    // 　(2-1-2)　作成したstorageエンティティをstorage配列へ追加する
    if (storageEntityList.size() == databaseEntityList.size()) {
      // Equal counts are taken to mean that no host group disappeared, so no matching is done. For
      // example, storage [0, 1] and database [0, 1] return here, while storage [0, 1] and database
      // [0, 1, 2] go on to the matching step.
      return;
    }
    // Each database record is looked for with a linear search of the storage list, so the cost
    // grows as database size times storage size.
    for (HostGroupEntity databaseEntity : databaseEntityList) {
      HostGroupEntity findStorageEntity = null;
      for (HostGroupEntity storageEntity : storageEntityList) {
        if (this.equalsEntityFormObjectId(storageEntity, databaseEntity)) {
          findStorageEntity = storageEntity;
          break;
        }
      }
      if (findStorageEntity == null) {
        HostGroupEntity complementHostGroupEntity = hostGroupEntityCreator
            .createUndefinedHostGroupEntity(refreshCommonData.getRestAuth().getStorage(),
                databaseEntity.getPortId(), databaseEntity.getHostGroupNumber());
        // The add happens after the inner loop has finished, so the storage list is not changed
        // while it is being iterated. In the example above, number 2 gets a placeholder named "-"
        // with IS_DEFINED false, so the written data keeps a row for it marked undefined.
        storageEntityList.add(complementHostGroupEntity);
      }
    }
  }

  /**
   * 　ストレージより取得したエンティティのリソースグループIDにDBエンティティのリソースグループIDをセットします。<br>
   * @param storageEntityList ストレージより取得したエンティティのリスト
   * @param databaseEntityList DBより取得したエンティティのリスト
   */
  private void complementResourceGroupId(List<HostGroupEntity> storageEntityList,
      List<HostGroupEntity> databaseEntityList) {
    for (HostGroupEntity storageEntity : storageEntityList) {
      // Only missing values are filled. A resource group ID reported by the storage is kept even
      // if the database holds another one, and the value stays null when no database record
      // matches.
      if (storageEntity.getResourceGroupId() == null) {
        for (HostGroupEntity databaseEntity : databaseEntityList) {
          if (this.equalsEntityFormObjectId(storageEntity, databaseEntity)) {
            storageEntity.setResourceGroupId(databaseEntity.getResourceGroupId());
            break;
          }
        }
      }
    }
  }

  /**
   * 差分情報から削除用のオブジェクトIDリストを作成します。<br>
   * @return objectIdList オブジェクトIDリスト
   * @throws RipException RestException サーバエラー発生時
   */
  public List<ObjectIdModelBase> getDeleteHostGroupObject() throws RipException {
    List<ObjectIdModelBase> hostGroupObjectIdList = new ArrayList<>();
    List<? extends DatabaseEntity> hostGroupEntityList = null;
    // With IS_DEFINED support, the IDs to delete are host groups the database lists as defined
    // whose refreshed record is now undefined. Otherwise they come from the delete list registered
    // for HostGroupEntity, which must be present because it is iterated without a null check.
    if (additionalIsDefinedColumnLogic.isSupportedColumn()) {
      // Reads back the HostGroupEntity records held by the intermediate data accessor, so the
      // result reflects only records already written there.
      List<HostGroupEntity> storageEntityList = refreshCommonData.getRefreshDatabaseData()
          .getSearchMultiStageIntermediateDataAccessor().read(HostGroupEntity.class);
      StorageEntity storage = refreshCommonData.getRestAuth().getStorage();
      SearchMultiStageDatabaseFacade searchMultiStageDatabaseFacade = refreshCommonData
          .getContext().getSearchDatabaseFacade();
      HostGroupGetterForDatabase hostGroupGetterForDatabase = new HostGroupGetterForDatabase(
          storage, searchMultiStageDatabaseFacade);
      List<HostGroupEntity> databaseEntityList =
              hostGroupGetterForDatabase.getDefinedDatabaseEntityList(refreshCommonData.getContext(),
          refreshCommonData.getRestAuth().getAuth(), HostGroupEntity.class);

      hostGroupEntityList = getChangeUndefinedList(storageEntityList, databaseEntityList);
    } else {
      // The raw List cast lets the map's value be iterated as DatabaseEntity. Each element is then
      // cast to HostGroupEntity, so an element of another type fails with ClassCastException.
      hostGroupEntityList = (List) refreshCommonData.getPartialRefreshData().getDeleteEntityListMap()
              .get(HostGroupEntity.class);
    }

    for (DatabaseEntity databaseEntity : hostGroupEntityList) {
      HostGroupEntity hostGroupEntity = (HostGroupEntity) databaseEntity;
      // Each ID is rebuilt from port ID and host group number alone, so every element gives one
      // ID, and duplicate elements give duplicate IDs.
      hostGroupObjectIdList.add(HostGroupEntityCreatorUtils.createHostGroupObjectIdModel(
          hostGroupEntity.getPortId(), hostGroupEntity.getHostGroupNumber()));
    }
    return hostGroupObjectIdList;
  }

  /**
   * DBで定義済のホストグループのうち、ストレージより取得したエンティティで未定義になったもののリストを作成します。関数の処理概要は処理内で記述しています。<br>
   * @param storageEntityList ストレージより取得したエンティティのリスト
   * @param databaseEntityList DBより取得したエンティティのリスト
   * @return 未定義になったストレージエンティティのリスト
   */
  private List<HostGroupEntity> getChangeUndefinedList(List<HostGroupEntity> storageEntityList,
      List<HostGroupEntity> databaseEntityList) {
    // 　(1)　DB配列をループを回し以下を繰り返す
    // 　(1-1)　DBエンティティのis_definedが「FALSE」もしくは「NULL」の場合、スキップする
    // 　(1-2)　DBエンティティと一致するstorageエンティティが存在しない場合、スキップする
    // 　(1-3)　一致するstorageエンティティのis_definedが「FALSE」の場合、そのstorageエンティティをリストに追加する
    List<HostGroupEntity> deleteHostGroupList = new ArrayList<>();
    for (HostGroupEntity databaseEntity : databaseEntityList) {
      // Database records with IS_DEFINED null or false do not count as defined, so a group that
      // was already undefined is never reported again.
      if (databaseEntity.getIsDefined() == null
          || databaseEntity.getIsDefined().equals(Boolean.FALSE)) {
        continue;
      }
      HostGroupEntity findStorageEntity = null;
      for (HostGroupEntity storageEntity : storageEntityList) {
        if (this.equalsEntityFormObjectId(storageEntity, databaseEntity)) {
          findStorageEntity = storageEntity;
          break;
        }
      }
      // A defined database record with no refreshed counterpart is skipped and not reported.
      if (findStorageEntity == null) {
        continue;
      }
      // Example: the database holds port P, number 4 with IS_DEFINED true, and the refreshed
      // record for P/4 is a placeholder with false, so that refreshed record is returned. If the
      // refreshed flag is true or null, nothing is added.
      if (Boolean.FALSE.equals(findStorageEntity.getIsDefined())) {
        deleteHostGroupList.add(findStorageEntity);
      }
    }
    return deleteHostGroupList;
  }

}
