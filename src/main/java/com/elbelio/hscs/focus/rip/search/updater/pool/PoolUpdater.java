/*
 * Refreshes pools and, when specific ids were requested, the LDEVs for those same ids.
 * fetchPartialModelBase always runs a RefreshPartialPoolEntity, then conditionally a
 * RefreshPartialLdevEntity. Both use the one incoming list and the same RefreshCommonData.
 */
package com.elbelio.hscs.focus.rip.search.updater.pool;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.RefreshPartialLdevEntity;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.RefreshPartialPoolEntity;
import com.elbelio.hscs.focus.rip.search.updater.AbstractFetchUpdater;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTask;

import java.util.List;

public class PoolUpdater extends AbstractFetchUpdater {

    /*
     ************************************
     * Constructor.
     ************************************
     */
    public PoolUpdater(FetchUpdateTask task, SearchRipManagerContext manager) {
        super(task, manager);
    }

    /*
     ************************************
     * Abstract protected method.
     ************************************
     */
    @Override
    protected void fetchPartialModelBase(RefreshCommonData commonData, List<ObjectIdModelBase> updateOjectIdList) throws RipException {

        // Pool
        RefreshPartialPoolEntity poolEntity = new RefreshPartialPoolEntity(commonData);
        // The pool step runs unconditionally, including for a null or empty list.
        poolEntity.execute(updateOjectIdList);

        // Example: for a list of two ids, both entities receive those two ids; for null or an
        // empty list, only the pool entity runs and the LDEV step is skipped.
        if (updateOjectIdList != null && !updateOjectIdList.isEmpty()) {
            // Ldev (Pool-VOL)
            RefreshPartialLdevEntity ldevEntity = new RefreshPartialLdevEntity(commonData);
            ldevEntity.execute(updateOjectIdList);
        }
    }

}
