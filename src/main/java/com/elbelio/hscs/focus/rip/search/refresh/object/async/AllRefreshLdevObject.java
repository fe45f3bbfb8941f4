/*
 * A single LDEV full refresh runs as a Callable on the shared refresh data. Any RipException from
 * the refresh leaves call() as an exception instead of a status value.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.async;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.InternalRefreshStatus;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.RefreshAllLdevEntity;

import java.util.concurrent.Callable;

/**
 * LDEV の全件リフレッシュを非同期処理で行う
 */
public class AllRefreshLdevObject implements Callable<InternalRefreshStatus> {

    /**
     * The shared refresh context is handed unchanged to the LDEV refresh step.
     */
    private RefreshCommonData refreshCommonData;

    public AllRefreshLdevObject(RefreshCommonData refreshCommonData) {
        this.refreshCommonData = refreshCommonData;
    }

    @Override
    public InternalRefreshStatus call() throws RipException {
        RefreshAllLdevEntity refreshAllLdevEntity = new RefreshAllLdevEntity(this.refreshCommonData);
        refreshAllLdevEntity.execute();

        // This is reached only if execute() returned normally. A failure propagates out of call(),
        // and this method never returns FAILED.
        return InternalRefreshStatus.SUCCEEDED;
    }
}
