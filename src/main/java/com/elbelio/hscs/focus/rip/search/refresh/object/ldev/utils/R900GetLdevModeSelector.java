/*
 * Picks how many LDEVs one GetLdev call covers during a bulk refresh for this model.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev.utils;

import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchEnv;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

/**
 * R900のGetLdevをどのモードで実行するか判定し、引数LDEV数を取得するクラスです。
 */
public class R900GetLdevModeSelector {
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
     */
    public R900GetLdevModeSelector(RefreshCommonData refreshCommonData) {
        SearchEnv searchEnv = SearchConfigHolder.getConfig().getSearchEnv();
        // No storage query is made here. The count is always the configured view-refresh value,
        // the same one the HM800 selector uses for non-secure storage, so 0 stays possible if
        // configured.
        this.argumentLdevCount = searchEnv.getViewRefreshOnceGetLdevCount();
    }

    /**
     * 一括更新で使用するGetLdev取得対処LDEV数の引数を取得します。
     * @return GetLdev取得対処LDEV数<br>
     *         0の場合、GetLdev非対応</li>
     */
    public int getArgumentLdevCount() {
        return this.argumentLdevCount;
    }
}
