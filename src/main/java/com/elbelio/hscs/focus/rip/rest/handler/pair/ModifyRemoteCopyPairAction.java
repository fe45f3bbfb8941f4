/*
 * Base for remote copy pair actions, where a subclass fixes the PairOperation.
 * getCustomActionTemplateObject builds the template shown to clients. It validates the query,
 * opens a remote pair channel, reads the current pairs and keeps only the template fields those
 * pairs allow. invokeAsync copies the request parameters onto a RemotePair and passes it, with the
 * fixed operation, to a ModifyRemotePairJob that is returned as an asynchronous result. Both paths
 * parse the query with PairConstUtil.analyzeInputInfoRemotePair and then normalize it with
 * initDataRemotePair.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliRemotePair;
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
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.GetRemotePairByRmLogic;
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

import java.util.List;
import java.util.Map;

public abstract class ModifyRemoteCopyPairAction extends DefaultAction {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ModifyRemoteCopyPairAction.class);

	/**
	 * The operation passed to every job this action creates; the subclass constructor sets it
	 * once.
	 */
	private PairOperation operation;

	protected ModifyRemoteCopyPairAction(RestActionModelDef<?, ?, ?> model, RipManagerContext rip, String resourceType, PairOperation operation) {
		super(model, rip, resourceType);
		this.operation = operation;
		// Adds a RemoteCopyValidator to the validation manager, keyed by the RemoteCopyPairHandler
		// class and this action's resource type.
		validationManager.registerValidator(new ValidatorTypeInfo(RemoteCopyPairHandler.class, resourceType), new RemoteCopyValidator());
	}

	@Override
	public ActionTemplateObject getCustomActionTemplateObject(RestQuery query) throws RipException {

		final String METHOD_NAME = "getCustomActionTemplateObject";
		logger.beginMethod(METHOD_NAME);
		// This is read before the try so that the finally block can drop the temporary information
		// stored under this id on every later exit, including the early null return.
		Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);

		try {
			ActionTemplateObject ato = null;

			Class<? extends TemplateBodyModelBase> clazz = getTemplateType();
			// A fresh template instance serves only as a source of default values; its getters
			// supply what is put into the result.
			TemplateBodyModelBase instance = ReflectionUtil.newInstance(clazz);
			Map<String, BeanUtil.Accessor> accessors = BeanUtil.fetchAccessors(clazz);
			// With no accessors there are no template fields, so no template object is produced.
			if (accessors == null) {
				return null;
			}

			Authentication pAuth = query.getAuthentication();
			ValidationInfo info = ValidatorUtil.createValidationInfo(query);
			// Validation runs before any remote channel is opened or any pair is looked up.
			validate(info);

			RemotePair analyzedInfo = PairConstUtil.analyzeInputInfoRemotePair(query);
			analyzedInfo = PairConstUtil.initDataRemotePair(analyzedInfo);
			// The lookup uses the fixed replication type 1 whatever the request holds; the type
			// written to the template comes later from the pairs found.
			analyzedInfo.setReplicationTypeInteger(1);

			StorageEntity remoteStorage = RestUtil.getRemoteStorageInfo(rip, analyzedInfo.getLocalStorageDeviceId(), analyzedInfo.getRemoteStorageDeviceId(), substitutionId);
			IPairManager pairManager = PairManagerFactory.createRemoteInstance(rip, analyzedInfo);
			// This stays true until the channel is obtained, so the catch below can tell a failed
			// instance start from a later error.
			boolean isStartError = true;
			String[] actionTemplateAttribute = null;
			List<RemotePair> pairs = null;

			RemotePairInstanceLogic instanceLogic = new RemotePairInstanceLogic(rip, query, remoteStorage, pairManager);
			try {
				RemotePairChannel session = instanceLogic.getRemotePairChannel(pAuth, analyzedInfo, substitutionId);
				Throwable e = null;

				try {
					isStartError = false;

					GetRemotePairByRmLogic pairLogic = new GetRemotePairByRmLogic(CliFieldMapping.createCliJavaMapping(CliRemotePair.class), rip);
					pairs = pairLogic.getPair(pairManager, session, analyzedInfo, substitutionId);
					// A null pair list means the pair cannot be operated on, and it is reported as
					// 412 with the object id.
					if (pairs == null) {
						LogMsg msg = RipMessage.get().REST_COPY_CANNOT_OPERATED(query.getObjectId());
						throw new RestException(412, msg);
					}

					// These are the attribute names allowed for the found pairs; the accessor loop
					// keeps only fields whose names appear here.
					actionTemplateAttribute = PairConstUtil.createActionTemplateAttribute(pairs, query);
				} catch (Throwable cause) {
					e = cause;
					throw cause;
				} finally {
					// Close the channel; a failure while closing is kept as suppressed on the original error
					if (session != null) {
						if (e != null) {
							try {
								session.close();
							} catch (Throwable pairInstanceTerminate) {
								e.addSuppressed(pairInstanceTerminate);
							}
						} else {
							session.close();
						}
					}
				}
			} catch (RipException e) {
				// A RipException becomes 404 only when it is an instance start failure raised
				// before the channel existed. Any other RipException, including one raised after
				// the channel was obtained, propagates unchanged.
				if (isStartError && PairConstUtil.isRemotePairInstanceStartFailure(e)) {
					LogMsg msg = RipMessage.get().REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED(query.getObjectId());
					throw new RestException(404, msg, e);
				}

				throw e;
			}
			// Converts the pairs' integer replication type to its string form before the first
			// pair's value is copied into the template.
			PairConstUtil.changeRemoteReplicationTypeIntegerToString(pairs, query);
			for (Map.Entry<String, BeanUtil.Accessor> entry : accessors.entrySet()) {
				String fieldName = entry.getKey();
				BeanUtil.Accessor accessor = entry.getValue();

				if (accessor != null) {
					if (accessor.findAnnotation(ActionTemplateIgnore.class) == null) {
						// The check uses the Java field name, while the map key fieldName is what
						// is written to the template.
						if (isTemplateItem(accessor.getField().getName(), actionTemplateAttribute)) {
							Object obj = ReflectionUtil.invoke(accessor.getGetter(), instance);
							// The object is created lazily, so the method returns null when no
							// field passes both filters.
							if (ato == null) {
								ato = new ActionTemplateObject();
							}
							// replicationType is the one field taken from a found pair instead of
							// the template default; pairs [A, B] give A's converted type.
							if ("replicationType".equals(fieldName)) {
								ato.put(fieldName, pairs.get(0).getReplicationType());
							} else {
								ato.put(fieldName, obj);
							}
                        }
                    }
                }
            }
			return ato;
		} finally {
			// Runs on every exit, including exceptions and the null return, so the temporary
			// information for this id is removed once the request ends.
			TemporaryInformationController.getInstance().removeInfo(substitutionId);
			logger.endMethod(METHOD_NAME);
		}
	}

    /**
     * Builds the job from the request body and returns it as an AsyncHttpResult; the pair
     * modification is not carried out in this method.
     */
    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        AsyncHttpResult result;
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam={"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        Authentication pAuth = query.getAuthentication();
        // No secondary authentication is supplied, so the job receives null.
        Authentication sAuth = null;

        // The body must be an ActionTemplateBodyModel whose parameters match this action's
        // template type; any other shape fails the cast.
        ModifyPairTemplate template = (ModifyPairTemplate) ((ActionTemplateBodyModel) query.getBodyRootModel()).getParameters();

        RemotePair pair = PairConstUtil.analyzeInputInfoRemotePair(query);

        String actionName = query.getRequestData().getActionName();
        // Only the action name split reads split parameters. Every other name, such as resync or
        // restore, reads the body as a ResyncRemotePairTemplate.
        if ("split".equals(actionName)) {
            // The request gives the replication type as text, and it is converted to the integer
            // form the pair stores.
            Integer replicationType = PairConstUtil.getRemoteReplicationTypeInteger(((SplitRemotePairTemplate) template).getReplicationType());
			pair.setReplicationTypeInteger(replicationType);
            pair.setSvolAccessMode(((SplitRemotePairTemplate) template).getSvolAccessMode());
            pair.setSvolOperationMode(((SplitRemotePairTemplate) template).getSvolOperationMode());
            pair.setDoPvolWriteProtect(((SplitRemotePairTemplate) template).getDoPvolWriteProtect());
            pair.setDoDataSuspend(((SplitRemotePairTemplate) template).getDoDataSuspend());
        } else {
            Integer replicationType = PairConstUtil.getRemoteReplicationTypeInteger(((ResyncRemotePairTemplate) template).getReplicationType());
			pair.setReplicationTypeInteger(replicationType);
            pair.setDoFailback(((ResyncRemotePairTemplate) template).getDoFailback());
            pair.setFailbackMuNumber(((ResyncRemotePairTemplate) template).getFailbackMuNumber());
            pair.setDoSwapSvol(((ResyncRemotePairTemplate) template).getDoSwapSvol());
            pair.setDoSwapPvol(((ResyncRemotePairTemplate) template).getDoSwapPvol());
            pair.setIsConsistencyGroup(((ResyncRemotePairTemplate) template).getIsConsistencyGroup());
            pair.setConsistencyGroupId(((ResyncRemotePairTemplate) template).getConsistencyGroupId());
            pair.setCopyPace(((ResyncRemotePairTemplate) template).getCopyPace());
            pair.setFenceLevel(((ResyncRemotePairTemplate) template).getFenceLevel());
        }
        // Normalization happens after all request fields are set, and the returned object replaces
        // the local reference.
        pair = PairConstUtil.initDataRemotePair(pair);

        ModifyRemotePairJob job = new ModifyRemotePairJob(resourceType, rip, pAuth, sAuth, query);
        // The job receives the prepared pair together with the operation this action was built
        // with.
        job.setup(pair, operation);
        logger.endMethod(METHOD_NAME);
        result = new AsyncHttpResult(job);
        return result;
    }

	@Override
	protected void registerValidationManager() {
		// Replaces the validation manager with a remote-copy-specific one for this resource type.
		validationManager = new RemoteCopyValidationManager(resourceType);
	}

	/**
	 * A linear, case-sensitive exact match, and list must not be null. For target copyPace, the
	 * list {copyPace} gives true and {CopyPace} gives false.
	 */
	protected boolean isTemplateItem(String target, String[] list) {
		for (String listItem : list) {
			if (listItem.equals(target)) {
				return true;
			}
        }
        return false;
    }
}
