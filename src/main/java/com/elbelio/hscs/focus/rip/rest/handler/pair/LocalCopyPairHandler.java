/*
 * REST handler for local copy pairs within the authenticated storage. The constructor declares
 * which HTTP methods each URI form accepts, enables locking for POST and DELETE, and registers the
 * split, resync, restore and migration actions plus the LocalCopyValidator. Reads are synchronous:
 * a single GET queries one pair over a LocalPairChannel, while a collection GET fetches all pairs
 * of a copy group either at once or by division, depending on a configured per-instance limit.
 * POST and DELETE only prepare a create or delete job and hand it back in an AsyncHttpResult. When
 * refresh is requested on a reverse-proxy storage in FC mode, an instance update also runs on a
 * separate thread.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPair;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic.DeviceGroupManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.CreateLocalPairJob;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.DeleteLocalPairJob;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.GetLocalPairByRmLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.IPairManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.LocalCopyPairIncetanceUpdaterForPf;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairInstanceLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairManagerFactory;
import com.elbelio.hscs.focus.rip.rest.handler.pair.validator.LocalCopyDynamicValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pair.validator.LocalCopyValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.validator.LocalCopyValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;
import com.elbelio.hscs.focus.rip.rest.query.v1.LocalCopyPairQueryModel;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

/**
 * This is the class for handler of local copy pair.
 */
public class LocalCopyPairHandler extends DefaultObjectHandler {
	/** The logger */
	private static ICommonLogger logger =
			CommonLoggerFactory.getLogger(LocalCopyPairHandler.class);

