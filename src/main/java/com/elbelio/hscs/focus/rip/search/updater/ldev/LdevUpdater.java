/*
 * Refreshes LDEVs for a partial update, then runs the LUN refresh. The LUN step receives only the
 * LDEV object ids that the LDEV entity reports through getUndefinedLdevObjectIdList, not the
 * original request list. Both entities are built from the same RefreshCommonData.
 */
package com.elbelio.hscs.focus.rip.search.updater.ldev;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.RefreshPartialLdevEntity;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.RefreshPartialLunEntity;
import com.elbelio.hscs.focus.rip.search.updater.AbstractFetchUpdater;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTask;

import java.util.List;

public class LdevUpdater extends AbstractFetchUpdater{

    /*
     ************************************
     * Constructor.
     ************************************
     */
    public LdevUpdater(FetchUpdateTask task, SearchRipManagerContext manager) {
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

		// The LDEV run must finish first, since its undefined-id list is what the LUN entity
		// consumes; a RipException here ends the method before the LUN step.
		RefreshPartialLdevEntity ldevEntity = new RefreshPartialLdevEntity(commonData);
		ldevEntity.execute(updateOjectIdList);

		//UndefinedのObjectIdをRefreshPartialLunEntityに通知し、StaleデータとしてLunを削除する。
		List<ObjectIdModelBase> lunObjectIdModelList = ldevEntity.getUndefinedLdevObjectIdList();
		// A separate entity instance, sharing the same common data, handles the LUN step.
		RefreshPartialLunEntity lunEntity = new RefreshPartialLunEntity(commonData);
		lunEntity.execute(lunObjectIdModelList);
	}

}
