/*
 * Base class for the remote copy group split and resync actions. It builds the action template
 * shown to clients and turns a submitted template into an asynchronous pair-modification job. The
 * template path works like this: it validates the query, reads the group from the object id, looks
 * up the remote storage, and loads the group's remote pairs. It then fills only the template
 * fields named in the attribute list derived from those pairs. The invoke path copies the
 * template's parameters onto a RemotePair and hands it, with the subclass's PairOperation, to
 * ModifyRemotePairJob.
 */
package com.elbelio.hscs.focus.rip.rest.handler.copygroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateObject;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.def.RestActionModelDef;
import com.elbelio.hscs.focus.rip.rest.handler.pair.PairOperation;
import com.elbelio.hscs.focus.rip.rest.handler.pair.RemoteCopyPairHandler;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.IPairManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.ModifyPairTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.ModifyRemotePairJob;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairManagerFactory;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.RemotePairInstanceLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.ResyncRemotePairTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.SplitRemotePairTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pair.validator.RemoteCopyValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.validator.RemoteCopyValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationController;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public abstract class ModifyRemoteCopyGroupAction extends DefaultAction
{
	private static ICommonLogger logger 
	= CommonLoggerFactory.getLogger(ModifyRemoteCopyGroupAction.class);

	/**
	 * Fixed when the object is built by each subclass, and passed unchanged to job.setup in
	 * invokeAsync.
	 */
	private PairOperation operation;

	protected ModifyRemoteCopyGroupAction(
			final RestActionModelDef<?,?,?> def
			,final RipManagerContext rip
			,final String resourceType
			,final PairOperation operation)
	{
		super(def, rip, resourceType);
		this.operation = operation;

		// Registers RemoteCopyValidator under the RemoteCopyPairHandler type for this resource
		// type, alongside whatever the validation manager already holds.
		validationManager.registerValidator(
				new ValidatorTypeInfo(RemoteCopyPairHandler.class, resourceType)
				, new RemoteCopyValidator());
	}

	/**
	 * Returns null when the template class has no accessors or when no field passes both the
	 * ignore and attribute checks, because ato is only created on the first matching field.
	 */
	@Override
	public ActionTemplateObject getCustomActionTemplateObject(RestQuery query)
			throws RipException
	{
		String METHOD_NAME = "getCustomActionTemplateObject";
		logger.beginMethod(METHOD_NAME);

		// Read before the try block so the finally clause can always discard the temporary
		// information stored under this id, whether the method returns, returns null or throws.
		Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);

		try
		{
			ActionTemplateObject ato = null;
			Class<? extends TemplateBodyModelBase> clazz = getTemplateType();

			// A fresh template instance supplies the default value of each field, read through its
			// getter in the loop below.
			TemplateBodyModelBase instance = ReflectionUtil.newInstance(clazz);

			Map<String, BeanUtil.Accessor> accessors = BeanUtil.fetchAccessors(clazz);
			// The finally block still runs on this early return, so the temporary information is
			// removed here too.
			if(accessors == null)
			{
				return null;
			}

			final Authentication pAuth = query.getAuthentication();

			ValidationInfo info = ValidatorUtil.createValidationInfo(query);
			// Validation runs before any storage lookup or pair query, so an invalid request fails
			// without contacting storage.
			validate(info);

			RemotePair analyzeParam = PairConstUtil.analyzeInputInfoRemoteGroupObjectId(query);

			RemotePair analyzedInfo = PairConstUtil.initDataRemotePair(analyzeParam);
			// Set after initDataRemotePair, so this value is the one the storage lookup and pair
			// manager creation below see.
			analyzedInfo.setReplicationTypeInteger(1);

			StorageEntity remoteStorage
			= RestUtil.getRemoteStorageInfo(
					rip
					, analyzedInfo.getLocalStorageDeviceId()
					, analyzedInfo.getRemoteStorageDeviceId()
					,substitutionId
					);

			IPairManager pairManager = PairManagerFactory.createRemoteInstance(rip, analyzedInfo);

			String[] actionTemplateAttribute = null;
			List<RemotePair> pairs = null;
			try
			{
				RemotePairInstanceLogic logic
				= new RemotePairInstanceLogic(rip, query, remoteStorage, pairManager);
				pairs = logic.getRemotePairList(pAuth, analyzedInfo,substitutionId);

				// A null pair list is reported as 412 Precondition Failed, naming the object id
				// from the query.
				if(pairs == null)
				{
					final LogMsg msg = RipMessage.get().REST_COPY_CANNOT_OPERATED(query.getObjectId());
					throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED,msg);
				}

				actionTemplateAttribute = PairConstUtil.createActionTemplateAttribute(pairs,query);
			}
			catch(RipException e)
			{
				// Only the pair-instance-cannot-operated message is turned into 404 Not Found,
				// matched by message ID; every other RipException is rethrown unchanged.
				final String catchMsgID = e.getMsg().getLogMsgDef().getMessageID();
				// The null argument is only used to reach the message definition and its ID, not
				// to build a message that is shown.
				final String checkMsgID
				= RipMessage.get().REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED(null).getLogMsgDef().getMessageID();
				if (catchMsgID.equals(checkMsgID))
				{
					throw new RestException(
							HttpURLConnection.HTTP_NOT_FOUND,e.getMsg(),e);
				}
				throw e;
			}

			// Converts the pairs' replication type for output; the replicationType field below
			// reads its value from the first pair.
			PairConstUtil.changeRemoteReplicationTypeIntegerToString(pairs, query);

			for(Map.Entry<String, BeanUtil.Accessor> entry : accessors.entrySet())
			{
				final String fieldName = entry.getKey();
				final BeanUtil.Accessor accessor = entry.getValue();

				if (accessor==null)
				{
					continue;
				}

				final ActionTemplateIgnore annotation
				= accessor.findAnnotation(ActionTemplateIgnore.class);

				// A field is included only when it lacks ActionTemplateIgnore and its declared
				// name appears exactly in actionTemplateAttribute; the entry is stored under the
				// accessor map key.
				if (annotation==null
						&& isTemplateItem(accessor.getField().getName(),actionTemplateAttribute))
				{
					final Object obj = ReflectionUtil.invoke(accessor.getGetter(), instance);

					if(ato == null)
					{
						ato = new ActionTemplateObject();
					}

					// replicationType takes the first pair's value instead of the template
					// default, so the client sees the group's current type.
					if ("replicationType".equals(fieldName))
					{
						ato.put(fieldName, pairs.get(0).getReplicationType());
					}
					else
					{
						ato.put(fieldName, obj);
					}
				}
			}

			return ato;
		}
		finally
		{
			TemporaryInformationController.getInstance().removeInfo(substitutionId);
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Builds the job from the request body; nothing is executed here, and the job is returned
	 * inside an AsyncHttpResult.
	 */
	@Override
	public AsyncHttpResult invokeAsync(RestQuery query) throws RipException
	{
		final String METHOD_NAME = "invokeAsync";

		Object[] logParam = { "query=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		final Authentication pAuth = query.getAuthentication();
		// No secondary authentication is used; the job receives null for it.
		final Authentication sAuth = null;

		ActionTemplateBodyModel<?> body
		= (ActionTemplateBodyModel<?>) query.getBodyRootModel();


		// The cast to a split or resync subtype below depends on the action name, so a body of the
		// other subtype would raise ClassCastException.
		ModifyPairTemplate template = (ModifyPairTemplate)body.getParameters();

		RemotePair pair = PairConstUtil.analyzeInputInfoRemoteGroupObjectId(query);

		String actionName =query.getRequestData().getActionName();
		// Only the exact name "split" takes the split branch; any other action name is treated as
		// resync.
		if("split".equals(actionName))
		{
			Integer replicationType
			=PairConstUtil.getRemoteReplicationTypeInteger(((SplitRemotePairTemplate)template).getReplicationType());

			pair.setReplicationTypeInteger(replicationType);
			pair.setSvolAccessMode(((SplitRemotePairTemplate)template).getSvolAccessMode());
			pair.setSvolOperationMode(((SplitRemotePairTemplate)template).getSvolOperationMode());
			pair.setDoPvolWriteProtect(((SplitRemotePairTemplate)template).getDoPvolWriteProtect());
			pair.setDoDataSuspend(((SplitRemotePairTemplate)template).getDoDataSuspend());
		}
		else
		{
			Integer replicationType
			= PairConstUtil.getRemoteReplicationTypeInteger(((ResyncRemotePairTemplate)template).getReplicationType());
			pair.setReplicationTypeInteger(replicationType);
			pair.setDoFailback(
					((ResyncRemotePairTemplate)template).getDoFailback());
			pair.setFailbackMuNumber(
					((ResyncRemotePairTemplate)template).getFailbackMuNumber());
			pair.setDoSwapSvol(
					((ResyncRemotePairTemplate)template).getDoSwapSvol());
			pair.setDoSwapPvol(
					((ResyncRemotePairTemplate)template).getDoSwapPvol());
			pair.setIsConsistencyGroup(
					((ResyncRemotePairTemplate)template).getIsConsistencyGroup());
			pair.setConsistencyGroupId(
					((ResyncRemotePairTemplate)template).getConsistencyGroupId());
			pair.setCopyPace(
					((ResyncRemotePairTemplate)template).getCopyPace());
			pair.setFenceLevel(
					((ResyncRemotePairTemplate)template).getFenceLevel());
		}

		// Initialization runs after the template values are copied, so it sees the populated pair.
		pair = PairConstUtil.initDataRemotePair(pair);

		final ModifyRemotePairJob job
		= new ModifyRemotePairJob(resourceType, rip, pAuth, sAuth, query);
		job.setup(pair,operation);

		logger.endMethod(METHOD_NAME);

		return new AsyncHttpResult(job);
	}

	@Override
	protected void registerValidationManager()
	{
		// Replaces validationManager with a RemoteCopyValidationManager scoped to this resource
		// type.
		validationManager = new RemoteCopyValidationManager(resourceType);
	}

	/**
	 * Case-sensitive linear search. An empty array gives false, a null array throws
	 * NullPointerException, and so does a null entry that is reached before a match.
	 */
	protected boolean isTemplateItem(
			String target
			,String[] list)
	{
		for(String listItem : list)
		{
			if ( listItem.equals(target))
			{
				return true;
			}
		}

		return false;
	}
}
