/*
 * Serves synchronous PUT on a single private remote copy group. It fills the copy groups in the
 * request body with pair information and echoes the body back with status 200. A collection body
 * is filled through SetCopyGroupPairSpecifiedPairLogic, using a replication type index from the
 * query. Otherwise, only the first group's copy pairs are filled through GetPairInfoFromRmiLogic.
 * A body without copy groups is returned as it arrived.
 */
package com.elbelio.hscs.focus.rip.rest.handler.copygroup;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic.SetCopyGroupPairSpecifiedPairLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.GetPairInfoFromRmiLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.PrivateRemoteCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PrivateRemoteCopyGroupObjectIdModel;

import java.util.List;

public class PrivateRemoteCopyGroupHandler extends DefaultObjectHandler 
{
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(PrivateRemoteCopyGroupHandler.class);
	
	/**
	 * Only PUT on the single-instance URI is allowed, and it is marked synchronous, so
	 * handlePutMethodSync serves every request.
	 */
	public PrivateRemoteCopyGroupHandler(
			RipManagerContext rip)
	{
		super(RestResourceDef.Objects.PrivateRemoteCopyGroup, rip);
		
		setupMethods(
				new UriType(NumOfInstance.SINGLE), AllowMethod.PUT);
		setSyncApi(NumOfInstance.SINGLE, AllowMethod.PUT);
	}

	@Override
	public HttpResult<PrivateRemoteCopyGroup> handlePutMethodSync(
			final RestQuery query)
					throws RipException
	{
		final String METHOD_NAME = "handlePutMethodSync";

		final Authentication auth = query.getAuthentication();

		PrivateRemoteCopyGroup remoteCopyGroupBody
		= query.getBodyRootModel();

		PrivateRemoteCopyGroupObjectIdModel queryModel
		= (PrivateRemoteCopyGroupObjectIdModel)query.getObjectIdModel();

		// Carries only the local storage device id taken from the query's storage; the remote id
		// comes from the object id model.
		RemotePair analyzedInfo = new RemotePair();
		analyzedInfo.setLocalStorageDeviceId(query.getStorage().getDevId());

		List<RemoteCopyGroup> remoteCopyGroupList
		= remoteCopyGroupBody.getRemoteCopyGroups();

		// A null group list skips all pair lookup, and the body is returned unmodified.
		if(remoteCopyGroupList != null)
		{
			if(remoteCopyGroupBody.isCollection())
			{
				// The index derived from the query is passed to setPairInfo together with the
				// whole body.
				int venderKind=PairConstUtil.getIndexRowReplicationType(query);
								
				SetCopyGroupPairSpecifiedPairLogic logic=new SetCopyGroupPairSpecifiedPairLogic(
						rip,
						auth,
						analyzedInfo.getLocalStorageDeviceId(),
						queryModel.getRemoteStorageDeviceId());
				logic.setPairInfo(remoteCopyGroupBody, venderKind);
				
			}
			else
			{
				// In the non-collection case only remoteCopyGroupList.get(0) is filled, so further
				// groups in the list are left as sent.
				GetPairInfoFromRmiLogic logic
				=new GetPairInfoFromRmiLogic(rip,auth,queryModel.getRemoteStorageDeviceId());
				logic.setPairInfoFromRmi(remoteCopyGroupList.get(0).getCopyPairs(),analyzedInfo);
			}
			// Sets the same list reference back on the body, so the response carries the groups as
			// the logic objects left them.
			remoteCopyGroupBody.setRemoteCopyGroups(remoteCopyGroupList);
		}

		logger.endMethod(METHOD_NAME);

		return new HttpResult<PrivateRemoteCopyGroup>(
				200, remoteCopyGroupBody);
	}
	
}
