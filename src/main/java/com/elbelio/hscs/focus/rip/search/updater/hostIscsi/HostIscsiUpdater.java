/*
 * Refreshes host iSCSI entries for a partial update. The constructor only passes the task and
 * manager context to AbstractFetchUpdater. fetchPartialModelBase builds a
 * RefreshPartialHostIscsiEntity from the shared RefreshCommonData and runs it over the supplied
 * object id list.
 */
package com.elbelio.hscs.focus.rip.search.updater.hostIscsi;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.RefreshPartialHostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.updater.AbstractFetchUpdater;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTask;

import java.util.List;

public class HostIscsiUpdater extends AbstractFetchUpdater {

    /*
     ************************************
     * Constructor.
     ************************************
     */
    public HostIscsiUpdater(FetchUpdateTask task, SearchRipManagerContext manager) {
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
		// The entity is created per call and given the list as received, with no null or empty
		// check here; any RipException from execute is rethrown to the caller.
		RefreshPartialHostIscsiEntity updateHostIscsiEntity = new RefreshPartialHostIscsiEntity(commonData);
		updateHostIscsiEntity.execute(updateOjectIdList);
	}
}
