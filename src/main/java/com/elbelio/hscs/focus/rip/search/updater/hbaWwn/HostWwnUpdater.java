/*
 * Refreshes host WWN entries for a partial update. The constructor passes the task and manager
 * context to AbstractFetchUpdater. The overridden fetchPartialModelBase hook builds a
 * RefreshPartialHostWwnEntity over the shared RefreshCommonData and runs it on the given object id
 * list.
 */
package com.elbelio.hscs.focus.rip.search.updater.hbaWwn;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.RefreshPartialHostWwnEntity;
import com.elbelio.hscs.focus.rip.search.updater.AbstractFetchUpdater;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTask;

import java.util.List;

public class HostWwnUpdater extends AbstractFetchUpdater{

    /*
     ************************************
     * Constructor.
     ************************************
     */
    public HostWwnUpdater(FetchUpdateTask task, SearchRipManagerContext manager) {
        super(task, manager);
    }

    /*
     ************************************
     * Abstract protected method.
     ************************************
     */
    @Override
    protected void fetchPartialModelBase(RefreshCommonData commonData, List<ObjectIdModelBase> updateOjectIdList) throws RipException {
        // A new entity is made on every call, so this updater keeps no refresh state between
        // calls; a RipException from execute propagates unchanged to the caller.
        RefreshPartialHostWwnEntity updateHostWwnEntity = new RefreshPartialHostWwnEntity(commonData);
        updateHostWwnEntity.execute(updateOjectIdList);
    }
}
