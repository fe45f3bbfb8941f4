/*
 * Serves the snapshot group REST resource: GET and DELETE on a single group, GET and POST on the
 * collection, plus six registered object actions and a set of validators keyed by storage model.
 * The two GET paths open a channel with the caller's authentication, turn the request into a
 * SnapShotGroup filter, and pass it with the storage model name to the shared
 * GetSnapShotGroupLogic. POST and DELETE open no channel here; they build a create or delete job,
 * load it with a SnapShotGroup taken from the body or the object id, and return it wrapped in an
 * AsyncHttpResult.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.CreateSnapShotGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.DeleteSnapShotGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.GetSnapShotGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator.SnapShotValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator.SnapShotValidator;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator.SnapShotValidatorHM800H;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator.SnapShotValidatorHM800M;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator.SnapShotValidatorHM800S;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator.SnapshotValidatorHM700;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator.SnapshotValidatorRAID700;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator.SnapshotValidatorRAID800;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnapShotGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SnapShotObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.SnapShotQueryModel;

import java.net.HttpURLConnection;
import java.util.List;

public class SnapShotHandler extends DefaultObjectHandler {
	/**
	 * One lookup object per handler instance, used by both GET paths and also handed to every
	 * CreateSnapShotGroupJob, so it is shared across concurrent requests.
	 */
	private GetSnapShotGroupLogic logic = new GetSnapShotGroupLogic();

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(SnapShotHandler.class);

	public SnapShotHandler(RipManagerContext rip) {
		super(RestResourceDef.Objects.SnapShot, rip);

		// Single-instance URIs declare only DELETE and GET, and the collection URI only GET and
		// POST; no PUT or PATCH is declared for either.
		setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.DELETE, AllowMethod.GET);
		setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);

		// Six object actions are registered against this resource, each given the same manager
		// context and resource type.
		registerAction(new SplitSnapShotAction(rip, resourceType));
		registerAction(new ResyncSnapShotAction(rip, resourceType));
		registerAction(new RestoreSnapShotAction(rip, resourceType));
		registerAction(new AssignVolumeSnapShotAction(rip, resourceType));
		registerAction(new UnassignVolumeSnapShotAction(rip, resourceType));
		registerAction(new CloneSnapShotAction(rip, resourceType));

		// for validation
		validationManager.registerValidator(
				new ValidatorTypeInfo(StorageModel.class, StorageModel.HM700),
				new SnapshotValidatorHM700());
		// These calls use validationManager straight after super() returns, so it must already
		// hold a manager by then.
		validationManager.registerValidator(
				new ValidatorTypeInfo(StorageModel.class, StorageModel.R700),
				new SnapshotValidatorRAID700());
		validationManager.registerValidator(
				new ValidatorTypeInfo(StorageModel.class, StorageModel.R800),
				new SnapshotValidatorRAID800());
		// Unlike the model-specific validators around it, this one is keyed by the handler class
		// and resource type rather than by a storage model.
		validationManager.registerValidator(
				new ValidatorTypeInfo(SnapShotHandler.class, resourceType),
				new SnapShotValidator());

		// HM800
		validationManager.registerValidator(
				new ValidatorTypeInfo(StorageModel.class, StorageModel.HM800S),
				new SnapShotValidatorHM800S());
		validationManager.registerValidator(
				new ValidatorTypeInfo(StorageModel.class, StorageModel.HM800M),
				new SnapShotValidatorHM800M());
		validationManager.registerValidator(
				new ValidatorTypeInfo(StorageModel.class, StorageModel.HM800H),
				new SnapShotValidatorHM800H());
	}

	@Override
	public HttpResult<? extends IResourceCollection> handleCollectionGetMethodSync(RestQuery query)
			throws RipException {
		// The end log entry sits in finally, so it is written whether the lookup returns or
		// throws.
		String METHOD_NAME = "handleCollectionGetMethodSync";
		Object[] logParam = { "query=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		Authentication auth = query.getAuthentication();

		// try-with-resources closes the channel after the result is built, and also when
		// analyzeQuery or the lookup throws.
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
			SnapShotGroup ssg = analyzeQuery(query);

			List<SnapShotGroup> list = null;
			// Whatever list comes back is wrapped unchanged and returned with 200; unlike the
			// single GET, finding nothing is not treated as an error here.
			list = logic.getSnapShotGroups(session, ssg, query.getStorage().getModel().name());

			ResourceCollection<SnapShotGroup> ret = new ResourceCollection<>(list);
			return new HttpResult<>(HttpURLConnection.HTTP_OK, ret);

		}finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	@Override
	public HttpResult<SnapShotGroup> handleSingleGetMethodSync(RestQuery query) throws RipException {
		String METHOD_NAME = "handleSingleGetMethodSync";
		Object[] logParam = { "query=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		Authentication auth = query.getAuthentication();
		
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
			// Only the P-VOL LDEV id and MU number from the object id are set, so the lookup is
			// narrowed to the group entry for that pair.
			SnapShotGroup ssg = analyzeId(query);

			List<SnapShotGroup> list = null;
			list = logic.getSnapShotGroups(session, ssg, query.getStorage().getModel().name());

			// No match, whether the list is null or empty, is reported as 404 rather than as an
			// empty body.
			if (list == null || list.size() <= 0) {
				LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
				throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
			}

			// If more than one entry matches the P-VOL and MU number, only the first is returned.
			SnapShotGroup retSsg = list.get(0);

			return new HttpResult<>(HttpURLConnection.HTTP_OK, retSsg);
		}finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	@Override
	public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {
		String METHOD_NAME = "handlePostMethodAsync";
		Object[] logParam = { "query=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		Authentication auth = query.getAuthentication();

		// The job gets the same shared lookup object as the GET paths, and no channel is opened in
		// this method.
		CreateSnapShotGroupJob job = new CreateSnapShotGroupJob(
				resourceType, rip, auth, query, logic);

		// The cast assumes the body root model is a SnapShotGroup; any other body type fails with
		// ClassCastException.
		SnapShotGroup snapShotGroup = (SnapShotGroup) query.getBodyRootModel();
		job.setup(snapShotGroup);

		logger.endMethod(METHOD_NAME);
		return new AsyncHttpResult(job);
	}

	@Override
	public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {
		String METHOD_NAME = "handleDeleteMethodAsync";
		Object[] logParam = { "query=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		Authentication auth = query.getAuthentication();

		// Delete needs only the P-VOL and MU number from the object id; analyzeId runs after the
		// job is built, so an exception there discards the job.
		DeleteSnapShotGroupJob job = new DeleteSnapShotGroupJob(
				resourceType, rip, auth, query);

		SnapShotGroup ssg = analyzeId(query);

		job.setup(ssg);

		logger.endMethod(METHOD_NAME);
		return new AsyncHttpResult(job);
	}

	@Override
	protected void registerValidationManager() {
		// The constructor registers its validators on this field straight after super(), so it has
		// to be set by then.
		validationManager = new SnapShotValidationManager(resourceType);
	}

	/**
	 * Builds the filter for the collection GET by copying the P-VOL, S-VOL, group name and MU
	 * number from the query model as they are; the cast assumes a SnapShotQueryModel was supplied
	 * for this resource.
	 */
	private SnapShotGroup analyzeQuery(RestQuery query) throws RipException {
		SnapShotGroup ssg = new SnapShotGroup();
		SnapShotQueryModel context = (SnapShotQueryModel) query.getQueryModel();

		ssg.setPvolLdevId(context.getPvolLdevId());
		ssg.setSvolLdevId(context.getSvolLdevId());
		ssg.setSnapshotGroupName(context.getSnapshotGroupName());
		ssg.setMuNumber(context.getMuNumber());

		return ssg;
	}

	/**
	 * Builds the key for single-object paths; only the P-VOL LDEV id and MU number are set, and
	 * the S-VOL and group name are left unset.
	 */
	private SnapShotGroup analyzeId(RestQuery query) throws RipException {
		SnapShotGroup ssg = new SnapShotGroup();
		SnapShotObjectIdModel id = (SnapShotObjectIdModel) query.getObjectIdModel();

		ssg.setPvolLdevId(id.getPvolLdevId());
		ssg.setMuNumber(id.getMuNumber());

		return ssg;
	}
}
