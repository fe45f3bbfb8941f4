/*
 * Base for per-table updaters in a partial refresh, each bound to one entity class. Subclasses
 * implement execute for a list of object IDs, and also define how a database row matches a storage
 * row and how an object ID is built from a row. The helpers find rows that exist only in the
 * database, write storage rows deduplicated by object ID string, and record rows to delete under
 * this table in the shared partial-refresh map.
 */
package com.elbelio.hscs.focus.rip.search.refresh.base.refresh;

import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BasePartialTableUpdater<T extends DatabaseEntity> extends BaseTableUpdater{

    private Class<T> table;

    public BasePartialTableUpdater(RefreshCommonData refreshCommonData, Class<T> table) {
        super(refreshCommonData);
        this.table = table;
    }

    /**
     * 実処理
     * 設定した StorageData をDBに更新します。
     * @throws RipException
     */

    public abstract void execute(List<ObjectIdModelBase> objectIdList) throws RipException;


    /**
     * DB上のEntityと仕入れ先の比較
     * @param entityFromDB
     * @param entityFromStorage
     * @return 比較結果
     */
    protected abstract boolean equalsEntityFormObjectId(T entityFromDB, T entityFromStorage);

    /**
     * DB上のEntityからObjectIdの作成
     * @param entityFormDB
     * @return
     */
    protected abstract ObjectIdModelBase createObjectId(T entityFormDB) throws RipException;

    /**
     * DB上にしか存在しないデータのリストを返却する
     * @param databaseEntityList DBから取得したデータリスト
     * @param storageEntityList 比較用のStorageデータリスト(検索用のリスト)
     * @return
     */

    protected List<T> getDatabaseOnlyRecordList(List<T> databaseEntityList, List<T> storageEntityList){
        // The nested scan costs the product of both list sizes and keeps the database order. For
        // example, DB [A, B, C] against storage [B] gives [A, C], and an empty storage list
        // returns every DB row.
        List<T> resultList = new ArrayList<T>();

        // DB上にあり ストレージ側にないレコードをまとめる
        for(T entityFromDB : databaseEntityList){
            boolean isFind = false;
            for(T entityFromStorage: storageEntityList){
                if(equalsEntityFormObjectId(entityFromDB, entityFromStorage)){
                    isFind = true;
                    break;
                }
            }
            if(isFind == false){
                resultList.add(entityFromDB);
            }
        }
        return resultList;
    }

    /**
     * DBへ反映する。
     */
    protected void write(List<T> storageDataList) throws RipException{

        // 重複したデータがきてもいいようにあらかじめ最後のレコードを収集しておく
        Map<String, T> storageDataMap = new HashMap<String, T>();
        // Rows are keyed by object ID string, so a later duplicate replaces an earlier one. For
        // example, x1 and x3 with ID a plus x2 with ID b leave x3 and x2. A failing ID build
        // aborts the write with RipException.
        for(T storageData : storageDataList){
            String objectId = createObjectIdString(storageData);
            storageDataMap.put(objectId, storageData);
        }
        // HashMap gives its values in no fixed order, so rows reach the accessor in no fixed
        // order.
        List<T> updateDataList = new ArrayList<T>(storageDataMap.values());

        this.refreshCommonData.getRefreshDatabaseData().getSearchMultiStageIntermediateDataAccessor().write(table, updateDataList);
    }

    /**
     * エンティティのオブジェクトIDを取得する
     * @param entity
     * @return オブジェクトIDの文字列
     * @throws RipException
     */
    protected String createObjectIdString(T entity) throws RipException{
        return FwUtil.createObjectId(createObjectId(entity));
    }


    /**
     * 削除するレコードのリストを保持する
     */
    protected void setDeleteRecordList(List<T> deleteEntityList){

        // 重複したデータがきてもいいようにあらかじめ最後のレコードを収集しておく
        Map<Long, DatabaseEntity> deleteDataMap = new HashMap<>();
        // Rows are deduplicated by getUk, and the last row with a given key wins.
        for(T storageData : deleteEntityList){
            deleteDataMap.put(storageData.getUk(), storageData);
        }

        // This replaces any list stored earlier for this table, and an empty input still stores an
        // empty list.
        this.refreshCommonData.getPartialRefreshData().getDeleteEntityListMap().put(table, new ArrayList<DatabaseEntity>(deleteDataMap.values()));
    }




}