	/**
	 * constructor
	 * @param rip RIP manager context
	 */
	public LocalCopyPairHandler(RipManagerContext rip) {
		super(RestResourceDef.Objects.LocalCopyPair, rip);
		// Single-instance URIs accept GET and DELETE, while collection URIs accept POST and GET,
		// so creation goes to the collection and deletion to one pair.
		setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.DELETE);
		setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.POST, AllowMethod.GET);
		// Lock is enabled only for POST and DELETE, the two methods that change pairs; neither GET
		// is listed.
		enableLock(AllowMethod.POST, AllowMethod.DELETE);

		// Each action is built with the same context and resource type as this handler.
		registerAction(new SplitLocalPairAction(rip, resourceType));
		registerAction(new ResyncLocalPairAction(rip, resourceType));
		registerAction(new RestoreLocalPairAction(rip, resourceType));
		registerAction(new LocalCopyPairMigrationAction(RestActionDef.ObjectActions.LocalCopyPairMigration,
				rip, resourceType));

		// LocalCopyValidator is registered under a key made of this handler class and the resource
		// type.
		validationManager.registerValidator(
				new ValidatorTypeInfo(LocalCopyPairHandler.class, resourceType),
				new LocalCopyValidator());
	}

	/** {@inheritDoc} */
	@Override
	public HttpResult<LocalPair> handleSingleGetMethodSync(RestQuery query) throws RipException {
		final String METHOD_NAME = "handleSingleGetMethodSync";
		// Start of method
		Object[] logParam = {"query=" + query};
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		// Set values from DB to the DTO
		LocalPair analyzedInfo = PairConstUtil.analyzeInputInfoLocalPair(query);
		// Initialize the dto
		analyzedInfo = PairConstUtil.initDataLocalPair(analyzedInfo);

		// The factory picks the pair manager from the analyzed pair information, and later steps
		// pass it along.
		IPairManager pairManager = PairManagerFactory.createInstance(rip, analyzedInfo);

		Authentication pAuth = query.getAuthentication();

		// isStartError stays true while the channel is being opened, so a
		// ProcessInvocationException raised there is converted as a start failure.
		boolean isStartError = true;
		PairInstanceLogic pairInstanceLogic = new PairInstanceLogic(rip);

		try(// Create connection
				LocalPairChannel session =
						pairInstanceLogic.getLocalPairChannel(query, pairManager, pAuth,
								analyzedInfo);) {
			// Reached only once the channel is open; from here on a ProcessInvocationException is
			// reported as a failure after start.
			isStartError = false;

			// The mapping for CliPair fields lets the logic turn the channel's output into
			// LocalPair objects.
			CliFieldMapping.CliJavaMapping<CliPair> mapping =
					CliFieldMapping.createCliJavaMapping(CliPair.class);
			GetLocalPairByRmLogic logic = new GetLocalPairByRmLogic(mapping);
			List<LocalPair> pairs = logic.getPair(pairManager, session, analyzedInfo);
			// A null list means the pair could not be obtained, answered with 404 naming the
			// requested object id.
			if (pairs == null) {
				LogMsg msg = RipMessage.get().REST_COPY_CANNOT_OPERATED(query.getObjectId());
				throw new RestException(404, msg);
			}
			PairConstUtil.changeLocalReplicationTypeIntegerToString(pairs, query);
			// Only the first pair in the list is returned as the body of the 200 response.
			return new HttpResult<LocalPair>(200, pairs.get(0));
		} catch (ProcessInvocationException e) {
			throw PairConstUtil.convertLocalPairInstanceStartFailure(e, query.getObjectId(),
					isStartError);
		} finally {
			// endMethod sits in finally so the exit is logged on success, on the 404 and on a
			// converted failure.
			logger.endMethod(METHOD_NAME);
		}
	}

	/** {@inheritDoc} */
	@Override
	public HttpResult<ResourceCollection<LocalPair>> handleCollectionGetMethodSync(
			RestQuery query) throws RipException {
		final String METHOD_NAME = "handleCollectionGetMethodSync";
		// Start of method
		logger.beginHandlerMethod(METHOD_NAME);

		Authentication pAuth = query.getAuthentication();

		// Get query information
		LocalCopyPairQueryModel localCopyPairQueryModel =
				(LocalCopyPairQueryModel) query.getRequestData().getQueryModel();
		// The copy group id from the query string selects which group's pairs are listed.
		String localCloneCopyGroupId = localCopyPairQueryModel.getLocalCloneCopyGroupId();

		// Set values from DB to the DTO
		LocalPair analyzedInfo = PairConstUtil.analyzeInputInfoLocalGroup(query,
				localCloneCopyGroupId);
		// Initialize the dto
		analyzedInfo = PairConstUtil.initDataLocalPair(analyzedInfo);

		IPairManager pairManager = PairManagerFactory.createInstance(rip, analyzedInfo);

		// Update RestBuffer by using RM Instance when refresh is true
		if (Boolean.parseBoolean(localCopyPairQueryModel.getRefresh())) {
			// Boolean.parseBoolean gives true only for "true" in any case; a null or other value
			// skips the update.
			RestUtil.updateLocalPairInstance(rip, analyzedInfo.getCopyGroupName(), pAuth);
		}

		List<LocalPair> pairs = null;
		PairInstanceLogic instanceLogic = new PairInstanceLogic(rip);
		// Get max pair count from RIP
		int maxPairCountPerInstance =
				rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();
		// A limit of 0 means not configured and fetches all pairs in one call. Otherwise the
		// device groups named by the P-VOL device group name are counted first: with a limit of
		// 100, 80 groups are fetched at once, while 250 groups go through division processing.
		try {
			// Not Configured value
			if (maxPairCountPerInstance == 0) {
				// Get All Pairs from raidcom at once
				pairs = instanceLogic.getLocalPairsAtOnceForLocalPair(query, pairManager, pAuth,
						analyzedInfo, localCloneCopyGroupId);
			} else {
				// Device groups which belong to specified local copy group from raidcom
				List<DeviceGroup> pvolDgList = new ArrayList<DeviceGroup>();
				// Create connection
				try (IChannel session = RestUtil.openGeneralChannel(rip, pAuth);) {
					// The general channel is closed by try-with-resources before any pair
					// retrieval starts, so it only serves the device group count.
					DeviceGroupManager dgManager = new DeviceGroupManager();
					DeviceGroup param = new DeviceGroup();
					param.setDeviceGroupName(analyzedInfo.getPvolDeviceGroupName());
					pvolDgList = dgManager.getDeviceGroups(session, param);
				}
				// Configured value
				if (pvolDgList.size() <= maxPairCountPerInstance) {
					// Get All Pairs from raidcom at once
					pairs = instanceLogic.getLocalPairsAtOnceForLocalPair(query, pairManager,
							pAuth, analyzedInfo, localCloneCopyGroupId);
				} else {
					// Get Pairs by division processing
					pairs = instanceLogic.getLocalPairsByDivisionProcessingForLocalPair(query,
							pairManager, pAuth,
							analyzedInfo, pvolDgList, localCloneCopyGroupId);
				}
			}
			// Update RM_INST when Refresh is true and Target Storage is PF
			if (ArchitectureAnalyzer.getInstance().isReverseProxyStorageAndFcMode(query.getStorage())
					&& Boolean.parseBoolean(localCopyPairQueryModel.getRefresh())) {
				// Runs only when both the storage check and refresh hold; the update runs on its
				// own thread, so the response does not wait for it.
				executeIncetanceUpdateForPf(query);
			}
			// A null result becomes an empty list, so the caller gets an empty collection with 200
			// rather than no body.
			if (pairs == null) {
				pairs = new ArrayList<LocalPair>();
			}
			PairConstUtil.changeLocalReplicationTypeIntegerToString(pairs, query);
			ResourceCollection<LocalPair> ret = new ResourceCollection<LocalPair>(pairs);
			return new HttpResult<ResourceCollection<LocalPair>>(200, ret);
		} finally {
			// Set end method log
			logger.endMethod(METHOD_NAME);
		}
	}

	/** {@inheritDoc} */
	@Override
	public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {
		final String METHOD_NAME = "handlePostMethodAsync";
		// Start of method
		Object[] logParam = {"query=" + query};
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		// Dynamic validation runs before any job is built, so a rejected body creates no job.
		LocalCopyDynamicValidatorUtil.dynamicallyValidate(query);

		Authentication pAuth = query.getAuthentication();
		// No secondary authentication is given to the job.
		Authentication sAuth = null;
		// Generate CreateLocalPairJob
		CreateLocalPairJob job = new CreateLocalPairJob(resourceType, rip, pAuth, sAuth, query);

		LocalPair newResource = (LocalPair) query.getBodyRootModel();
		// Set Information about own Device (Storage)
		newResource.setPvolDeviceId(query.getAuthentication().getStorage().getDevId());
		// P-VOL and S-VOL both take the authenticated storage's device id and serial number, since
		// a local copy pair lies within one storage.
		newResource.setSvolDeviceId(query.getAuthentication().getStorage().getDevId());
		newResource.setPvolSeqNumber(query.getAuthentication().getStorage().getSerialNumber());
		newResource.setSvolSeqNumber(query.getAuthentication().getStorage().getSerialNumber());

		// Initialization runs after the device fields are set and before the replication type is
		// converted, so the conversion reads the initialized value.
		newResource = PairConstUtil.initDataLocalPair(newResource);
		//Convert String type replicationType to Integer type
		Integer replicationType =
				PairConstUtil.getLocalReplicationTypeInteger(newResource.getReplicationType());
		// The integer form of the replication type is stored alongside the string form for the
		// job's use.
		newResource.setReplicationTypeInteger(replicationType);

		// setup receives the fully prepared resource; the job itself runs after the
		// AsyncHttpResult is returned.
		job.setup(newResource);

		// Set end method log
		logger.endMethod(METHOD_NAME);
		return new AsyncHttpResult(job);
	}

	/** {@inheritDoc} */
	@Override
	public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {
		final String METHOD_NAME = "handleDeleteMethodAsync";
		// Start of method
		Object[] logParam = {"query=" + query};
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		Authentication pAuth = query.getAuthentication();
		Authentication sAuth = null;

		// Set values from DB to the LocalCopyPair DTO
		LocalPair analyzedInfo = PairConstUtil.analyzeInputInfoLocalPair(query);
		// Initialize the dto
		analyzedInfo = PairConstUtil.initDataLocalPair(analyzedInfo);
		// Set Information about own Device (Storage)
		analyzedInfo.setPvolSeqNumber(query.getAuthentication().getStorage().getSerialNumber());
		// Both serial numbers come from the authenticated storage, as in the POST path.
		analyzedInfo.setSvolSeqNumber(query.getAuthentication().getStorage().getSerialNumber());

		// Generate DeleteLocalPairJob
		DeleteLocalPairJob job = new DeleteLocalPairJob(resourceType, rip, pAuth, sAuth, query);
		// The delete job receives the pair information analyzed from the query, not a request
		// body.
		job.setup(analyzedInfo);

		// Set end method log
		logger.endMethod(METHOD_NAME);
		return new AsyncHttpResult(job);
	}

	/** {@inheritDoc} */
	@Override
	protected void registerValidationManager() {
		// The manager created here is built for this handler's resource type.
		validationManager = new LocalCopyValidationManager(resourceType);
	}

	/**
	 * Starts a background thread that updates the local copy pair instance for the storage.
	 * @param query the REST query
	 */
	public void executeIncetanceUpdateForPf(RestQuery query) {

		// make parameter for GetLocalPairExecuter
		StorageEntity storage = query.getStorage();
		// Query parameters and the Authorization header are taken from the request here so the
		// updater can use them on its own thread; getFirst yields null when the header is absent.
		MultivaluedMap<String, String> requestQueryParams =
				query.getRequestData().getContext().getParams();
		String requestAuthorizationHeader = query.getRequestData().getContext()
				.getHttpHeaders().getFirst("Authorization");

		// dispatch async for default
		LocalCopyPairIncetanceUpdaterForPf getLocalPairExecuter =
				new LocalCopyPairIncetanceUpdaterForPf(storage, requestQueryParams,
						requestAuthorizationHeader);
		// create Thread and start it
		Thread thread = new Thread(getLocalPairExecuter);
		// The thread is started but not joined, so this method returns at once and any failure
		// inside the updater does not reach the caller.
		thread.start();
	}
}
