/*
 * Holds the insert, update and delete lists produced by a partial refresh diff, for the database
 * write that follows. Each list is a plain field with a getter and a setter, and nothing is copied
 * or checked. A getter returns exactly the list that was set, or null if its setter was never
 * called.
 */
package com.elbelio.hscs.focus.rip.search.updater;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;

import java.util.List;

/**
 * 部分更新に用いるデータの種別毎のリスト.
 *
 */
public class PartialChangeData {
    /**
     * 追加リスト.
     */
    private List<? extends DatabaseEntity> insertList;

    /**
     * 更新リスト.
     */
    private List<? extends DatabaseEntity> updateList;

    /**
     * 削除リスト.
     */
    private List<? extends DatabaseEntity> deleteList;

    /**
     * 追加用のデータリストを取得します.
     *
     * @return 追加用のデータリスト
     */
    public List<? extends DatabaseEntity> getInsertList() {
        // The wildcard type accepts lists of any DatabaseEntity subtype. Callers can read entities
        // from the returned list but cannot add to it without a cast.
        return this.insertList;
    }

    /**
     * 追加用のデータリストを設定します.
     *
     * @param insertList
     *            追加用のデータリスト
     */
    public void setInsertList(List<? extends DatabaseEntity> insertList) {
        this.insertList = insertList;
    }

    /**
     * 更新用のデータリストを取得します.
     *
     * @return 更新用のデータリスト
     */
    public List<? extends DatabaseEntity> getUpdateList() {
        return this.updateList;
    }

    /**
     * 更新用のデータリストを設定します.
     *
     * @param updateList
     *            更新用のデータリスト
     */
    public void setUpdateList(List<? extends DatabaseEntity> updateList) {
        this.updateList = updateList;
    }

    /**
     * 削除用のデータリストを取得します.
     *
     * @return 削除用のデータリスト
     */
    public List<? extends DatabaseEntity> getDeleteList() {
        return this.deleteList;
    }

    /**
     * 削除用のデータリストを設定します.
     *
     * @param deleteList
     *            削除用のデータリスト
     */
    public void setDeleteList(List<? extends DatabaseEntity> deleteList) {
        this.deleteList = deleteList;
    }
}
