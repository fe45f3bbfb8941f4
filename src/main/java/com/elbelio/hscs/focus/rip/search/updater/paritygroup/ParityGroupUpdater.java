/*
 * Handles a parity group update by running the LDEV refresh, not a parity-group-specific one, over
 * the requested ids. It then runs the LUN refresh on the LDEV ids that the LDEV entity reports
 * through getUndefinedLdevObjectIdList. The logic matches LdevUpdater step for step, and both
 * steps share one RefreshCommonData.
 */
package com.elbelio.hscs.focus.rip.search.updater.paritygroup;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.RefreshPartialLdevEntity;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.RefreshPartialLunEntity;
import com.elbelio.hscs.focus.rip.search.updater.AbstractFetchUpdater;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTask;

import java.util.List;

public class ParityGroupUpdater extends AbstractFetchUpdater {

    /*
     ************************************
     * Constructor.
     ************************************
     */
    public ParityGroupUpdater(FetchUpdateTask task, SearchRipManagerContext manager) {
        super(task, manager);
    }

    /*
     ************************************
     * Abstract protected method.
     ************************************
     */
    @Override
    protected void fetchPartialModelBase(RefreshCommonData commonData, List<ObjectIdModelBase> updateOjectIdList) throws RipException {

        // The incoming ids are given straight to RefreshPartialLdevEntity; this class has no
        // parity group entity of its own.
        RefreshPartialLdevEntity ldevEntity = new RefreshPartialLdevEntity(commonData);
        ldevEntity.execute(updateOjectIdList);

        // UndefinedのObjectIdをRefreshPartialLunEntityに通知し、StaleデータとしてLunを削除する。
        List<ObjectIdModelBase> lunObjectIdModelList = ldevEntity.getUndefinedLdevObjectIdList();
        // This step runs only after the LDEV step has returned normally, since a RipException
        // there leaves this method early.
        RefreshPartialLunEntity lunEntity = new RefreshPartialLunEntity(commonData);
        lunEntity.execute(lunObjectIdModelList);
    }

}
