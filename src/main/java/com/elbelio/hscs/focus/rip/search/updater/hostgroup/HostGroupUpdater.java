/*
 * Refreshes host groups and then cascades to related objects. fetchPartialModelBase runs a
 * RefreshPartialHostGroupEntity on the requested ids and takes the host group objects it reports
 * through getDeleteHostGroupObject. It then feeds that one list to the LUN, host WWN and host
 * iSCSI refresh entities in turn. All four entities share the same RefreshCommonData.
 */
package com.elbelio.hscs.focus.rip.search.updater.hostgroup;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.RefreshPartialHostGroupEntity;
import com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.RefreshPartialHostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.RefreshPartialLunEntity;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.RefreshPartialHostWwnEntity;
import com.elbelio.hscs.focus.rip.search.updater.AbstractFetchUpdater;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTask;

import java.util.List;

public class HostGroupUpdater extends AbstractFetchUpdater{

    /*
     ************************************
     * Constructor.
     ************************************
     */
    public HostGroupUpdater(FetchUpdateTask task, SearchRipManagerContext manager) {
        super(task, manager);
    }

    /*
     ************************************
     * Abstract protected method.
     ************************************
     */
	@Override
	protected void fetchPartialModelBase(RefreshCommonData commonData, List<ObjectIdModelBase> updateOjectIdList) throws RipException{
		RefreshPartialHostGroupEntity updateHostGroupEntity = new RefreshPartialHostGroupEntity(commonData);
		updateHostGroupEntity.execute(updateOjectIdList);
		// This list is read only after execute has run on the host group entity, and the same list
		// reference, not a copy, goes to all three entities below.
		List<ObjectIdModelBase> objectIdModelBaseList = updateHostGroupEntity.getDeleteHostGroupObject();

		// The three follow-up runs happen in sequence, LUN then WWN then iSCSI; if one throws
		// RipException, the later ones are skipped.
		RefreshPartialLunEntity updateLunEntity = new RefreshPartialLunEntity(commonData);
		updateLunEntity.execute(objectIdModelBaseList);

		RefreshPartialHostWwnEntity updateHostWwnEntity = new RefreshPartialHostWwnEntity(commonData);
		updateHostWwnEntity.execute(objectIdModelBaseList);

		RefreshPartialHostIscsiEntity updateHostIscsiEntity = new RefreshPartialHostIscsiEntity(commonData);
		updateHostIscsiEntity.execute(objectIdModelBaseList);
	}

}
