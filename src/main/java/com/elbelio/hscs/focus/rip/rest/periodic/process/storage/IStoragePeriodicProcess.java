package com.elbelio.hscs.focus.rip.rest.periodic.process.storage;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;

/**
 * ストレージ単位の定期処理のインタフェース
 */
public interface IStoragePeriodicProcess {
    
    /**
     * ストレージエンティティを取得する
     * @return ストレージエンティティ
     */
    public StorageEntity getStorage();
    /**
     * ストレージエンティティを設定する
     * @param storage ストレージエンティティ
     */
    public void setStorage(StorageEntity storage);
    
    /**
     * ストレージモニタースレッドの生存状態を取得する
     * @return 生存状態
     */
    public boolean isThreadAlive();
    
    /**
     * ストレージモニタースレッドを停止する
     */
    public void interruptThread();
    
}
