/*
 * Serves the remote-storage REST resource: it lists the requesting storage with its paired
 * partners, reads one storage, and prepares jobs that register or unregister a remote storage. The
 * StorageEntity table supplies storage details, and StoragePairEntity rows (self_dev_id to
 * partner_dev_id) decide which storages count as remote partners of the requester. Every handler
 * first runs dynamic validation of the query. The POST and DELETE paths then check the
 * initial-setting role, reject self-references and duplicate or missing pairs, and fill a template
 * for a job returned inside an AsyncHttpResult. Both GET paths build their response through
 * createRemoteStorageObject, which delegates to createDkcInfo and createCommunicationMode.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotestorage;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StoragePairEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationMode;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationModeEnum;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.Proxy;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.StorageUserManagementUtils;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.VersionUtil;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.RestConstants;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.remotestorage.logic.CreateStorageJob;
import com.elbelio.hscs.focus.rip.rest.handler.remotestorage.logic.CreateStorageTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.remotestorage.logic.DeleteStorageJob;
import com.elbelio.hscs.focus.rip.rest.handler.remotestorage.logic.DeleteStorageTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.remotestorage.logic.RemoteStorageUtil;
import com.elbelio.hscs.focus.rip.rest.handler.remotestorage.validator.RemoteStorageDynamicValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.handler.remotestorage.validator.RemoteStorageValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.remotestorage.validator.RemoteStorageValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteStorage;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.StorageObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.RemoteStorageQueryModel;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * This class is the Handler of RemoteStorage.
 */
public class RemoteStorageHandler extends DefaultObjectHandler {

