/*
 * Serves the REST resource for locally registered storage devices. Single GET and collection GET
 * read the storage table, POST registers a new device after connection tests, PUT changes
 * credentials, ports, cipher settings or the target controller of an existing one, and DELETE
 * unregisters one. The constructor declares which HTTP methods each URI form accepts and which
 * need no login, then registers the validators. PUT, POST and DELETE make their database and
 * instance changes inside synchronized(this), so such requests on one handler object never
 * interleave, and a DELETE marks the device as cleaning, which later PUT and POST requests check.
 * POST and DELETE notify upper-layer listeners through executeUpperPackageClass, and the static
 * create* helpers build the response body from a StorageEntity.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.base.model.ObjectResource;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherMode;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherPath;
import com.elbelio.hscs.focus.rip.dmn.enums.SubscriberMode;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationMode;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationModeEnum;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.Proxy;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.upper.function.classlistener.UpperPackageClassListenerParam;
import com.elbelio.hscs.focus.rip.dmn.upper.function.classlistener.UpperPackageClassListenerService;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.StoragePermissionStore;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironment;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.client.handler.RestLocalStorageClient;
import com.elbelio.hscs.focus.rip.rest.client.handler.VersionClient;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.enums.LanConnectionProtocolEnum;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.SubscribeRegisterFactory;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.logic.base.SubscribeRegisterBase;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.util.SubscribeRegisterDbUtils;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.util.SubscribeRegisterUtils;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.CleaningStorageHolder;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.DeleteLocalStorageUtil;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.GetLocalStorageLogic;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.InstancesExecutor;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.LocalStorageUtil;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.ModifyLocalStorageUtil;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic.PostLocalStorageUtil;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.validator.LocalStorageDeviceValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.validator.LocalStorageDeviceValidator;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.validator.LocalStorageDeviceValidatorHM850;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.validator.LocalStorageDeviceValidatorHM900;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.validator.LocalStorageDeviceValidatorR800;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.validator.LocalStorageDeviceValidatorR900;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.validator.LocalStorageValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LocalStorageDeviceObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.periodic.process.PeriodicProcessController;
import com.elbelio.hscs.focus.rip.rest.query.v1.LocalStorageDeviceQueryModel;
import com.elbelio.hscs.focus.rip.rest.storagetime.StorageTimeController;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestVersionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.StorageDeviceUtil;
import com.elbelio.hscs.focus.rip.rest.version.communication.TargetRestVersionChecker;
import com.elbelio.hscs.focus.rip.rest.version.external.ExternalModuleVersionCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Local Storage Device 関連のレスト・リソースに対応する処理を行う.
 *
 */
public class LocalStorageDeviceHandler extends DefaultObjectHandler {

    /**
     * Static so that the static helper createDkcInfoObject can log through the same logger as the
     * instance handlers.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LocalStorageDeviceHandler.class);

    /**
     * Used only by the root-mode branch of single GET, which reads the device through an open
     * channel and then fills in the detailed version information.
     */
    private GetLocalStorageLogic logic = new GetLocalStorageLogic();

