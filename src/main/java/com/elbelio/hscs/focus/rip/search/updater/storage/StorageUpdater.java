/*
 * Defines the fetch updater for storage-level tasks: construction is handed to
 * AbstractFetchUpdater, and the partial-update hook is left empty. Any partial update routed to
 * this class therefore changes nothing, and only the behaviour inherited from the base class does
 * work.
 */
package com.elbelio.hscs.focus.rip.search.updater.storage;

import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.updater.AbstractFetchUpdater;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTask;

import java.util.List;

/***
 * ストレージ更新タスク.
 *
 */
public class StorageUpdater extends AbstractFetchUpdater {

    /***
     * コンストラクタ.
     *
     * @param task 更新タスク.
     * @param context Searchマネージャコンテキスト.
     */
    public StorageUpdater(FetchUpdateTask task, SearchRipManagerContext context) {
        // The task and context are passed on unchanged, so the base class owns both.
        super(task, context);
    }

    /***
     * 部分更新.
     *
     * @param refreshCommonData 更新時に共通で利用するデータを格納しておくクラス.
     * @param objectIdList オブジェクトIDリスト.
     * @throws SearchException Search Exception.
     */
    @Override
    protected void fetchPartialModelBase(RefreshCommonData refreshCommonData, List<ObjectIdModelBase> objectIdList) throws SearchException {
        // ストレージ単位の部分更新は行わない
    }
}
