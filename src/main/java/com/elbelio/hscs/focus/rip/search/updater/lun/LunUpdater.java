/*
 * Refreshes LUN entries for a partial update. The constructor forwards the task and manager
 * context to AbstractFetchUpdater. fetchPartialModelBase wraps the shared RefreshCommonData in a
 * RefreshPartialLunEntity and executes it on the given object id list.
 */
package com.elbelio.hscs.focus.rip.search.updater.lun;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.RefreshPartialLunEntity;
import com.elbelio.hscs.focus.rip.search.updater.AbstractFetchUpdater;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTask;

import java.util.List;

public class LunUpdater extends AbstractFetchUpdater{

    /*
     ************************************
     * Constructor.
     ************************************
     */
    public LunUpdater(FetchUpdateTask task, SearchRipManagerContext manager) {
        super(task, manager);
    }

    /*
     ************************************
     * Abstract protected method.
     ************************************
     */
	@Override
	protected void fetchPartialModelBase(RefreshCommonData commonData,
			List<ObjectIdModelBase> updateOjectIdList) throws RipException {
		// Unlike the LDEV and parity group updaters, no dependent refresh follows; the list is
		// passed on as received and any RipException propagates.
		RefreshPartialLunEntity updateLun = new RefreshPartialLunEntity(commonData);
		updateLun.execute(updateOjectIdList);
	}

}