    /**
     * コンストラクタ.
     * @param rip RipManagerContext
     */
    public LocalStorageDeviceHandler(RipManagerContext rip) {
        // resourceType, validationManager and rip, used further down, all come from this
        // superclass constructor.
        super(RestResourceDef.RestInitObject.LocalStorageDevice, rip);

        // A single-instance URI accepts GET, DELETE and PUT, while the collection URI accepts GET
        // and POST. There is no collection DELETE and no single-instance POST.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.DELETE, AllowMethod.PUT);
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);
        // DELETE, PUT and POST are marked as synchronous APIs, and the handle*MethodSync overrides
        // below carry them out.
        this.setSyncApi(NumOfInstance.SINGLE, AllowMethod.DELETE);
        this.setSyncApi(NumOfInstance.SINGLE, AllowMethod.PUT);
        this.setSyncApi(NumOfInstance.COLLECTION, AllowMethod.POST);
        // These four operations skip the framework login, so each one authenticates on its own.
        // POST reads the credentials from the HTTP headers, PUT calls
        // ModifyLocalStorageUtil.checkConnectionWithLogin, and a non-force DELETE calls
        // RestUtil.login. Single GET is not in this list.
        this.setLoginIsUnnecessary(NumOfInstance.COLLECTION, AllowMethod.GET);
        this.setLoginIsUnnecessary(NumOfInstance.COLLECTION, AllowMethod.POST);
        this.setLoginIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.PUT);
        this.setLoginIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.DELETE);
        // The same four operations also skip the access-time update that other requests trigger.
        this.setUpdateAccessTimeIsUnnecessary(NumOfInstance.COLLECTION, AllowMethod.GET);
        this.setUpdateAccessTimeIsUnnecessary(NumOfInstance.COLLECTION, AllowMethod.POST);
        this.setUpdateAccessTimeIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.PUT);
        this.setUpdateAccessTimeIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.DELETE);
        // A DELETE on one instance may carry a body, because handleDeleteMethodSync reads the
        // force flag from it.
        this.setAllowReadBodyMethod(new UriType(NumOfInstance.SINGLE),
            new HashSet<AllowMethod>(Arrays.asList(new AllowMethod[] { AllowMethod.DELETE })));

        // Register the StorageFileUploadAction.
        registerAction(new StorageFileUploadAction(rip, resourceType));

        // One validator is keyed by this handler class and resource type. The four that follow are
        // keyed by StorageSeries values, so each listed series gets its own validator.
        validationManager.registerValidator(new ValidatorTypeInfo(LocalStorageDeviceHandler.class, resourceType),
            new LocalStorageDeviceValidator());
        validationManager.registerValidator(new ValidatorTypeInfo(StorageSeries.class, StorageSeries.HM850),
            new LocalStorageDeviceValidatorHM850());
        validationManager.registerValidator(new ValidatorTypeInfo(StorageSeries.class, StorageSeries.HM900),
            new LocalStorageDeviceValidatorHM900());
        validationManager.registerValidator(new ValidatorTypeInfo(StorageSeries.class, StorageSeries.R800),
            new LocalStorageDeviceValidatorR800());
        validationManager.registerValidator(new ValidatorTypeInfo(StorageSeries.class, StorageSeries.R900),
            new LocalStorageDeviceValidatorR900());
    }

    @Override
    public HttpResult<LocalStorageDevice> handleSingleGetMethodSync(RestQuery query) throws RipException {
        // Used to label the begin and end log entries of this handler.
        final String METHOD_NAME = "handleSingleGetMethodSync";
        Object[] logParam = new Object[] {
            "query=" + query
        };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // Starts as an empty object and is replaced once the entity is found, so it is never
        // returned half-built with a 200 status.
        LocalStorageDevice localStorageDevice = new LocalStorageDevice();

        try {
            // The cast holds for single-instance URIs of this resource, whose object ID carries
            // the storage device ID.
            LocalStorageDeviceObjectIdModel localStorageObjectId =
                (LocalStorageDeviceObjectIdModel) query.getObjectIdModel();

            String objectDevId = localStorageObjectId.getStorageDeviceId();

            StorageEntity storageEntity = null;
            // The try-with-resources closes the accessor right after the lookup, before any remote
            // call. findFirst gives the first row whose dev_id matches, or null if there is none.
            try (EntityAccessor<StorageEntity> ea = rip.getDbCtrl().openAccessor(StorageEntity.class)) {
                storageEntity = ea.findFirst("where dev_id=?", objectDevId);
            }
            // An unknown device ID becomes a 404 before any remote call is made.
            if (storageEntity == null) {
                LogMsg errorMsg = RipMessage.get().DMN_STORAGE_ID_NOT_FOUND();
                throw new RestException(404, errorMsg);
            }

            // Builds the database-based part first: ID, model, serial number, controller and SVP
            // addresses, ports, communication modes and cipher information. The branches below
            // only add version fields and targetCtl to it.
            localStorageDevice = createStorageDeviceObject(query, storageEntity);

            Authentication auth = query.getAuthentication();
            CommonEnvironment commonEnvironment = CommonEnvironmentHolder.getInstance().getEnv();

            LocalStorageDeviceQueryModel queryModel = (LocalStorageDeviceQueryModel) query.getQueryModel();
            // isDetailVersion is true when the detailInfoType query value yields the element
            // "version", for example detailInfoType=version. Only the two branches that call a
            // detail method below check it.
            Set<String> detailInfoTypeSet = LocalStorageUtil.toCaseInsensitiveSet(queryModel.getDetailInfoType());
            boolean isDetailVersion = detailInfoTypeSet.contains("version");
            // There are three ways to get versions. In non-root mode they come from the device's
            // REST service. An HCS_REST proxy target also uses the REST service. Every other case
            // reads them directly over a general channel.
            if (commonEnvironment.isEnableNonRootMode()) {
                // 非ルートモード時の処理
                RestLocalStorageClient localStorageClient = new RestLocalStorageClient(auth.getStorage());
                LocalStorageDevice localStorageDeviceWk = localStorageClient.getLocalStorage(auth,
                    query.getRequestData());

                localStorageDevice.setDkcMicroVersion(localStorageDeviceWk.getDkcMicroVersion());

                // If the remote side gave none of the three detailed version fields, they are
                // fetched through JSON, and only when the caller asked for "version". If any one
                // of them is present, all three are copied whether or not they were asked for.
                if (localStorageDeviceWk.getDetailDkcMicroVersion() == null
                        && localStorageDeviceWk.getCtl1MicroVersion() == null
                        && localStorageDeviceWk.getCtl2MicroVersion() == null) {
                    if (isDetailVersion) {
                        GetLocalStorageLogic.setDetailedInfoByJson(auth, localStorageDevice);
                    }
                } else {
                    localStorageDevice.setDetailDkcMicroVersion(localStorageDeviceWk.getDetailDkcMicroVersion());
                    localStorageDevice.setCtl1MicroVersion(localStorageDeviceWk.getCtl1MicroVersion());
                    localStorageDevice.setCtl2MicroVersion(localStorageDeviceWk.getCtl2MicroVersion());
                }

                // targetCtl is exposed only for HCS_REST and only when the device allows SVP-less
                // operation.
                if (ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.HCS_REST)
                        && ArchitectureAnalyzer.getInstance().allowsSvpLess(storageEntity)) {
                    localStorageDevice.setTargetCtl(storageEntity.getTargetCtl());
                }

            } else if (ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.HCS_REST)
                    && ArchitectureAnalyzer.getInstance().isProxyTarget(storageEntity)) {
                // Proxy-target path: all four version fields and targetCtl are copied
                // unconditionally, with no isDetailVersion check.
                RestLocalStorageClient localStorageClient = new RestLocalStorageClient(auth.getStorage());
                LocalStorageDevice localStorageDeviceWk = localStorageClient.getLocalStorage(auth,
                    query.getRequestData());

                localStorageDevice.setDkcMicroVersion(localStorageDeviceWk.getDkcMicroVersion());
                localStorageDevice.setDetailDkcMicroVersion(localStorageDeviceWk.getDetailDkcMicroVersion());
                localStorageDevice.setCtl1MicroVersion(localStorageDeviceWk.getCtl1MicroVersion());
                localStorageDevice.setCtl2MicroVersion(localStorageDeviceWk.getCtl2MicroVersion());
                localStorageDevice.setTargetCtl(storageEntity.getTargetCtl());

            } else {
                // ルートモード時の処理
                try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                    // The channel is closed when this block ends. setDetailedInfo then works from
                    // rip and auth, not from the session.
                    localStorageDevice = logic.getLocalStorage(session, localStorageDevice);
                }
                if (isDetailVersion) {
                    logic.setDetailedInfo(rip, auth, localStorageDevice);
                }
            }
        } finally {
            // In finally, so the end entry is logged even when a 404 or a remote failure is
            // thrown.
            logger.endMethod(METHOD_NAME);
        }
        return new HttpResult<LocalStorageDevice>(200, localStorageDevice);
    }

    @Override
    public HttpResult<ResourceCollection<LocalStorageDevice>> handleCollectionGetMethodSync(RestQuery query)
            throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        Object[] logParam = new Object[] {
            "query=" + query
        };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        try {
            ResourceCollection<LocalStorageDevice> ret = null;
            // addHiddenVendorInfo starts false and stays false when detailInfoType is null or
            // empty.
            LocalStorageDeviceQueryModel queryModel = (LocalStorageDeviceQueryModel) query.getQueryModel();
            boolean addHiddenVendorInfo = false;
            if (StringUtils.isNotEmpty(queryModel.getDetailInfoType())) {
                // Tokens are split on commas and compared without trimming. "a,hiddenVendorInfo"
                // turns the flag on, but "a, hiddenVendorInfo" does not, because of the leading
                // space.
                for (String detailInfoType : queryModel.getDetailInfoType().split(",")) {
                    if ("hiddenVendorInfo".equalsIgnoreCase(detailInfoType)) {
                        addHiddenVendorInfo = true;
                    }
                }
            }
            try (EntityAccessor<StorageEntity> ea = rip.getDbCtrl().openAccessor(StorageEntity.class)) {
                List<LocalStorageDevice> localStorageList = new ArrayList<LocalStorageDevice>();
                // Only rows whose dkc_type is the Local name are listed, ordered by dev_id
                // ascending. No paging is done here.
                List<StorageEntity> storageEntities = ea.find("where dkc_type = ? order by dev_id asc",
                    DkcType.Local.name());
                for (StorageEntity se : storageEntities) {
                    // createDkcInfoObjects uses only database values. It makes no remote call and
                    // leaves out communication modes, which keeps the listing cheap.
                    LocalStorageDevice storage = createDkcInfoObjects(se);
                    if (addHiddenVendorInfo) {
                        addHiddenVendorInfo(storage, se);
                    }
                    localStorageList.add(storage);
                }
                ret = new ResourceCollection<LocalStorageDevice>(localStorageList);
            }

            ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
            // On PLATFORM_REST_SVP with an environment series released at or after R900, an empty
            // list is answered with 503 server busy instead of an empty 200 collection.
            if (analyzer.isSpecifiedProductType(ProductType.PLATFORM_REST_SVP)
                    && analyzer.compareReleaseDate(
                        rip.getEnv().getStorageSeries(), StorageSeries.R900) >= 0) {
                if (ret.getData().isEmpty()) {
                    LogMsg errorMsg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
                    throw new RestException(503, errorMsg);
                }
            }
            return new HttpResult<ResourceCollection<LocalStorageDevice>>(200, ret);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public HttpResult<LocalStorageDevice> handlePutMethodSync(RestQuery query) throws RestException, RipException {
        final String METHOD_NAME = "handlePutMethodSync";
        Object[] logParam = new Object[] {
            "query=" + query
        };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        LocalStorageDevice localStorageDevice = new LocalStorageDevice();

        try {

            // Validation runs before the body is read or any login check, so requests it rejects
            // reach none of the steps below.
            LocalStorageValidatorUtil.validateForNonRootModePut(query, query.getStorage());

            // The body may be null. The canChangeUserInfo check further down treats a null body as
            // having nothing to change.
            LocalStorageDevice requestBody = (LocalStorageDevice) query.getBodyRootModel();

            ModifyLocalStorageUtil.checkConnectionWithLogin(query);

            // The caller needs security-admin view permission, otherwise the response is 403.
            if (!RestUserManagementUtils.hasSecurityAdminViewPermission(query.getAuthentication(), false, true)) {
                LogMsg msg = RipMessage.get().REST_NOT_FIND_USER_ROLE();
                throw new RestException(403, msg);
            }

            StorageEntity storage = query.getStorage();

            // The clone, not the stored entity, is given the caller's user ID and encrypted
            // password. checkRequest then runs with those credentials through clonedAuth while
            // storage and auth stay as they were.
            StorageEntity clonedStorage = storage.clone();
            clonedStorage.setStorageUserId(query.getAuthentication().getUserId());
            clonedStorage.setStorageUserPassword(DmnUtil.encryptString(query.getAuthentication().getUserPassword()));
            Authentication auth = query.getAuthentication();
            Authentication clonedAuth = auth.clone();
            clonedAuth.setStorage(clonedStorage);

            ModifyLocalStorageUtil.checkRequest(clonedAuth, requestBody);
            // Non-root mode settings are applied only when the body explicitly sets isSecure to
            // true. A false or absent value leaves them unchanged.
            if (requestBody != null && Boolean.TRUE.equals(requestBody.getIsSecure())) {
                LocalStorageUtil.setNonRootModeSettings(query, storage);
            }

            // Serializes the check, modify and persist steps with the POST and DELETE critical
            // sections of this handler, so a concurrent delete cannot interleave.
            synchronized (this) {

                // If a DELETE has already marked this device as cleaning (see
                // registerCleaningStorage in handleDeleteMethodSync), the update is refused with
                // 503.
                if (CleaningStorageHolder.isCleaningStorage(query.getStorage())) {
                    LogMsg msg = RipMessage.get().REST_ADD_STORAGE_FAILED_REMOVING_STORAGE(
                        query.getStorage().getDevId());
                    throw new RestException(503, msg);
                }

                // The lock status is checked only for X800 models or SVP-less devices that use an
                // SVP, and only when the body changes isSecure or lanConnectionProtocol.
                if ((StorageModelUtil.checkIsX800Storage(storage.getModel())
                        || ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(storage))
                        && requestBody != null
                        && (requestBody.getIsSecure() != null || requestBody.getLanConnectionProtocol() != null)) {
                    LocalStorageUtil.checkLockStatus(query);
                }

                // canChangeUserInfo becomes true when the body is null or
                // DataCheckUtils.checkIsNull reports it as having nothing set. On HCS_REST, such a
                // PUT only replaces the stored credentials with the caller's.
                boolean canChangeUserInfo = false;
                //check request body.
                if (requestBody == null || DataCheckUtils.checkIsNull(requestBody)) {
                    canChangeUserInfo = true;
                }

                String instanceAction = null;

                // Otherwise each field present in the body is applied in turn: the web server
                // HTTPS port, then the cipher settings, then targetCtl.
                if (ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.HCS_REST)
                        && canChangeUserInfo) {
                    storage.setStorageUserId(query.getAuthentication().getUserId());
                    storage.setStorageUserPassword(DmnUtil.encryptString(query.getAuthentication()
                        .getUserPassword()));

                } else {

                    // Before a new HTTPS port is stored, a version request with a connection time
                    // of 60000 is made to it. The request goes to the cooperating SVP for SVP-less
                    // devices that use one, and to svpIp otherwise. The port is saved only if that
                    // call succeeds.
                    if (requestBody.getMappWebServerHttpsPort() != null
                            && ArchitectureAnalyzer.getInstance().hasMApp(storage)) {
                        try {
                            VersionClient client = new VersionClient();
                            client.setConnectionTime(60000);
                            if (ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(storage)) {
                                client.getVersion(storage.getCooperatingSvpIp(),
                                    requestBody.getMappWebServerHttpsPort());
                                storage.setCooperatingMappWebServerHttpsPort(requestBody.getMappWebServerHttpsPort());
                            } else {
                                client.getVersion(storage.getSvpIp(), requestBody.getMappWebServerHttpsPort());
                                storage.setMappWebServerHttpsPort(requestBody.getMappWebServerHttpsPort());
                            }
                        } catch (RipException e) {
                            // An unreachable port or a version error becomes a 500, and the port
                            // is not saved.
                            LogMsg msg = RipMessage.get().REST_PUBLISHER_CONNECTION_FAILED_OR_RMI_VERSION_ERROR();
                            throw new RestException(500, msg, e);
                        }
                    }

                    // Any change to isSecure or lanConnectionProtocol goes through
                    // modifyCipherSetting, which returns the instance action applied after
                    // persisting.
                    if (requestBody.getIsSecure() != null || requestBody.getLanConnectionProtocol() != null) {
                        // For any protocol other than DTLS, the currently stored port, which may
                        // have just been updated above, must answer a version request with a
                        // connection time of 10000. A DTLS value skips this check.
                        if (requestBody.getLanConnectionProtocol() != null
                                && !LanConnectionProtocolEnum.DTLS.getDisplayName().equalsIgnoreCase(
                                    requestBody.getLanConnectionProtocol())) {
                            try {
                                VersionClient client = new VersionClient();
                                client.setConnectionTime(10000);
                                if (ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(storage)) {
                                    client.getVersion(storage.getCooperatingSvpIp(),
                                        storage.getCooperatingMappWebServerHttpsPort());
                                } else {
                                    client.getVersion(storage.getSvpIp(), storage.getMappWebServerHttpsPort());
                                }
                            } catch (RipException e) {
                                LogMsg msg = RipMessage.get().REST_PUBLISHER_CONNECTION_FAILED();
                                throw new RestException(500, msg, e);
                            }
                        }
                        // instanceAction stays null when no cipher field was sent, and is passed
                        // to LocalStorageUtil.instanceAction after the entity is saved.
                        instanceAction = ModifyLocalStorageUtil.modifyCipherSetting(query, auth, storage, requestBody);
                    }
                    if (requestBody.getTargetCtl() != null) {
                        // Locale.ENGLISH makes the upper-casing independent of the default locale,
                        // so "ctl1" always becomes "CTL1". svpIp is then recomputed from the new
                        // target and the proxy settings are reapplied.
                        storage.setTargetCtl(requestBody.getTargetCtl().toUpperCase(Locale.ENGLISH));
                        storage.setSvpIp(StorageUtil.getTargetGumIpAddress(storage));
                        LocalStorageUtil.setForProxy(storage);
                    }
                }
                // The entity is saved first, then instanceAction is applied, both while still
                // holding the lock.
                StorageDeviceUtil.updateStorageEntity(rip, storage);

                LocalStorageUtil.instanceAction(rip, storage, instanceAction);
            }

            // auth gets the updated entity only after the lock is released. The periodic processes
            // are then refreshed with it.
            auth.setStorage(storage);

            PeriodicProcessController.getInstance().updateAllStorageProcess(storage);

            // The response carries only the device ID, model name and serial number, all read from
            // the query's storage.
            localStorageDevice.setStorageDeviceId(query.getStorage().getDevId());

            localStorageDevice.setModel(StorageModelUtil.getModelName(query.getStorage().getModel(), query
                .getStorage().getVendorType(), query.getStorage().getLicensePPIds()));

            localStorageDevice.setSerialNumber(query.getStorage().getSerialNumber());
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        return new HttpResult<LocalStorageDevice>(200, localStorageDevice);
    }

    /**
     * 上位レイヤー空間にリソースの作成・更新・削除を周知する.
     * @param method 作成POST/更新PUT/削除DELETE
     * @param storage 対象リソース(Storage)
     */
    private void executeUpperPackageClass(AllowMethod method, StorageEntity storage) {
        // Used as the log label when listener errors are recorded.
        final String methodName = "executeUpperPackageClass";

        // The notification covers exactly one object: this storage, under the resource type
        // "storages".
        ObjectResource objectResource = new ObjectResource();
        objectResource.setObjectId(storage.getDevId());
        objectResource.setResourceType("storages");

        UpperPackageClassListenerParam param = new UpperPackageClassListenerParam();
        param.setMethod(method);
        param.setStorage(storage);
        param.setTagertObjectType("storages");
        param.setObjectResourceList(Arrays.asList(objectResource));

        // For a DELETE, an empty changed-data map is passed. For other methods changedData is not
        // set here.
        if (method == AllowMethod.DELETE) {
            param.setChangedData(new HashMap<>());
        }
        // Listener failures are logged with their stack trace and swallowed, so a notification
        // error never fails the REST request that triggered it.
        try {
            UpperPackageClassListenerService.perform(param);
        } catch (RipException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(methodName, traceMsg);
        }
    }

    @Override
    public HttpResult<LocalStorageDevice> handlePostMethodSync(RestQuery query) throws RestException, RipException {
        final String METHOD_NAME = "handlePostMethodSync";
        Object[] logParam = new Object[] {
            "query=" + query
        };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        LocalStorageDevice localStorageDevice = new LocalStorageDevice();
        // Declared outside the try so the RmiInvocationException handler can pass
        // auth.getStorage() to the exception converter.
        Authentication auth = null;

        try {
            // Builds the new entity from the request. Each validator below then checks it in turn
            // before any connection is attempted.
            StorageEntity storage = PostLocalStorageUtil.initLocalStorageEntity(query);
            LocalStorageValidatorUtil.validateForNonRootModePost(query, storage);
            LocalStorageValidatorUtil.validateFor700SeriesPost(query, storage);
            LocalStorageValidatorUtil.validateForHM800CipherProxy(query, storage);
            StorageDeviceUtil.checkExistence(rip, storage);
            // check count limitation of storageDevice.
            PostLocalStorageUtil.checkStorageCount(rip, storage.getSerialNumber());

            // Credentials come from the HTTP headers because POST skips the framework login.
            // Element 0 is the user ID and element 1 the password.
            String[] authHeaderStringList =
                    PostLocalStorageUtil.getAuthentication(query.getRequestData().getContext().getHttpHeaders());
            auth = new Authentication(-1L, storage, authHeaderStringList[0], authHeaderStringList[1], false);

            // The stored entity keeps the caller's user ID and an encrypted form of the password.
            storage.setStorageUserId(auth.getUserId());
            storage.setStorageUserPassword(DmnUtil.encryptString(auth.getUserPassword()));

            LocalStorageDevice requestBody = (LocalStorageDevice) query.getBodyRootModel();
            // Check the connection of PFREST of STORAGE.
            if (ArchitectureAnalyzer.getInstance().allowsSvpLess(storage)) {
                // Which connection is tested depends on the device. SVP-less devices get a PF REST
                // test, and if they also use an SVP, a version check and an RMI test against it.
                // R900-series devices get a PF REST test through the SVP. All others get only an
                // RMI server test.
                PostLocalStorageUtil.testConnectionToPfRest(rip, auth, requestBody, query);
                if (ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(storage)) {
                    // Check the version of SVP/PFREST.
                    PostLocalStorageUtil.checkCooperatingPfRestVersion(rip, auth, requestBody, query);
                    // Check the connection of RMISERVER of SVP.
                    PostLocalStorageUtil.testConnectionToRmiServer(rip, auth, requestBody);
                }
            } else if (ArchitectureAnalyzer.getInstance().isSpecifiedStorageSeries(storage.getModel().getSeries(),
                StorageSeries.R900)) {
                // Check the connection of PFREST of SVP.
                PostLocalStorageUtil.testConnectionToPfRestForSvp(rip, auth, requestBody, query);
            } else {
                // Check the connection of RMISERVER.
                PostLocalStorageUtil.testConnectionToRmiServer(rip, auth, requestBody);
            }
            // Proxy settings are applied only to proxy-target devices, before the cipher and
            // notification settings are worked out.
            if (ArchitectureAnalyzer.getInstance().isProxyTarget(storage)) {
                LocalStorageUtil.setForProxy(storage);
            }

            // Unlike PUT, which calls this only when isSecure is true, POST always applies the
            // non-root mode settings.
            LocalStorageUtil.setNonRootModeSettings(query, storage);
            // pfRestVersion stays null and is passed as null to both setting calls below.
            String pfRestVersion = null;
            // Returned as a Boolean and unboxed at the if statement below. true means the PF
            // cipher mode must be set once the device is confirmed.
            Boolean needsPfCipherProxySetting =
                    PostLocalStorageUtil.setCipherSettings(query, storage, pfRestVersion);
            boolean isSubscriberEnabled =
                PostLocalStorageUtil.setNotificationSettings(query, storage, pfRestVersion);

            // The lock serializes registration with PUT and DELETE, and the existence check is
            // repeated inside it so that two POSTs for the same device cannot both register.
            synchronized (this) {
                StorageDeviceUtil.checkExistence(rip, storage);
                // Stays false unless every step up to the upper-package notification succeeds. The
                // finally block then discards any cached permissions for the half-registered
                // storage.
                boolean isSuccessful = false;
                try {
                    PostLocalStorageUtil.checkStorageCount(rip, storage.getSerialNumber());
                    PostLocalStorageUtil.checkSecurityAdminViewUser(rip, auth);
                    // A device still being cleaned after a DELETE cannot be registered again until
                    // the cleaning finishes. The response is 503.
                    if (CleaningStorageHolder.isCleaningStorage(storage)) {
                        LogMsg msg = RipMessage.get().REST_ADD_STORAGE_FAILED_REMOVING_STORAGE(
                            auth.getStorage().getDevId());
                        throw new RestException(503, msg);
                    }
                    // If getVCMDInfo returns false, the model and serial number from the body are
                    // reported as not found with a 400.
                    if (!StorageDeviceUtil.getVCMDInfo(rip, auth)) {
                        LogMsg msg = RipMessage.get().REST_SERIAL_NUMBER_NOT_FOUND(requestBody.getModel(), requestBody
                            .getSerialNumber());
                        throw new RestException(400, msg);
                    }
                    // The license PP IDs are looked up before registration, so the saved row and
                    // the model name in the response both reflect them.
                    auth.getStorage().setLicensePPIds(StorageDeviceUtil.findPPIdsFromLicenseStatus(rip,
                        auth.getStorage()));

                    // isSecure is false only when the requested protocol matches the SSL_TLS
                    // display name. A DTLS value, any other value, or no value at all leaves it
                    // true.
                    if (needsPfCipherProxySetting) {
                        boolean isSecure = true;
                        if (LanConnectionProtocolEnum.SSL_TLS.getDisplayName().equalsIgnoreCase(
                            requestBody.getLanConnectionProtocol())) {
                            isSecure = false;
                        }
                        // Setting the PF cipher mode may fail. For DTLS the failure is only logged
                        // as a warning. For any other protocol it is rethrown, which aborts the
                        // registration before the database insert.
                        try {
                            ModifyLocalStorageUtil.modifyPfCipherMode(query, auth, isSecure);
                        } catch (RipException e) {
                            if (LanConnectionProtocolEnum.DTLS.getDisplayName().equalsIgnoreCase(
                                requestBody.getLanConnectionProtocol())) {
                                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_WARN(e.getMessage());
                                logger.put(METHOD_NAME, msg);
                            } else {
                                throw e;
                            }
                        }
                    }
                    // The entity is saved, then read back by device ID, so storage and auth hold
                    // the stored row for the subscriber, time and notification steps that follow.
                    StorageDeviceUtil.registerStorageEntity(rip, auth.getStorage());
                    storage = RestUtil.findStorageByDevId(rip, auth.getStorage().getDevId());
                    auth.setStorage(storage);
                    // The PF REST port is resolved from the stored entity and the body. It is used
                    // only to add this device as a publisher.
                    int pfSVPPort = LocalStorageUtil.getPfRestPort(auth.getStorage(), requestBody);
                    // Adding the publisher may fail. If the body explicitly set isNotifiable to
                    // true, the just-saved entity is removed and the error rethrown. Otherwise the
                    // failure is logged and registration goes on without notifications.
                    if (isSubscriberEnabled) {
                        try {
                            SubscribeRegisterBase subscribeRegister = SubscribeRegisterFactory.createInstance(rip, auth);
                            subscribeRegister.addPublisher(pfSVPPort);
                        } catch (Throwable t) {
                            if (requestBody.getChangeNotificationSetting() != null
                                    && requestBody.getChangeNotificationSetting().getIsNotifiable() != null
                                    && requestBody.getChangeNotificationSetting().getIsNotifiable()) {
                                StorageDeviceUtil.unregisterStorageEntity(rip, storage);
                                throw t;
                            }
                            String stackTrace = ExceptionUtils.getStackTrace(t);
                            LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                            logger.put(METHOD_NAME, traceMsg);
                        }
                    }

                    // Update the storage time.
                    if (StorageTimeController.getInstance() != null) {
                        // StorageTimeController may have no instance, in which case the time
                        // update is skipped.
                        StorageTimeController.getInstance().updateStorageTime(storage);
                    }

                    // Notify upper packages.
                    executeUpperPackageClass(AllowMethod.POST, storage);
                    // Set only after the listeners were notified. Any throw before this line,
                    // including a rethrown subscriber error, leads to the permission discard in
                    // finally.
                    isSuccessful = true;
                } finally {
                    if (!isSuccessful) {
                        StoragePermissionStore.getInstance().discard(storage);
                    }
                }
            }

            // Start the storage process related functions.
            PeriodicProcessController.getInstance().startStorageProcess(rip, storage);

            // Start the instance process unless the cipher mode is CIPHER with the PROXY cipher path.
            if (!storage.getCipherMode().equals(CipherMode.CIPHER.getDisplayName())
                    || !CipherPath.PROXY.getDisplayName().equals(storage.getCipherPath())) {
                // The condition skips the instance start only when the cipher mode is CIPHER and
                // the path is PROXY at the same time. PLAIN with PROXY, for example, still starts
                // it. The thread is a daemon so it never keeps the JVM alive, and the request
                // returns without waiting for it.
                InstancesExecutor instancesExecutor = new InstancesExecutor(rip, storage, "start");
                instancesExecutor.setDaemon(true);
                instancesExecutor.start();
            }

            // The response holds only the ID, the model name built from the looked-up license PP
            // IDs, and the serial number.
            localStorageDevice.setStorageDeviceId(storage.getDevId());

            localStorageDevice.setModel(StorageModelUtil.getModelName(storage.getModel(), storage.getVendorType(),
                storage.getLicensePPIds()));

            localStorageDevice.setSerialNumber(storage.getSerialNumber());
        } catch (RmiInvocationException ex) {
            // RMI failures are turned into REST errors using the request body and the storage held
            // in auth.
            LocalStorageDevice requestBody = (LocalStorageDevice) query.getBodyRootModel();
            throw PostLocalStorageUtil.convertException(ex, requestBody, auth.getStorage());
        } catch (JsonInvocationException ex) {
            // JSON invocation failures are converted separately, without the body or storage.
            throw PostLocalStorageUtil.convertJsonException(ex);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        return new HttpResult<LocalStorageDevice>(200, localStorageDevice);
    }

    @Override
    public HttpResult<LocalStorageDevice> handleDeleteMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleDeleteMethodSync";
        Object[] logParam = new Object[] {
            "query=" + query
        };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        LocalStorageDevice localStorageDevice = new LocalStorageDevice();

        // Set only after the entity has been removed from the database. From then on,
        // subscriber-receive cleanup and the DELETE notification in finally run even if a later
        // step throws.
        boolean shouldExecuteUpperPackageClass = false;

        try {
            LocalStorageDevice requestBody = (LocalStorageDevice) query.getBodyRootModel();

            // A missing force value counts as false.
            boolean forceMode = requestBody.getForce() == null ? false : requestBody.getForce();

            // Force mode is allowed only when the request comes from the REST server itself,
            // otherwise 400. It skips the pair check, login and permission check.
            if (forceMode) {
                if (!StorageDeviceUtil.isExecutedFromRestServer(rip, query)) {
                    LogMsg msg = RipMessage.get().REST_REMOVE_STORAGE_FAILED_ENVIRONMENT_ERROR("force");
                    throw new RestException(400, msg);
                }
            } else {
                // Non-force mode first checks the storage pair entities, then logs in, replacing
                // query with an authenticated one, then requires security-admin view permission,
                // otherwise 403.
                RemoteStorageInfoUtils.checkStoragePairEntity(rip, query.getStorage());
                query = RestUtil.login(rip, query);
                if (!RestUserManagementUtils.hasSecurityAdminViewPermission(query.getAuthentication(), false, true)) {
                    LogMsg msg = RipMessage.get().REST_NOT_FIND_USER_ROLE();
                    throw new RestException(403, msg);
                }
            }
            synchronized (this) {
                //If subscriber is enable, delete publisher.
                //If the value of "force" is "true", request is not sent and only DB data will be deleted.
                StorageEntity storage = RestUtil.findStorageByDevId(rip, query.getStorage().getDevId());

                // subscriberMode is read from a fresh database copy rather than from the query's
                // storage.
                String subscriberMode = storage.getSubscriberMode();

                // The publisher is removed only in non-force mode and only when the subscriber
                // mode is ENABLE, matched case-insensitively.
                if (!forceMode && SubscriberMode.ENABLE.getDisplayName().equalsIgnoreCase(subscriberMode)) {
                    Integer pfRestPort = SubscribeRegisterUtils.getPfPort(rip.getDbCtrl(), storage);
                    SubscribeRegisterBase subscribeRegister =
                        SubscribeRegisterFactory.createInstance(rip, query.getAuthentication());
                    subscribeRegister.removePublisher(pfRestPort, null);
                }

                // The request checks run after the publisher was removed. checkRequests runs only
                // when the subscriber mode is enabled, and checkRequest always runs.
                try {
                    if (SubscriberMode.ENABLE.getDisplayName().equalsIgnoreCase(subscriberMode)) {
                        DeleteLocalStorageUtil.checkRequests(rip, query);
                    }
                    DeleteLocalStorageUtil.checkRequest(rip, query);
                } catch (Throwable t) {
                    // With the subscriber enabled, any failure becomes a 500 saying deletion
                    // failed but the notice was deleted. The original error is kept as the cause.
                    // Other failures propagate unchanged.
                    if (SubscriberMode.ENABLE.getDisplayName().equalsIgnoreCase(subscriberMode)) {
                        LogMsg msg = RipMessage.get().REST_PUBLISHER_STORAGE_DELETION_FAILED_BUT_NOTICE_DELETED();
                        throw new RestException(500, msg, t);
                    }
                    throw t;
                }

                // If the cipher path is PROXY, reset the PF cipher mode.
                if (!forceMode && ModifyLocalStorageUtil.allowsPfCipherModeSetting(storage)
                        && CipherPath.PROXY.getDisplayName().equalsIgnoreCase(query.getStorage().getCipherPath())) {
                    // The PF cipher mode is reset to secure. A failure is only logged, so it never
                    // blocks the deletion.
                    try {
                        ModifyLocalStorageUtil.modifyPfCipherMode(query, query.getAuthentication(), true);
                    } catch (RipException e) {
                        LogMsg traceMsg = RipMessage.get().TRACE_MAINTENANCE_WARN(e.toString());
                        logger.put(METHOD_NAME, traceMsg);
                    }
                }

                // From this point the device is gone from the database, and the rest of the block
                // does cleanup.
                StorageDeviceUtil.unregisterStorageEntity(rip, query.getStorage());

                if (forceMode) {
                    // Only force mode also removes the storage pair entities, since non-force mode
                    // relied on checkStoragePairEntity above.
                    StorageDeviceUtil.unregisterStoragePairEntity(rip, query.getStorage());
                }

                // StorageTimeController may have no instance, in which case no time entry is
                // removed.
                if (StorageTimeController.getInstance() != null) {
                    StorageTimeController.getInstance().removeTime(query.getStorage().getDevId());
                }

                shouldExecuteUpperPackageClass = true;

                // Marks the device as cleaning. The PUT and POST handlers check this mark and
                // answer 503 while it is set.
                CleaningStorageHolder.registerCleaningStorage(rip, query.getStorage());
            }

            // response
            localStorageDevice.setStorageDeviceId(query.getStorage().getDevId());

            // The response is built from the query's storage, which still holds the values from
            // before the deletion.
            localStorageDevice.setModel(StorageModelUtil.getModelName(query.getStorage().getModel(), query.getStorage()
                .getVendorType(), query.getStorage().getLicensePPIds()));

            localStorageDevice.setSerialNumber(query.getStorage().getSerialNumber());

            // Permission, target REST version and external module version caches are each cleared
            // for this device ID.
            StoragePermissionStore.getInstance().discard(query.getStorage());
            TargetRestVersionChecker.getInstance().clearCachedTargetRestVersion(query.getStorage().getDevId());
            ExternalModuleVersionCache.getInstance().releaseCache(query.getStorage().getDevId());
        } finally {
            // Runs even when a step after unregistration threw, so subscriber-receive rows are
            // cleaned and listeners are told of the deletion.
            if (shouldExecuteUpperPackageClass) {
                try {
                    // A database error during this cleanup is logged with its stack trace and does
                    // not replace the original outcome.
                    SubscribeRegisterDbUtils.cleanSubscriberReceiveEntity(rip.getDbCtrl(), query.getStorage().getUk());
                } catch (DbException e) {
                    String stackTrace = ExceptionUtils.getStackTrace(e);
                    LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                    logger.put(METHOD_NAME, traceMsg);
                }

                // Notify upper packages.
                executeUpperPackageClass(AllowMethod.DELETE, query.getStorage());
            }

            logger.endMethod(METHOD_NAME);
        }
        return new HttpResult<LocalStorageDevice>(200, localStorageDevice);
    }

    /**
     * Light builder for the collection GET. It uses only database values and never makes a remote
     * call.
     */
    private LocalStorageDevice createDkcInfoObjects(StorageEntity se) {
        LocalStorageDevice storage = new LocalStorageDevice();
        storage.setStorageDeviceId(se.getDevId());

        storage.setModel(StorageModelUtil.getModelName(se.getModel(), se.getVendorType(), se.getLicensePPIds()));

        storage.setSerialNumber(se.getSerialNumber());

        // SVP-less series report both controller IPs, plus targetCtl only when the product type is
        // HCS_REST. Other series report only the SVP IP from GetLocalStorageLogic.getSvpIp.
        if (se.getModel().getSeries().isSvpLess()) {
            storage.setCtl1Ip(se.getGum1Ip());
            storage.setCtl2Ip(se.getGum2Ip());
            CommonEnvironmentHolder commonEnvironmen = CommonEnvironmentHolder.getInstance();
            if (ProductType.HCS_REST == commonEnvironmen.getEnv().getProductType()) {
                storage.setTargetCtl(se.getTargetCtl());
            }
        } else {
            storage.setSvpIp(GetLocalStorageLogic.getSvpIp(se));
        }

        return storage;
    }

    /**
     * add hiddenVendorInfo.
     *
     * @param storage LocalStorageDevice
     * @param se StorageEntity
     * @return LocalStorageDevice
     */
    private LocalStorageDevice addHiddenVendorInfo(LocalStorageDevice storage, StorageEntity se) {
        // With a null vendor type both hidden fields are left unset and the object is returned
        // unchanged.
        if (se.getVendorType() != null) {
            storage.setInternalVendorType(se.getVendorType().getVendorType());
            storage.setInternalConfigType(se.getVendorType().getConfigType());
        }

        return storage;
    }

    /**
     * 検索条件の情報、およびDBに保持されている情報を元に回答用の応答オブジェクトを生成する.
     *
     * @param query 検索条件を保持するクエリ
     * @param entity ストレージのDBエンティティ情報
     * @return 回答用の応答オブジェクト
     */
    public static LocalStorageDevice createStorageDeviceObject(RestQuery query, StorageEntity entity) {

        // Starts from the full single-device view, then adds the communication modes.
        LocalStorageDevice storage = createDkcInfoObject(query, entity);
        List<CommunicationMode> communicationModeList = new ArrayList<CommunicationMode>();
        // Mode 1 is always added, even when it is null. Mode 2 is added only when it is non-null.
        // A device with one mode gives a list of size 1.
        communicationModeList.add(createCommunicationMode(entity, entity.getCommunicationMode1()));
        if (entity.getCommunicationMode2() != null) {
            communicationModeList.add(createCommunicationMode(entity, entity.getCommunicationMode2()));
        }
        storage.setCommunicationModes(communicationModeList);

        return storage;
    }

    /**
     * 通信モード情報を回答用の応答オブジェクトを生成する.
     *
     * @param se ストレージのDBエンティティ情報
     * @param communicationModeName 通信モード種別
     * @return 回答用の応答オブジェクト
     */
    public static CommunicationMode createCommunicationMode(StorageEntity se, String communicationModeName) {

        CommunicationMode communicationMode = new CommunicationMode();
        communicationMode.setCommunicationMode(communicationModeName);

        // Proxy entries are attached only for PROXYMODE. Other mode names yield an object with
        // just the mode name and no proxies.
        if (CommunicationModeEnum.PROXYMODE.name().equals(communicationModeName)) {
            List<Proxy> proxyList = new ArrayList<Proxy>();

            // Proxy 1 is always listed, even if its IP is null.
            Proxy proxy1 = new Proxy();
            proxy1.setProxyIp(se.getProxy1Ip());
            proxy1.setProxyPort(se.getProxy1Port());
            proxyList.add(proxy1);

            // Proxies 2 and 3 are each added when their own IP is non-null. The checks are
            // independent, so proxy 3 can appear without proxy 2.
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

            communicationMode.setProxies(proxyList);
        }

        return communicationMode;
    }

    /**
     * ストレージの情報オブジェクトを生成する.
     *
     * @param query クエリ
     * @param storageEntity ストレージ・エンティティ
     * @return LocalStorageDevice ストレージの情報オブジェクト
     */
    public static LocalStorageDevice createDkcInfoObject(RestQuery query, StorageEntity storageEntity) {
        // Used as the log label when the PF REST lookup below fails.
        final String METHOD_NAME = "createDkcInfoObject";

        ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();

        LocalStorageDevice storage = new LocalStorageDevice();

        storage.setStorageDeviceId(storageEntity.getDevId());
        storage.setModel(StorageModelUtil.getModelName(storageEntity.getModel(), storageEntity.getVendorType(),
            storageEntity.getLicensePPIds()));
        storage.setSerialNumber(storageEntity.getSerialNumber());
        // Controller IPs are set only when the device does not have multiple nodes.
        if (!analyzer.hasMultiNodes(storageEntity)) {
            storage.setCtl1Ip(storageEntity.getGum1Ip());
            storage.setCtl2Ip(storageEntity.getGum2Ip());
        }
        // Computed once, because both the SVP address block and the cipher-proxy block use it.
        boolean usesSvp = analyzer.isSvpLessUsesSVP(storageEntity);
        // Devices that do not allow SVP-less operation report the SVP IP and RMI port. SVP-less
        // devices that use an SVP report the cooperating SVP IP, RMI port and HTTPS port instead.
        // The usesSvp flag itself is exposed only on HCS_REST.
        if (!analyzer.allowsSvpLess(storageEntity)) {
            storage.setSvpIp(GetLocalStorageLogic.getSvpIp(storageEntity));
            storage.setRmiPort(storageEntity.getRmiPort());
        } else {
            if (usesSvp) {
                storage.setSvpIp(storageEntity.getCooperatingSvpIp());
                storage.setRmiPort(storageEntity.getRmiPort());

                storage.setMappWebServerHttpsPort(storageEntity.getCooperatingMappWebServerHttpsPort());
            }
            if (analyzer.isSpecifiedProductType(ProductType.HCS_REST)) {
                storage.setUsesSvp(usesSvp);
            }
        }

        String cipherMode = storageEntity.getCipherMode();
        StorageSeries series = storageEntity.getModel().getSeries();
        // Cipher fields are filled only for series released on or after R800, by release date.
        // Earlier series return no isSecure and no protocol.
        if (analyzer.compareReleaseDate(series, StorageSeries.R800) >= 0) {
            // For HM800 on HCS_REST this sets the stored HTTPS port, and may overwrite the
            // cooperating port set above for SVP-less devices that use an SVP.
            if (analyzer.isSpecifiedProductType(ProductType.HCS_REST) && series == StorageSeries.HM800) {
                storage.setMappWebServerHttpsPort(storageEntity.getMappWebServerHttpsPort());
            }
            // A cipher mode matching neither CIPHER nor PLAIN leaves isSecure unset.
            if (CipherMode.CIPHER.getDisplayName().equals(cipherMode)) {
                storage.setIsSecure(CipherMode.CIPHER.getIsSecure());
                // The protocol is reported only when PF cipher mode setting is allowed for the
                // device. The PROXY path asks PF REST for it, and the RM path is always DTLS.
                if (ModifyLocalStorageUtil.allowsPfCipherModeSetting(storageEntity)) {
                    if (CipherPath.PROXY.getDisplayName().equalsIgnoreCase(storageEntity.getCipherPath())) {
                        // The endpoint is the cooperating SVP and its port when the device uses an
                        // SVP, and the device's own SVP IP and HTTPS port otherwise.
                        String svpIp = null;
                        Integer mappWebServerHttpsPort = null;
                        if (usesSvp) {
                            svpIp = storageEntity.getCooperatingSvpIp();
                            mappWebServerHttpsPort = storageEntity.getCooperatingMappWebServerHttpsPort();
                        } else {
                            svpIp = storageEntity.getSvpIp();
                            mappWebServerHttpsPort = storageEntity.getMappWebServerHttpsPort();
                        }
                        try {
                            LocalStorageDevice pfStorage = null;
                            // The endpoint is queried only if it offers the "CIPHER_PROXY_HM800"
                            // function, with a limit of 60000. Otherwise the protocol stays unset
                            // and no error is raised.
                            if (RestVersionUtil.isAvailableFunction("CIPHER_PROXY_HM800", svpIp,
                                mappWebServerHttpsPort, 60000)) {
                                RestLocalStorageClient client = new RestLocalStorageClient(storageEntity);
                                // Uses the caller's credentials from the query, so this path needs
                                // a query that carries an authentication.
                                pfStorage = client.getLocalStorage(svpIp, mappWebServerHttpsPort,
                                    storageEntity.getDevId(),
                                    query.getAuthentication().getUserId(),
                                    query.getAuthentication().getUserPassword());

                                // isSecure false maps to SSL_TLS and true maps to DTLS_SVP. A null
                                // isSecure leaves the protocol unset.
                                if (Boolean.FALSE.equals(pfStorage.getIsSecure())) {
                                    storage.setLanConnectionProtocol(LanConnectionProtocolEnum.SSL_TLS
                                        .getDisplayName());
                                } else if (Boolean.TRUE.equals(pfStorage.getIsSecure())) {
                                    storage.setLanConnectionProtocol(LanConnectionProtocolEnum.DTLS_SVP
                                        .getDisplayName());
                                }
                            }
                        } catch (RipException e) {
                            // A failed lookup is logged as a maintenance warning, and the protocol
                            // is reported as "Unknown" instead of failing the whole GET.
                            LogMsg traceMsg = RipMessage.get().TRACE_MAINTENANCE_WARN(e.toString());
                            logger.put(METHOD_NAME, traceMsg);
                            storage.setLanConnectionProtocol("Unknown");
                        }
                    } else if (CipherPath.RM.getDisplayName().equalsIgnoreCase(storageEntity.getCipherPath())) {
                        storage.setLanConnectionProtocol(LanConnectionProtocolEnum.DTLS.getDisplayName());
                    }
                }
            } else if (CipherMode.PLAIN.getDisplayName().equals(cipherMode)) {
                // PLAIN sets only isSecure and no protocol.
                storage.setIsSecure(CipherMode.PLAIN.getIsSecure());
            }
        }

        return storage;
    }

    @Override
    protected void registerValidationManager() {
        // Replaces the default manager with a LocalStorageDeviceValidationManager for this
        // resource type.
        this.validationManager = new LocalStorageDeviceValidationManager(resourceType);
    }
}
