/*
 * Refreshes port entries for a partial update. The constructor forwards the task and manager
 * context to AbstractFetchUpdater. fetchPartialModelBase creates a RefreshPartialPortEntity over
 * the shared RefreshCommonData and executes it on the supplied object id list.
 */
package com.elbelio.hscs.focus.rip.search.updater.port;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.port.RefreshPartialPortEntity;
import com.elbelio.hscs.focus.rip.search.updater.AbstractFetchUpdater;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTask;

import java.util.List;

public class PortUpdater extends AbstractFetchUpdater {

    /*
     ************************************
     * Constructor.
     ************************************
     */
    public PortUpdater(FetchUpdateTask task, SearchRipManagerContext manager) {
        super(task, manager);
    }

    /*
     ************************************
     * Abstract protected method.
     ************************************
     */
    @Override
    protected void fetchPartialModelBase(RefreshCommonData commonData, List<ObjectIdModelBase> updateOjectIdList) throws RipException {
        // No other entity is refreshed after ports; the list goes through without a null or empty
        // check, and a RipException from execute reaches the caller.
        RefreshPartialPortEntity updatePort = new RefreshPartialPortEntity(commonData);
        updatePort.execute(updateOjectIdList);

    }

}
