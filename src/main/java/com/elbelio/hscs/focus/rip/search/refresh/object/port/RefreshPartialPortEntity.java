/*
 * Refreshes only the ports named by the given object IDs. For each ID it fetches the current port
 * rows from storage and loads the matching database rows. Each row found only in the database is
 * fetched again by its own port ID, and rows still missing after that become deletions. Storage
 * rows from all IDs are written together after the loop, and then the delete list is handed to the
 * base class. The getter is chosen on every fetch, with RM preferred over REST.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.port;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.refresh.BasePartialTableUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.object.port.database.PartialPortGetterForDatabase;
import com.elbelio.hscs.focus.rip.search.refresh.object.port.storage.PortDetailGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.port.storage.PortDetailGetterForRm;
import com.elbelio.hscs.focus.rip.search.refresh.object.port.utils.PortEntityCreatorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Portテーブル 部分更新 のデータ更新実行クラス
 *
 */
public class RefreshPartialPortEntity extends BasePartialTableUpdater<PortEntity> {

    /** ロガー. */
    @SuppressWarnings("hiding")
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RefreshPartialPortEntity.class);

    /**
     * コンストラクタ
     *
     * @param refreshCommonData 共通データ
     */
    public RefreshPartialPortEntity(RefreshCommonData refreshCommonData) {
        // PortEntity.class tells the base class which table this updater works on.
        super(refreshCommonData, PortEntity.class);
    }

    /**
     * データ更新実行をします。
     *
     * @param objectIdList
     *            更新対象データのオブジェクトIDリスト
     * @throws RipException
     *             データ取得または書き込みに失敗した場合
     */
    @Override
    public void execute(final List<ObjectIdModelBase> objectIdList) throws RipException {
        final String METHOD_NAME = "execute"; // NOSONAR
        logger.beginMethod(METHOD_NAME);

        try {

            // 変換後データリスト（DB登録・更新用）の一時保存スペース。
            List<PortEntity> resultStorageEntityList = new ArrayList<>();
            // 削除対象レコードリストの一時保存スペース。
            List<PortEntity> resultDeleteRecordList = new ArrayList<>();

            // オブジェクトID毎の処理
            for (ObjectIdModelBase objectId : objectIdList) {
                // ストレージからデータを取得し（変換後）リストで取得する。
                List<PortEntity> storageEntityList = getStorageData(objectId);

                // 取得結果がnullの場合はリフレッシュしません。
                if (storageEntityList == null) {
                    // This is a return, not a continue. A null result for any ID ends the whole
                    // refresh: rows gathered for earlier IDs are not written and no deletions are
                    // set.
                    return;
                }

                // オブジェクトIDを元に対応するデータをデータベースから読み込む
                List<PortEntity> databaseEntityList = PartialPortGetterForDatabase.getDatabaseEntityList(refreshCommonData, objectId);

                // DBにのみ存在するレコードの抽出
                List<PortEntity> databaseOnlyRecordList = getDatabaseOnlyRecordList(databaseEntityList,
                                                                                    storageEntityList);

                // DBにのみ存在するレコードについて、ストレージから再取得する
                for (PortEntity databaseOnlyRecord : databaseOnlyRecordList) {

                    // The object ID is built from the database row's port ID alone.
                    ObjectIdModelBase databaseOnlyObject = createObjectId(databaseOnlyRecord);

                    // A null result adds nothing, so that row remains database-only and is deleted
                    // below.
                    List<PortEntity> additionalEntityList = getStorageData(databaseOnlyObject);
                    // 取得したレコードデータを元のレコードリストに追加
                    if (additionalEntityList != null) {
                        storageEntityList.addAll(additionalEntityList);
                    }
                }

                // 再取得後もDBにのみ存在するレコードを削除対象とする
                List<PortEntity> deleteRecordList = getDatabaseOnlyRecordList(databaseEntityList,
                                                                              storageEntityList);

                // オブジェクトID毎の処理ごとにリストにアペンド。
                resultStorageEntityList.addAll(storageEntityList);
                // Example: the database holds ports A and B and storage returns only A. B is
                // fetched again; if that yields B, B is written and kept, otherwise B lands in the
                // delete list.
                resultDeleteRecordList.addAll(deleteRecordList);
            }
            // 保存領域にアペンドされたデータリストを使用しデータ登録更新
            write(resultStorageEntityList);
            // 保存領域にアペンドされたレコードリストを削除対象として設定
            setDeleteRecordList(resultDeleteRecordList);

        } finally {
            // Runs in finally, so the end of the method is logged on the early return and on
            // exceptions too.
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Table別のオブジェクトIDの比較実装
     *
     * @param databaseEntity PortEntity
     * @param comparisonDatabaseEntity PortEntity
     * @return 比較対象と同じ場合「true」
     */
    @Override
    protected boolean equalsEntityFormObjectId(final PortEntity databaseEntity, final PortEntity comparisonDatabaseEntity) {
        // Delegates the identity test for this table to the port utilities.
        return PortEntityCreatorUtils.equalsDatabaseEntity(databaseEntity, comparisonDatabaseEntity);
    }

    /**
     * Table別のEntityからオブジェクトIDに変換する実装
     *
     * @param portEntity PortEntity
     * @return PortObjectIdModel
     */
    @Override
    protected ObjectIdModelBase createObjectId(final PortEntity portEntity) {
        // Only the port ID goes into the object ID, so two rows with the same port ID map to the
        // same object ID.
        return PortEntityCreatorUtils.createPortObjectIdModel(portEntity.getPortId());
    }

    /**
     * ストレージから情報を取得します。
     *
     * @param objectId ObjectId
     *
     * @return データリスト(DBテーブルカラムへのマッピング後)
     * @throws RipException 取得に失敗した場合
     */
    private List<PortEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {

        // Storageデータ取得
        BaseStorageGetter<PortEntity> portGetter;

        // RM takes priority over REST_CONNECTION. If neither is listed, Assert.fail is thrown.
        // This uses the RM detail getter, where the full refresh checks RMI.
        if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RM)) {
            // Unlike the full refresh, the detail getters here get no port list; the object ID
            // passed to execute selects the port.
            portGetter = new PortDetailGetterForRm(refreshCommonData);
        } else {
            if (!refreshCommonData.getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
                // 取得時のメソッドに一致するItemGetterが存在しません。
                throw Assert.fail();
            }
            portGetter = new PortDetailGetterForRestConnection(refreshCommonData);
        }

        // The result may be null, and execute above treats that case specially.
        return portGetter.execute(objectId);
    }
}
