/*
 * Fetches pools for a partial update. It always loads the full pool list first, either over REST
 * with the user's id and password or through a storage channel, and then narrows that list in
 * memory. A null objectId returns the whole list. A PoolObjectIdModel returns a one-element list
 * when PoolUpdaterUtils.searchPool finds its id. Any other type, or an id that is not found, gives
 * an empty list.
 */
package com.elbelio.hscs.focus.rip.search.updater.pool.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.refresh.async.object.PoolAllRefresh;
import com.elbelio.hscs.focus.rip.search.updater.AbstractGetPartialStorageData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetPoolFromStorageData extends AbstractGetPartialStorageData<Pool> {

	public GetPoolFromStorageData(SearchRipManagerContext srip, RestAuthentication restAuth) {
		super(srip, restAuth);
	}

	@Override
	protected List<Pool> getDataFromRestConnection() throws RipException {
		PoolAllRefresh poolAllRefresh = new PoolAllRefresh(restAuth.getAuth().getStorage());
		List<Pool> poolList = poolAllRefresh.getPoolfromRestConnection(restAuth.getAuth().getUserId(), restAuth.getAuth().getUserPassword());
		// A null objectId means every pool is wanted, so the unfiltered list is returned as
		// loaded.
		if(objectId == null) {
			return poolList;
		}else if (objectId instanceof PoolObjectIdModel) {
			PoolObjectIdModel poolObjectIdModel = (PoolObjectIdModel)objectId;
			Pool pool = PoolUpdaterUtils.searchPool(poolList, poolObjectIdModel.getPoolId());
			if(pool != null){
				// Arrays.asList gives a fixed-size list, so callers cannot add elements to this
				// result.
				return Arrays.asList(pool);
			}
		}
		return new ArrayList<>();
	}

	@Override
	protected List<Pool> getDataFromRm() throws RipException {
		List<Pool> poolList = getAllPoolFromRm();
		if(objectId == null) {
			return poolList;
		}else if (objectId instanceof PoolObjectIdModel) {
			PoolObjectIdModel poolObjectIdModel = (PoolObjectIdModel)objectId;
			Pool pool = PoolUpdaterUtils.searchPool(poolList, poolObjectIdModel.getPoolId());
			if(pool != null){
				return Arrays.asList(pool);
			}
		}
		return new ArrayList<>();
	}

	/**
	 * The channel is opened just for this read and closed by try-with-resources once
	 * PoolAllRefresh returns the list.
	 */
	private List<Pool> getAllPoolFromRm() throws RipException {
		try(IChannel channel = RestUtil.openGeneralChannel(rip, restAuth.getAuth());){
			PoolAllRefresh poolAllRefresh = new PoolAllRefresh(restAuth.getAuth().getStorage());
			return poolAllRefresh.getPoolfromStorage(channel, rip, restAuth);
		}
	}
}
