/*
 * Holds partial-refresh bookkeeping: for each table class, the rows queued for deletion, which
 * BasePartialTableUpdater.setDeleteRecordList fills.
 */
package com.elbelio.hscs.focus.rip.search.refresh.data;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PartialRefreshData {

    /**
     * 一時的にDBから削除すべきリストを保持する
     * (DBから削除すべきでないのにDBから削除してしまった時のリストア用)
     * (差分リフレッシュの内部的な処理のためのもの)
     */
    private Map<Class<? extends DatabaseEntity>,List<? extends DatabaseEntity>> deleteEntityListMap;



    public PartialRefreshData() {
        // ConcurrentHashMap allows puts from several threads at once and rejects null keys and
        // values.
        this.deleteEntityListMap = new ConcurrentHashMap<Class<? extends DatabaseEntity>,List<? extends DatabaseEntity>>();
    }

    /**
     * 削除すべきEntityのリストをテーブルクラスごとに保持するMapを返却する
     * @return
     */
    public Map<Class<? extends DatabaseEntity>, List<? extends DatabaseEntity>> getDeleteEntityListMap() {
        // Returns the live map, so callers add and replace lists in it directly.
        return deleteEntityListMap;
    }



}
