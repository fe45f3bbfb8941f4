/*
 * Owns the single-thread scheduler that repeatedly runs PartialUpdateBySearchDb; the constructor
 * starts it and close stops it.
 */
package com.elbelio.hscs.focus.rip.search.updater.async;

import com.elbelio.hscs.focus.rip.search.ctrl.SearchEnv;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * PartialUpdaterクラス
 * DB上に登録された変更対象のオブジェクトに対し、定期的に部分更新を行う
 * @access public
 */
public class PartialUpdater {
    private ScheduledExecutorService refreshScheduler = null;
    private PartialUpdateBySearchDb partialUpdateBySearchDb = null;

    /**
     * PartialUpdaterを初期化する
     * @param searchContext 検索RIPのコンテキスト
     */
    public PartialUpdater(SearchRipManagerContext searchContext) {
        SearchEnv env = searchContext.getSearchEnv();

        // 定期同期処理を動かさない場合はスレッドを動かさない
        if (env.getCheckDbIntervalForPartialUpdate() == 0L) {
            // With an interval of zero, both fields stay null and close does nothing;
            // scheduleAtFixedRate would also reject a zero period.
            return;
        }

        refreshScheduler = Executors.newSingleThreadScheduledExecutor();
        partialUpdateBySearchDb = new PartialUpdateBySearchDb(searchContext);
        // The initial delay setting is multiplied by 60, while the interval is passed as is, both
        // in seconds. For example, a delay of 5 and an interval of 300 run first after 300 seconds
        // and then every 300 seconds. A slow run delays the next one rather than overlapping it.
        refreshScheduler.scheduleAtFixedRate(partialUpdateBySearchDb,
                env.getCheckDbInitialDelayTimeForPartialUpdate() * 60L,
                env.getCheckDbIntervalForPartialUpdate(),
                TimeUnit.SECONDS);
    }

    /**
     * スレッドを解放する
     * @return なし
     * @access public
     */
    public void close() {
        // shutdown lets a run in progress finish and cancels the future periodic runs.
        if (refreshScheduler != null) {
            //タイミング悪く既に終了している場合の事は気にしない
            refreshScheduler.shutdown();
        }
    }
}