	/** Logger */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemoteStorageHandler.class);

	/**
	 * Constructor.
	 *
	 * @param rip
	 *            Instance of RipManagerContext
	 */
	public RemoteStorageHandler(RipManagerContext rip) {
		// Binds this handler to the RemoteStorage resource definition, which supplies the
		// resourceType used by the validator registration and by both jobs.
		super(RestResourceDef.Objects.RemoteStorage, rip);

		// A single storage URI accepts GET and DELETE, while the collection URI accepts GET and
		// POST.
		setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.DELETE);
		setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);

		// DELETE on a single storage may carry a body, which handleDeleteMethodAsync reads as a
		// RemoteStorage to get the mutual-deletion flag.
		setAllowReadBodyMethod(new UriType(NumOfInstance.SINGLE), new HashSet<>(Arrays.asList(AllowMethod.DELETE)));

		// Uses the validationManager that registerValidationManager assigns as a
		// RemoteStorageValidationManager, keyed by this handler class and resourceType.
		validationManager.registerValidator(new ValidatorTypeInfo(RemoteStorageHandler.class, resourceType),
				new RemoteStorageValidator());
	}

	/**
	 * Returns the requester's own storage first, then one entry per paired partner whose storage
	 * row exists. If the requester's own row is missing, the result is an empty collection with
	 * status 200, not a 404.
	 */
	@Override
	public HttpResult<ResourceCollection<RemoteStorage>> handleCollectionGetMethodSync(RestQuery query)
			throws RipException {

		final String METHOD_NAME = "handleCollectionGetMethodSync";
		logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
		RemoteStorageDynamicValidatorUtil.dynamicallyValidate(query);

		List<RemoteStorage> ret = new ArrayList<>();
		// The same StorageEntity accessor serves the requester lookup and every partner lookup in
		// the loop below, and it stays open until the method returns.
		try(EntityAccessor<StorageEntity> ea = rip.getDbCtrl().openAccessor(StorageEntity.class);){
			StorageEntity entity = ea.findFirst("where dev_id=?", query.getStorage().getDevId());
			if (entity == null) {
				return new HttpResult<ResourceCollection<RemoteStorage>>(HttpURLConnection.HTTP_OK,
						new ResourceCollection<>(ret));
			}

			RemoteStorage storage = createRemoteStorageObject(entity);
			ret.add(storage);

			try (EntityAccessor<StoragePairEntity> pea = rip.getDbCtrl().openAccessor(StoragePairEntity.class);) {
				// Only pairs in the requester-to-partner direction are listed; a row that names
				// the requester only as partner_dev_id is ignored.
				List<StoragePairEntity> pairList = pea.find("where self_dev_id=?", query.getStorage().getDevId());
				for (StoragePairEntity spe : pairList) {
					entity = ea.findFirst("where dev_id=?", spe.getPartnerDevId());
					// A pair whose partner has no storage row is skipped without an error.
					if (entity != null) {
						storage = createRemoteStorageObject(entity);
						// Overrides the type taken from the entity, so every partner is reported
						// as Remote whatever is stored for it.
						storage.setDkcType(DkcType.Remote.name());
						ret.add(storage);
					}
				}
			}
			return new HttpResult<ResourceCollection<RemoteStorage>>(HttpURLConnection.HTTP_OK,
					new ResourceCollection<>(ret));
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Returns one storage by device id. The id must be either the requester's own device or a
	 * partner paired from the requester.
	 */
	@Override
	public HttpResult<RemoteStorage> handleSingleGetMethodSync(RestQuery query) throws RipException {

		final String METHOD_NAME = "handleSingleGetMethodSync";
		logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
		RemoteStorageDynamicValidatorUtil.dynamicallyValidate(query);

		String objectId = query.getObjectId();

		RemoteStorageQueryModel remoteStorageQueryModel = (RemoteStorageQueryModel) query.getQueryModel();
		String isInternal = remoteStorageQueryModel.getIsInternal();

		RemoteStorage storage;
		try (EntityAccessor<StorageEntity> ea = rip.getDbCtrl().openAccessor(StorageEntity.class);) {
			// The object id in the URI is the storage device id matched against dev_id.
			StorageEntity se = ea.findFirst("where dev_id=?", objectId);
			if (se == null) {
				LogMsg errorMsg = RipMessage.get().REST_OBJECT_NOT_EXIST(objectId);
				throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, errorMsg);
			}

			// For any id other than the requester's own, a missing pair gives the same 404 as a
			// missing storage, so an unpaired storage cannot be told apart from an unknown one.
			if (!query.getStorage().getDevId().equals(objectId)) {
				try (EntityAccessor<StoragePairEntity> pea = rip.getDbCtrl().openAccessor(StoragePairEntity.class);) {
					if (!pea.exists("where self_dev_id=? and partner_dev_id=?", query.getStorage().getDevId(),
							objectId)) {
						LogMsg errorMsg = RipMessage.get().REST_OBJECT_NOT_EXIST(objectId);
						throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, errorMsg);
					}
				}
				// Set on the entity before the model is built, because createDkcInfo copies the
				// type from the entity.
				se.setDkcType(DkcType.Remote);
			}

			storage = createRemoteStorageObject(se);

			// Boolean.valueOf is true only for the string "true" in any letter case; null or any
			// other value skips the internal details.
			if(Boolean.valueOf(isInternal)){
				createRemoteStorageObjectForInternal(storage, se);

				String version = remoteStorageQueryModel.getAdditionalInfoVersion();
				// The Mapp HTTPS port is hidden unless the caller sends an additional-info
				// version. It is also hidden when the CIPHER_PROXY_HM800 version compares greater
				// than the sent version. Requests without isInternal keep whatever port
				// createDkcInfo set.
				if (version == null) {
					storage.setMappWebServerHttpsPort(null);
				} else {
					if (VersionUtil.compareVersion(RestConstants.restFuncVersions.get("CIPHER_PROXY_HM800"), version) > 0) {
						storage.setMappWebServerHttpsPort(null);
					}
				}
			}
		} finally {
			logger.endMethod(METHOD_NAME);
		}
		return new HttpResult<>(HttpURLConnection.HTTP_OK, storage);

	}
	/**
	 * Validates a request to register a remote storage and returns a CreateStorageJob set up with
	 * the request values; the registration itself is left to the job.
	 */
	@Override
	public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {

		final String METHOD_NAME = "handlePostMethodAsync";
		logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
		RemoteStorageDynamicValidatorUtil.dynamicallyValidate(query);
		Authentication auth = query.getAuthentication();

		CreateStorageTemplate template = new CreateStorageTemplate();
		RemoteStorage newResource = (RemoteStorage) query.getBodyRootModel();

		// Only users with the initial-setting role may register, otherwise 403.
		if (!StorageUserManagementUtils.hasInitialSettingRole(auth)) {
			LogMsg msg = RipMessage.get().REST_NOT_FIND_USER_ROLE();
			throw new RestException(HttpURLConnection.HTTP_FORBIDDEN, msg);
		}

		String selfStorageDeviceId = query.getStorage().getDevId();
		String remoteStorageDeviceId = newResource.getstorageDeviceId();
		// A storage cannot be registered as its own remote, which gives 400.
		if (remoteStorageDeviceId.equals(selfStorageDeviceId)) {
			LogMsg errorMsg = RipMessage.get().REST_STORAGE_ID_INVALID(remoteStorageDeviceId);
			throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, errorMsg);
		}

		try (EntityAccessor<StoragePairEntity> pea = rip.getDbCtrl().openAccessor(StoragePairEntity.class);) {
			// An existing requester-to-remote pair gives 409.
			if (pea.exists("where self_dev_id = ? and partner_dev_id = ?", selfStorageDeviceId, remoteStorageDeviceId)) {
				LogMsg errorMsg = RipMessage.get().REST_REMOTE_STORAGE_ALREADY_EXIST(remoteStorageDeviceId);
				throw new RestException(HttpURLConnection.HTTP_CONFLICT, errorMsg);
			}
		}

		try (EntityAccessor<StorageEntity> ea = rip.getDbCtrl().openAccessor(StorageEntity.class)) {
			// If the remote device is also a Local row managed as remote storage, the request must
			// match what is already stored for it.
			StorageEntity se = ea.findFirst("where dev_id = ? and dkc_type = ?", remoteStorageDeviceId, DkcType.Local.name());
			if (se != null && RemoteStorageUtil.isManagedAsRemoteStorage(se)) {
				// check if REST IP and Port are equal.
				if (!newResource.getRestServerIp().equals(se.getRestIp())
						|| !newResource.getRestServerPort().equals(se.getRestPort())) {
					// a same storage originally have different REST IP and Port in the request
					LogMsg errorMsg = RipMessage.get().REST_STORAGE_MULTI_DKC_DATA_INVALID();
					// A REST IP or port that differs from the stored values gives 400.
					throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, errorMsg);
				}

				// The Mapp HTTPS port is compared only when the request supplies one.
				if (newResource.getMappWebServerHttpsPort() != null
						&& !newResource.getMappWebServerHttpsPort().equals(se.getMappWebServerHttpsPort())) {
					// a same storage originally have different MappWebServerPort in the request
					LogMsg errorMsg = RipMessage.get().REST_STORAGE_MULTI_DKC_DATA_INVALID();
					throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, errorMsg);
				}

				// check if Multi-DKC pairing is already created
				if (newResource.getIsMutualDiscovery() == null || newResource.getIsMutualDiscovery()) {
					try (EntityAccessor<StoragePairEntity> pea = rip.getDbCtrl().openAccessor(StoragePairEntity.class);) {
						if (pea.exists("where self_dev_id = ? and partner_dev_id = ?", remoteStorageDeviceId, selfStorageDeviceId)) {
							LogMsg errorMsg = RipMessage.get().REST_REMOTE_STORAGE_ALREADY_EXIST(selfStorageDeviceId);
							throw new RestException(HttpURLConnection.HTTP_CONFLICT, errorMsg);
						}
					}
				}
			}
		}

		template.setDeviceId(newResource.getstorageDeviceId());
		template.setSvpIp(newResource.getRestServerIp());
		template.setSvpPort(newResource.getRestServerPort());

		// With no port in the request, the template gets 443, the standard HTTPS port.
		Integer mappWebServerHttpsPort = newResource.getMappWebServerHttpsPort() != null
				? newResource.getMappWebServerHttpsPort() : 443;
		template.setMappWebServerHttpsPort(mappWebServerHttpsPort);

		template.setQuery(query);
		// An unset flag means mutual discovery, the same default the reverse-pair check above
		// uses.
		template.setMutualDiscovery((newResource.getIsMutualDiscovery() == null) ? true : newResource.getIsMutualDiscovery().booleanValue());

		// The job is built and set up from the template here but not run. The AsyncHttpResult
		// carries it back to the caller.
		CreateStorageJob job = new CreateStorageJob(resourceType, rip, auth, query);
		job.setup(template);

		logger.endMethod(METHOD_NAME);

		return new AsyncHttpResult(job);
	}

	/**
	 * Checks the role, then delegates to executeDeleteLogic, which validates the pairs and builds
	 * the DeleteStorageJob.
	 */
	@Override
	public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {

		final String METHOD_NAME = "handleDeleteMethodAsync";
		logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
		RemoteStorageDynamicValidatorUtil.dynamicallyValidate(query);
		Authentication auth = query.getAuthentication();
		RemoteStorage newResource = (RemoteStorage) query.getBodyRootModel();

		// Only users with the initial-setting role may unregister, otherwise 403.
		if (!StorageUserManagementUtils.hasInitialSettingRole(auth)) {
			LogMsg msg = RipMessage.get().REST_NOT_FIND_USER_ROLE();
			throw new RestException(HttpURLConnection.HTTP_FORBIDDEN, msg);
		}

		return executeDeleteLogic(query, newResource, METHOD_NAME);
	}

	/**
	 * Create RemoteStorage from StorageEntity.<br>
	 *
	 * @param entity
	 *            Target StorageEntity
	 * @return RemoteStorage object.
	 */
	private RemoteStorage createRemoteStorageObject(StorageEntity entity){
		// Starts from the fixed fields in createDkcInfo, then attaches the communication modes.
		RemoteStorage storage = createDkcInfo(entity);

		List<CommunicationMode> communicationModeList = new ArrayList<>();
		// Mode 1 is always added and mode 2 only when it is non-null, so the list holds one or two
		// entries.
		communicationModeList.add(createCommunicationMode(entity, entity.getCommunicationMode1()));
		if (entity.getCommunicationMode2() != null) {
			communicationModeList.add(createCommunicationMode(entity, entity.getCommunicationMode2()));
		}

		storage.setCommunicationModes(communicationModeList);

		return storage;
	}

	/**
	 * Create RemoteStorage with mandatory information.
	 * <br>
	 * @return Target RemoteStorage object.
	 */
	private RemoteStorage createDkcInfo(StorageEntity se) {
		// Copies identity, REST endpoint, model, serial number and controller addresses from the
		// entity into a new model.
		RemoteStorage storage = new RemoteStorage();
		storage.setStorageDeviceId(se.getDevId());
		// Takes the type from the entity, which is why handleSingleGetMethodSync sets Remote on
		// the entity before calling this.
		storage.setDkcType(se.getDkcType().name());
		storage.setRestServerIp(se.getRestIp());
		storage.setRestServerPort(se.getRestPort());
		// The model name is derived from the stored model, the vendor type and the license ids
		// together.
		storage.setModel(StorageModelUtil.getModelName(se.getModel(), se.getVendorType(), se.getLicensePPIds()));

		// REST Server doesn't return the model if the model name is UNKNOWN.
		if (StorageModel.UNKNOWN.name().equals(storage.getModel())) {
			// An UNKNOWN model name is sent as null rather than as the string.
			storage.setModel(null);
		}

		// Only HM800-series storages get the Mapp HTTPS port here; for other series this method
		// leaves it unset.
		if (se.getModel().getSeries() == StorageSeries.HM800) {
			// Set MappWebServer HTTPS port for Cipher+Proxy Mode
			storage.setMappWebServerHttpsPort(se.getMappWebServerHttpsPort());
		}

		storage.setSerialNumber(se.getSerialNumber());
		// The gum1 and gum2 addresses are exposed as controller 1 and controller 2 addresses.
		storage.setCtl1Ip(se.getGum1Ip());
		storage.setCtl2Ip(se.getGum2Ip());
		return storage;
	}

	/**
	 * Create CommunicationMode.
	 *
	 * @param se
	 *            StorageEntity
	 * @param communicationModeName
	 *            Set name for Communication Mode.
	 * @return The newly created CommunicationMode object.
	 */
	private CommunicationMode createCommunicationMode(StorageEntity se, String communicationModeName) {

		// Wraps one mode name; proxies are attached only when the name equals PROXYMODE.
		CommunicationMode communicationMode = new CommunicationMode();
		communicationMode.setCommunicationMode(communicationModeName);

		// Proxy 1 is always added in proxy mode, even if its IP is null. Proxies 2 and 3 are added
		// only when their IP is non-null, giving one to three entries.
		if (CommunicationModeEnum.PROXYMODE.name().equals(communicationModeName)) {
			List<Proxy> proxyList = new ArrayList<>();
			Proxy proxy1 = new Proxy();
			proxy1.setProxyIp(se.getProxy1Ip());
			proxy1.setProxyPort(se.getProxy1Port());
			proxyList.add(proxy1);

			if (se.getProxy2Ip() != null) {
				Proxy proxy2 = new Proxy();
				proxy2.setProxyIp(se.getProxy2Ip());
				proxy2.setProxyPort(se.getProxy2Port());
				proxyList.add(proxy2);
			}

			if (se.getProxy3Ip() != null) {
				Proxy proxy3 = new Proxy();
				proxy3.setProxyIp(se.getProxy3Ip());
				proxy3.setProxyPort(se.getProxy3Port());
				proxyList.add(proxy3);
			}

			// For any mode other than PROXYMODE, no proxy list is set.
			communicationMode.setProxies(proxyList);
		}
		return communicationMode;
	}

	@Override
	protected void registerValidationManager() {
		// Assigns the manager that the constructor uses to register RemoteStorageValidator.
		validationManager = new RemoteStorageValidationManager(resourceType);
	}

	/**
	 * Add internal information to RemoteStorage from StorageEntity.<br>
	 *
	 * @param storage
	 *            RemoteStorage object
	 * @param se
	 *            Target StorageEntity
	 */
	private void createRemoteStorageObjectForInternal(RemoteStorage storage, StorageEntity se) {
		// Adds the fields shown only for internal requests: vendor type, license ids, SVP IP and
		// the cipher settings.
		storage.setVendorType(se.getVendorType().name());
		storage.setLicensePPIDs(se.getLicensePPIds());
		storage.setSvpIp(se.getSvpIp());
		storage.setCipherMode(se.getCipherMode());
		storage.setCipherPath(se.getCipherPath());
	}

	/**
	 * Execute delete logic
	 *
	 * @param newResource
	 *            RemoteStorage Object from request body.
	 * @param query
	 *            Request query
	 * @param methodName
	 *            Method name
	 * @throws RipException
	 *             If delete logic failed
	 */
	private AsyncHttpResult executeDeleteLogic(RestQuery query, RemoteStorage newResource, String methodName)
			throws RipException {

		// The storage to unregister comes from the URI object id, not from the request body.
		StorageObjectIdModel id = (StorageObjectIdModel) query.getObjectIdModel();
		String remoteStorageDeviceId = id.getStorageDeviceId();
		// The requester's device id is read from the authentication's storage here, while the
		// other handlers read it from query.getStorage().
		String selfStorageDeviceId = query.getAuthentication().getStorage().getDevId();
		// Unregistering the requester's own storage gives 400.
		if (remoteStorageDeviceId.equals(selfStorageDeviceId)) {
			LogMsg msg = RipMessage.get().REST_STORAGE_ID_INVALID(remoteStorageDeviceId);
			throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
		}

		// A missing requester-to-remote pair gives 400, whereas the GET path reports a missing
		// pair as 404.
		try (EntityAccessor<StoragePairEntity> pea = rip.getDbCtrl().openAccessor(StoragePairEntity.class);) {
			if (!pea.exists("where self_dev_id = ? and partner_dev_id = ?", selfStorageDeviceId,
					remoteStorageDeviceId)) {
				LogMsg errorMsg = RipMessage.get().REST_REMOTE_STORAGE_NOT_FOUND(remoteStorageDeviceId);
				throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, errorMsg);
			}
		}

		DeleteStorageTemplate template = new DeleteStorageTemplate();
		template.setRemoteStorageDeviceId(remoteStorageDeviceId);
		// Mutual deletion applies unless the body explicitly sets it to false.
		template.setMutualDeletion(newResource.getIsMutualDeletion() == null || newResource.getIsMutualDeletion());

		// For mutual deletion, the reverse pair is checked only when the remote device also exists
		// as a Local row managed as remote storage.
		if (template.isMutualDeletion()) {
			StorageEntity storageEntity = null;
			try (EntityAccessor<StorageEntity> ea = rip.getDbCtrl().openAccessor(StorageEntity.class)) {
				storageEntity = ea.findFirst("where dev_id = ? and dkc_type = ?", remoteStorageDeviceId, DkcType.Local.name());
			}

			if (storageEntity != null && RemoteStorageUtil.isManagedAsRemoteStorage(storageEntity)) {
				try (EntityAccessor<StoragePairEntity> pea = rip.getDbCtrl().openAccessor(StoragePairEntity.class);) {
					// In that case a missing remote-to-requester pair gives 400, naming the
					// requester's id.
					if (!pea.exists("where self_dev_id = ? and partner_dev_id = ?", remoteStorageDeviceId, selfStorageDeviceId)) {
						LogMsg errorMsg = RipMessage.get().REST_REMOTE_STORAGE_NOT_FOUND(selfStorageDeviceId);
						throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, errorMsg);
					}
				}
			}
		}

		// The query is set on the template before setup, so the job receives a complete template.
		DeleteStorageJob job = new DeleteStorageJob(resourceType, rip, query.getAuthentication(), query);
		template.setQuery(query);
		job.setup(template);

		// End-of-method logging happens here for the DELETE path, since handleDeleteMethodAsync
		// returns this method's result directly.
		logger.endMethod(methodName);
		return new AsyncHttpResult(job);
	}
}
