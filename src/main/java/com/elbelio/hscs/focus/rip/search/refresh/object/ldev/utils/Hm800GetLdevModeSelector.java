/*
 * Chooses how many LDEVs one GetLdev call covers during a bulk refresh for this model. It asks the
 * storage over REST whether it runs in secure mode and keeps the result for getArgumentLdevCount.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev.utils;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.client.handler.RestLocalStorageClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchEnv;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

/**
 * HM800のGetLdevをどのモードで実行するか判定し、引数LDEV数を取得するクラスです。
 */
public class Hm800GetLdevModeSelector {
    /**
     * 一括更新で使用するGetLdev取得対処LDEV数の引数を保持。
     * <ul>
     * <li>0の場合、GetLdev非対応</li>
     * </ul>
     */
    private int argumentLdevCount = 0;

    /**
     * コンストラクタ
     * @param refreshCommonData 一括更新共通データ
     * @throws RipException RIP障害例外
     */
    public Hm800GetLdevModeSelector(RefreshCommonData refreshCommonData) throws RipException {
        SearchEnv searchEnv = SearchConfigHolder.getConfig().getSearchEnv();

        RestLocalStorageClient storageClient = new RestLocalStorageClient(refreshCommonData.getRestAuth().getStorage());
        LocalStorageDevice dummyStorage = storageClient.getLocalStorage(refreshCommonData.getRestAuth().getAuth());
        // A secure storage always gets the fixed count of 1000. Otherwise the configured
        // view-refresh count is used, so the initial 0 can remain only if that setting is 0.
        if (dummyStorage.getIsSecure()) {
            // CIPHERの場合
            this.argumentLdevCount = 1000;
        } else {
            // PLAINの場合
            this.argumentLdevCount = searchEnv.getViewRefreshOnceGetLdevCount();
        }
    }

    /**
     * 一括更新で使用するGetLdev取得対処LDEV数の引数を取得します。
     * @return GetLdev取得対処LDEV数<br>
     *         0の場合、GetLdev非対応</li>
     */
    public int getArgumentLdevCount() {
        // Returns the value fixed in the constructor, which is not changed afterwards.
        return this.argumentLdevCount;
    }
}
