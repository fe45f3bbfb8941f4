/*
 * Fetches one parity group for a partial storage update, using one of two paths from the base
 * class: a REST client call, or a query through a channel opened to the storage. Both paths read
 * the inherited objectId. They return an empty list unless objectId is a ParityGroupObjectIdModel
 * and the lookup gives a non-null group, so callers always get zero or one element. getDataFromRm
 * hands off to the public getParityGroupFromRm. That method opens a channel, builds the CLI field
 * mapping and a query that carries the authentication and storage, and asks GetParityGroupLogic
 * for the group.
 */
package com.elbelio.hscs.focus.rip.search.updater.paritygroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliParityGroup;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.ParityGroupClient;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.GetParityGroupLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ParityGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.updater.AbstractGetPartialStorageData;

import java.util.ArrayList;
import java.util.List;

public class GetParityGroupFromStorageData extends AbstractGetPartialStorageData<ParityGroup> {

	public GetParityGroupFromStorageData(SearchRipManagerContext srip, RestAuthentication restAuth) {
		super(srip, restAuth);
	}

	/**
	 * Asks the REST client for the single group named by the inherited objectId, using the
	 * credentials held in restAuth.
	 */
	@Override
	protected List<ParityGroup> getDataFromRestConnection() throws RipException {
		List<ParityGroup> parityGroupList = new ArrayList<>();
		ParityGroupClient parityGroupClient = new ParityGroupClient();

		// A null objectId or any other model type fails this check, and an empty list is returned.
		if (objectId instanceof ParityGroupObjectIdModel) {
			ParityGroupObjectIdModel parityGroupObjectIdModel = (ParityGroupObjectIdModel)objectId;
			ParityGroup parityGroup = parityGroupClient.getSingle(restAuth.getAuth(), parityGroupObjectIdModel);
			// A null result from the client leaves the list empty instead of adding a null
			// element.
			if(parityGroup != null){
				parityGroupList.add(parityGroup);
			}
		}
		return parityGroupList;
	}

	@Override
	protected List<ParityGroup> getDataFromRm() throws RipException {
		List<ParityGroup> parityGroupList = new ArrayList<>();

		if (objectId instanceof ParityGroupObjectIdModel) {
			ParityGroupObjectIdModel parityGroupObjectIdModel = (ParityGroupObjectIdModel)objectId;
			ParityGroup parityGroup = getParityGroupFromRm(parityGroupObjectIdModel);
			if(parityGroup != null){
				parityGroupList.add(parityGroup);
			}
		}
		return parityGroupList;
	}

	/**
	 * Public so the storage-channel lookup can also run with an id model that is not the inherited
	 * objectId; it returns null when the lookup finds nothing.
	 */
	public ParityGroup getParityGroupFromRm(ParityGroupObjectIdModel parityGroupObjectIdModel) throws RipException {
		ParityGroup parityGroup = null;

		// Try-with-resources closes the channel even when the lookup throws, and the RipException
		// still reaches the caller.
		try(IChannel channel = RestUtil.openGeneralChannel(rip, restAuth.getAuth());){

			CliFieldMapping.CliJavaMapping<CliParityGroup> defs =
					CliFieldMapping.createCliJavaMapping(CliParityGroup.class);
			GetParityGroupLogic getParityGroupLogic = new GetParityGroupLogic(defs);
			RestQuery query = new RestQuery();
			query.setRestAuthentication(restAuth);
			query.setStorage(restAuth.getStorage());
			// The group id is taken from the model; the query passed here carries both the
			// authentication and the storage from restAuth.
			parityGroup = getParityGroupLogic.getParityGroup(channel, rip.getRmiApiCtrl(), query, parityGroupObjectIdModel.getParityGroupId(), false);
		}

		return parityGroup;
	}

}
