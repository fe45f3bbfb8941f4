/*
 * Writes an already computed set of changes to the database for one class. A
 * SearchDatabaseRegister is opened in try-with-resources; inserts, then updates, then deletes are
 * queued, and a single commit follows. A null list is skipped. If a step throws,
 * commitDatabaseRecord is not reached, but the register is still closed.
 */
package com.elbelio.hscs.focus.rip.search.db.object;

import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.enums.DatabaseOperationType;
import com.elbelio.hscs.focus.rip.search.updater.PartialChangeData;

/**
 * 差分情報をDB登録する
 *
 */
public class PartialEntityRegister {
    /**
     * 差分登録処理開始
     * @param srip
     * @param clazz
     * @param partialChangeData
     * @throws DbException
     * @throws SearchException 
     */
    public <T> void register(SearchRipManagerContext srip, Class<T> clazz, PartialChangeData partialChangeData) throws DbException, SearchException {
        //差分登録処理
        try (SearchDatabaseRegister<T> databaseRegister = new SearchDatabaseRegister<T>(srip, clazz)) {
            //インサート処理
            if (partialChangeData.getInsertList() != null) {
                // List order is kept, and all inserts are queued before any update or delete.
                for (Object entity : partialChangeData.getInsertList()) {
                    registerDatabase(databaseRegister, DatabaseOperationType.INSERT, entity);
                }
            }
            //更新処理
            if (partialChangeData.getUpdateList() != null) {
                for (Object entity : partialChangeData.getUpdateList()) {
                    registerDatabase(databaseRegister, DatabaseOperationType.UPDATE, entity);
                }
            }
            //削除処理
            if (partialChangeData.getDeleteList() != null) {
                for (Object entity : partialChangeData.getDeleteList()) {
                    registerDatabase(databaseRegister, DatabaseOperationType.DELETE, entity);
                }
            }
            //データ登録
            databaseRegister.commitDatabaseRecord();
        }
    }
    
    /**
     * データベースへ登録を行う
     * @param databaseRegister
     * @param operationType
     * @param object
     * @throws DbException 
     */
    @SuppressWarnings("unchecked")
    private <T> void registerDatabase(SearchDatabaseRegister<T> databaseRegister, DatabaseOperationType operationType, Object object) throws DbException {
        //型からEntityを作成
        T dbEntity = (T)object;
        // Because of erasure the unchecked cast does not check the type here; an element of the
        // wrong type fails only where it is later used as T.
        databaseRegister.addDatabaseRecord(operationType, dbEntity);
    }
}
