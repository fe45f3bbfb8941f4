/*
 * Starts a single daemon thread that runs a StorageRefresher at a fixed rate, but only when the
 * search environment enables automatic synchronization. Otherwise nothing is scheduled and close
 * does nothing. The first run waits for the configured start time.
 */
package com.elbelio.hscs.focus.rip.search.updater;

import com.elbelio.hscs.focus.rip.fw.base.TimeUtil;
import com.elbelio.hscs.focus.rip.fw.thread.DaemonThreadFactory;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchEnv;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Scheduler for all refresh using {@link java.util.concurrent.ExecutorService}.
 * 
 */
public class AllRefreshTaskScheduler {

    private ScheduledExecutorService refreshScheduler;
    private StorageRefresher refresher;

    /**
     * Constructor.
     * 
     * @param searchContext
     *            SearchRipManagerContext.
     */
    public AllRefreshTaskScheduler(SearchRipManagerContext searchContext) {
        final SearchEnv env = searchContext.getSearchEnv();

        if (env.isAutoSynchroDoRefresh()) {
            this.refreshScheduler =
                    Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());

            // The delay until the configured start time; scheduleAtFixedRate reads it in minutes,
            // the same unit as the period.
            long initialDelay = TimeUtil.getRoutineInitialDelay(env.getAutoSynchroStartTime(), true);

            refresher = new StorageRefresher(searchContext.getRipManagerContext().getDbCtrl());
            // The interval setting is multiplied by 60 and scheduled in minutes, so it counts
            // hours. For example, 24 gives 1440 minutes, which is one run per day.
            refreshScheduler.scheduleAtFixedRate(refresher, initialDelay,
                    env.getAutoSynchroInterval() * 60L, TimeUnit.MINUTES);
        }
    }

    /**
     * close.
     */
    public void close() {
        // refreshScheduler stays null when automatic synchronization is off.
        if (refreshScheduler != null) {
            refreshScheduler.shutdown();
        }
    }
}
