/*
 * Serves the REST resource holding a per-host performance limit on one LDEV, keyed by an LDEV ID
 * plus either a host WWN or an iSCSI name. Each handler first calls
 * SpmLdevWwnIscsiUtil.validateStorageModel, then opens a general channel and checks the controller
 * micro version before any lookup. Reads run synchronously through the shared
 * GetSpmLdevWwnIscsiLogic instance. POST, PUT and DELETE first check existence on that channel,
 * then return a configured job wrapped in an AsyncHttpResult. Both existsObjectId overloads reduce
 * to the same single-object lookup, where a null result means absent.
 */
package com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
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
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.logic.CreateSpmLdevWwnIscsiJob;
import com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.logic.DeleteSpmLdevWwnIscsiJob;
import com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.logic.GetSpmLdevWwnIscsiLogic;
import com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.logic.ModifySpmLdevWwnIscsiJob;
import com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.logic.SpmLdevWwnIscsiTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.validator.SpmLdevWwnIscsiValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.validator.SpmLdevWwnIscsiValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.SpmLdevWwnIscsi;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SpmLdevWwnIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.SpmLdevWwnIscsiQueryModel;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * This class is handler of SpmLdevWwnIscsi(Performance Control Setting by Host).
 * This handler has handle method of SpmLdevWwnIscsi resource.
 */
public class SpmLdevWwnIscsiHandler extends DefaultObjectHandler {

    // constants definition
    private static final String SERVER_PRIORITY_MANAGER = "Server Priority Manager"; //$NON-NLS-1$
    /**
     * These two constants name the function in not-found and conflict messages:
     * SERVER_PRIORITY_MANAGER when the storage vendor type is one of the two vendor types the
     * handlers test, PERFORMANCE_CONTROL for every other vendor type.
     */
    private static final String PERFORMANCE_CONTROL = "Performance Control"; //$NON-NLS-1$

    // variable definition ****************
    /**
     * Logger of this class.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SpmLdevWwnIscsiHandler.class);
    /**
     * logic to get SpmLdevWwnIscsi object.
     */
    private GetSpmLdevWwnIscsiLogic logic;

    // method definition ******************
    /**
     * Constructor of this class.
     * <BR>
     * {@link DefaultObjectHandler} is called with the SpmLdevWwnIscsi resource definition.
     * <BR>
     * Binds the allowed methods, the validator and the lock settings.
     * @param manager An RipManagerContext instance of Rip manager.
     */
    public SpmLdevWwnIscsiHandler(RipManagerContext manager) {
        // The superclass receives the resource definition; the resourceType, rip and
        // validationManager fields used later in this class come from DefaultObjectHandler.
        super(RestResourceDef.Objects.SpmLdevWwnIscsi, manager);

        // SpmLdevWwnIscsi Resource
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.PUT, AllowMethod.DELETE);
        // Together with the line above, a single object accepts GET, PUT and DELETE while the
        // collection accepts GET and POST, so creation goes only through the collection URI and
        // update or removal only through an object ID.
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);

        // Query Model Validator
        validationManager.registerValidator(
                new ValidatorTypeInfo(SpmLdevWwnIscsiHandler.class, resourceType), new SpmLdevWwnIscsiValidator());

        // perform exclusive control
        enableLock(AllowMethod.POST, AllowMethod.DELETE, AllowMethod.PUT);

        // create instance of logic
        logic = new GetSpmLdevWwnIscsiLogic();
    }

    /**
     * Handle single-instance GET method.
     * @param query The query.
     * @return An HttpResult instance.
     * @exception RipException Failed to handle GET method.
     */
    @Override
    public HttpResult<SpmLdevWwnIscsi> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        Object[] logParam = new Object[] {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // check model restrictions
        SpmLdevWwnIscsiUtil.validateStorageModel(query);

        // The storage model check runs before the channel opens, so X700 storage is rejected with
        // 412 Precondition Failed without opening a channel.
        Authentication auth = query.getAuthentication();
        // The try-with-resources closes the channel both on a normal return and when a
        // RestException leaves the block; the finally block then logs the method end.
        try (IChannel channel = RestUtil.openGeneralChannel(rip, auth)) {
            // The micro version check needs the open channel, so it runs inside the block;
            // SpmLdevWwnIscsiUtil compares the version against its per-series minimums (HM800
            // 83-03-2, R800 80-05).
            SpmLdevWwnIscsiUtil.validateMicroVersion(channel, query.getStorage());

            // The object ID model is decoded from the request URI, so the cast relies on this
            // handler's resource type.
            SpmLdevWwnIscsiObjectIdModel spmLdevWwnIscsiObjectIdModel =
                    (SpmLdevWwnIscsiObjectIdModel) query.getObjectIdModel();
            Integer ldevId = spmLdevWwnIscsiObjectIdModel.getLdevId();
            String wwnOrIscsiName = spmLdevWwnIscsiObjectIdModel.getWwnOrIscsiName();
            // The lookup uses the LDEV ID and the combined WWN-or-iSCSI-name key from the object
            // ID; a null result means no setting exists for that pair.
            SpmLdevWwnIscsi spmLdev = logic.getSpmLdevWwnIscsi(channel, ldevId, wwnOrIscsiName, auth);

            // A missing setting is reported as 404 rather than as an empty 200 response.
            if (spmLdev == null) {
                String productName;
                // The not-found message names the function by vendor type; the same selection is
                // repeated in the DELETE, POST and PUT handlers.
                if (query.getStorage().getVendorType().equals(VendorType.HITACHI_JP)
                        || query.getStorage().getVendorType().equals(VendorType.HITACHI_OVERSEA)) {
                    productName = SERVER_PRIORITY_MANAGER;
                } else {
                    productName = PERFORMANCE_CONTROL;
                }
                LogMsg msg = RipMessage.get().REST_SPM_LDEV_WWN_ISCSI_OBJECT_IS_NOT_EXIST(productName);
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }

            // On success the single model object is returned with 200 OK.
            return new HttpResult<SpmLdevWwnIscsi>(HttpURLConnection.HTTP_OK, spmLdev);
        } finally {
            logger.endMethod("handleSingleGetMethodSync");
        }
    }

    /**
     * Handle DELETE method.
     * @param query The query.
     * @return An AsyncHttpResult instance.
     * @exception RipException Failed to handle DELETE method.
     */
    @Override
    public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleDeleteMethodAsync";
        Object[] logParam = new Object[] {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // The object ID is read before any check because both the existence test and the job setup
        // need it.
        SpmLdevWwnIscsiObjectIdModel spmLdevWwnIscsiObjectIdModel =
                (SpmLdevWwnIscsiObjectIdModel) query.getObjectIdModel();

        // check model restrictions
        SpmLdevWwnIscsiUtil.validateStorageModel(query);

        Authentication auth = query.getAuthentication();
        // The channel serves only the checks below; it is closed when this method returns, before
        // the job runs.
        try (IChannel channel = RestUtil.openGeneralChannel(rip, auth);) {
            SpmLdevWwnIscsiUtil.validateMicroVersion(channel, query.getStorage());

            // Existence is checked before the job is built, so DELETE on a missing setting fails
            // synchronously with 404 and no job is queued.
            if (!existsObjectId(spmLdevWwnIscsiObjectIdModel, channel, auth)) {
                String productName;
                if (query.getStorage().getVendorType().equals(VendorType.HITACHI_JP)
                        || query.getStorage().getVendorType().equals(VendorType.HITACHI_OVERSEA)) {
                    productName = SERVER_PRIORITY_MANAGER;
                } else {
                    productName = PERFORMANCE_CONTROL;
                }

                LogMsg msg = RipMessage.get().REST_SPM_LDEV_WWN_ISCSI_OBJECT_IS_NOT_EXIST(productName);
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }

            // The job gets rip and auth rather than the channel, because the channel closes as
            // this block exits.
            DeleteSpmLdevWwnIscsiJob job = new DeleteSpmLdevWwnIscsiJob(resourceType, rip, auth, query);
            // The job is given the object ID model, which identifies the setting to remove.
            job.setup(spmLdevWwnIscsiObjectIdModel);
            logger.endMethod("handleDeleteMethodAsync");
            return new AsyncHttpResult(job);
        }
    }

    /**
     * Handle POST method.
     * @param query The query.
     * @return An AsyncHttpResult instance.
     * @exception RipException Failed to handle POST method.
     */
    @Override
    public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePostMethodAsync";
        Object[] logParam = new Object[] {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // check model restrictions
        SpmLdevWwnIscsiUtil.validateStorageModel(query);

        Authentication auth = query.getAuthentication();
        // The channel is used only for the micro version check and the duplicate check; the create
        // job receives rip, auth and the shared logic instead.
        try (IChannel channel = RestUtil.openGeneralChannel(rip, auth)) {
            SpmLdevWwnIscsiUtil.validateMicroVersion(channel, query.getStorage());

            // The request body carries the new setting, including which LDEV and host it targets.
            SpmLdevWwnIscsi spmLdev = (SpmLdevWwnIscsi) query.getBodyRootModel();

            // Set parameter to be used for object existence check
            Integer ldevId = spmLdev.getLdevId();
            String hostWwn = spmLdev.getHostWwn();
            String iscsiName = spmLdev.getIscsiName();
            // Only one limit is carried into the template: if the body has an IOPS limit, any
            // transfer-rate limit is ignored. For example, iops 1000 with rate 200 yields iops
            // 1000 and rate null.
            Integer upperLimitForIops = null;
            Integer upperLimitForTransferRate = null;
            if (spmLdev.getUpperLimitForIops() != null) {
                upperLimitForIops = spmLdev.getUpperLimitForIops();
            } else if (spmLdev.getUpperLimitForTransferRate() != null) {
                upperLimitForTransferRate = spmLdev.getUpperLimitForTransferRate();
            }
            // The lookup key prefers the host WWN over the iSCSI name; if both are null the key
            // stays null. The template below still receives both fields exactly as given in the
            // body.
            String wwnOrIscsiName = null;
            if (hostWwn != null) {
                wwnOrIscsiName = hostWwn;
            } else if (iscsiName != null) {
                wwnOrIscsiName = iscsiName;
            }

            // A 404 from the lookup means something named in the body does not exist, so it is
            // reported as an invalid request body. The original exception is kept as the cause.
            boolean isExistsObjectId = false;
            try {
                isExistsObjectId = existsObjectId(ldevId, wwnOrIscsiName, channel, auth);
            } catch (RestException e) {
                if (HttpURLConnection.HTTP_NOT_FOUND == e.getStatusCode()) {
                    logger.put(METHOD_NAME, e.getMsg());
                    LogMsg msg =
                            RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                                    ErrorUtil.getMessage(e.getMsg(), query.getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg, e);
                } else {
                    // Any other status from the lookup is rethrown unchanged.
                    throw e;
                }
            }

            // An existing setting for the same LDEV and host yields 409 Conflict, so POST never
            // overwrites.
            if (isExistsObjectId) {
                String productName;
                if (query.getStorage().getVendorType().equals(VendorType.HITACHI_JP)
                        || query.getStorage().getVendorType().equals(VendorType.HITACHI_OVERSEA)) {
                    productName = SERVER_PRIORITY_MANAGER;
                } else {
                    productName = PERFORMANCE_CONTROL;
                }

                LogMsg msg = RipMessage.get().REST_SPM_LDEV_WWN_ISCSI_OBJECT_ALREADY_EXIST(productName);
                throw new RestException(HttpURLConnection.HTTP_CONFLICT, msg);
            }

            // The template carries the target and the single chosen limit to the create job;
            // whichever limit was not chosen stays null.
            SpmLdevWwnIscsiTemplate template = new SpmLdevWwnIscsiTemplate();
            template.setLdevId(ldevId);
            template.setHostWwn(hostWwn);
            template.setIscsiName(iscsiName);
            template.setUpperLimitForIops(upperLimitForIops);
            template.setUpperLimitForTransferRate(upperLimitForTransferRate);

            // The job shares this handler's logic instance, so it reads settings the same way the
            // GET handlers do.
            CreateSpmLdevWwnIscsiJob job = new CreateSpmLdevWwnIscsiJob(resourceType, rip, auth, query, logic);
            job.setup(template);

            return new AsyncHttpResult(job);
        } finally {
            // The end-of-method log runs even when the duplicate or not-found checks throw.
            logger.endMethod("handlePostMethodAsync");
        }
    }

    /**
     * Handle PUT method.
     * @param query The query.
     * @return An AsyncHttpResult instance.
     * @exception RipException Failed to handle PUT method.
     */
    @Override
    public AsyncHttpResult handlePutMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePutMethodAsync";
        Object[] logParam = new Object[] {"query=" + query};

        // check model restrictions
        SpmLdevWwnIscsiUtil.validateStorageModel(query);

        logger.beginHandlerMethod(METHOD_NAME, logParam);

        Authentication auth = query.getAuthentication();
        // As in DELETE, the channel serves only the checks; the modify job is built from rip, auth
        // and the shared logic.
        try (IChannel channel = RestUtil.openGeneralChannel(rip, auth);) {
            SpmLdevWwnIscsiUtil.validateMicroVersion(channel, query.getStorage());

            SpmLdevWwnIscsiObjectIdModel spmLdevWwnIscsiObjectIdModel =
                    (SpmLdevWwnIscsiObjectIdModel) query.getObjectIdModel();

            // Check if objectId exists
            if (!existsObjectId(spmLdevWwnIscsiObjectIdModel, channel, auth)) {
                // A PUT on a missing setting fails synchronously with 404 and never creates a job.
                String productName;
                if (query.getStorage().getVendorType().equals(VendorType.HITACHI_JP)
                        || query.getStorage().getVendorType().equals(VendorType.HITACHI_OVERSEA)) {
                    productName = SERVER_PRIORITY_MANAGER;
                } else {
                    productName = PERFORMANCE_CONTROL;
                }

                LogMsg msg = RipMessage.get().REST_SPM_LDEV_WWN_ISCSI_OBJECT_IS_NOT_EXIST(productName);
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }

            // Get data of SpmLdevWwnIscsi as body
            SpmLdevWwnIscsi spmLdevWwnIscsi = (SpmLdevWwnIscsi) query.getBodyRootModel();

            // Set parameters for the modification template
            Integer ldevId = spmLdevWwnIscsiObjectIdModel.getLdevId();
            // For PUT, the host identity comes from the object ID, not from the body; the body
            // supplies only the new limits.
            String hostWwn = null;
            String iscsiName = null;
            // A key of exactly 16 hex digits, such as "0123456789abcdef", is treated as a host
            // WWN. Pattern.matches requires the whole string to match.
            if (Pattern.matches("[0-9a-fA-F]{16}", spmLdevWwnIscsiObjectIdModel.getWwnOrIscsiName())) { //$NON-NLS-1$
                hostWwn = spmLdevWwnIscsiObjectIdModel.getWwnOrIscsiName();
            } else {
                // Any other key that matches the iqn. or eui. form becomes the iSCSI name. A key
                // matching neither pattern leaves both hostWwn and iscsiName null in the template.
                final String ISCSI_NAME_REGEX = "iqn(\\.[.a-z0-9:-]{1,219})|eui(\\.[0-9a-fA-F]{16})"; //$NON-NLS-1$
                if (Pattern.matches(ISCSI_NAME_REGEX, spmLdevWwnIscsiObjectIdModel.getWwnOrIscsiName())) {
                    iscsiName = spmLdevWwnIscsiObjectIdModel.getWwnOrIscsiName();
                }
            }
            // As in POST, an IOPS limit in the body takes precedence, and the transfer-rate limit
            // is used only when IOPS is absent.
            Integer upperLimitForIops = null;
            Integer upperLimitForTransferRate = null;
            if (spmLdevWwnIscsi.getUpperLimitForIops() != null) {
                upperLimitForIops = spmLdevWwnIscsi.getUpperLimitForIops();
            } else {
                if (spmLdevWwnIscsi.getUpperLimitForTransferRate() != null) {
                    upperLimitForTransferRate = spmLdevWwnIscsi.getUpperLimitForTransferRate();
                }
            }

            // The LDEV ID comes from the object ID, so a PUT body cannot move the setting to
            // another LDEV.
            SpmLdevWwnIscsiTemplate template = new SpmLdevWwnIscsiTemplate();
            template.setLdevId(ldevId);
            template.setHostWwn(hostWwn);
            template.setIscsiName(iscsiName);
            template.setUpperLimitForIops(upperLimitForIops);
            template.setUpperLimitForTransferRate(upperLimitForTransferRate);

            // The modify job uses the same logic instance as the lookups above.
            ModifySpmLdevWwnIscsiJob job = new ModifySpmLdevWwnIscsiJob(resourceType, rip, auth, query, logic);
            job.setup(template);
            logger.endMethod("handlePutMethodAsync");
            return new AsyncHttpResult(job);
        }
    }

    /**
     * Handle collection GET method.
     * @param query The query.
     * @return An HttpResult instance.
     * @exception RipException Failed to handle GET method.
     */
    @Override
    public HttpResult<ResourceCollection<SpmLdevWwnIscsi>> handleCollectionGetMethodSync(RestQuery query)
            throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        Object[] logParam = new Object[] {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // check model restrictions
        SpmLdevWwnIscsiUtil.validateStorageModel(query);

        Authentication auth = query.getAuthentication();
        try (IChannel channel = RestUtil.openGeneralChannel(rip, auth)) {
            SpmLdevWwnIscsiUtil.validateMicroVersion(channel, query.getStorage());

            // get query parameters
            SpmLdevWwnIscsiQueryModel spmLdevWwnIscsiQueryModel =
                    (SpmLdevWwnIscsiQueryModel) query.getQueryModel();

            // Each of the three query parameters may be null; they are passed to the logic as
            // filters as given.
            Integer ldevId = spmLdevWwnIscsiQueryModel.getLdevId();
            String hostWwn = spmLdevWwnIscsiQueryModel.getHostWwn();
            String iscsiName = spmLdevWwnIscsiQueryModel.getIscsiName();
            List<SpmLdevWwnIscsi> spmLdev = new ArrayList<SpmLdevWwnIscsi>();

            // Supplying both hostWwn and iscsiName does not raise an error. The lookup is skipped
            // and the list stays empty, so the response is 200 with an empty collection.
            boolean isAvailableQueryType = true;
            if (hostWwn != null && iscsiName != null) {
                // cannot specify hostWwn and iscsiName at the same time
                isAvailableQueryType = false;
            }

            if (isAvailableQueryType) {
                spmLdev = logic.getSpmLdevWwnsIscsis(channel, ldevId, hostWwn, iscsiName, auth);
            }
            // The collection wraps whatever list results, including the empty list from a rejected
            // query combination.
            ResourceCollection<SpmLdevWwnIscsi> ret = new ResourceCollection<SpmLdevWwnIscsi>(spmLdev);

            return new HttpResult<ResourceCollection<SpmLdevWwnIscsi>>(HttpURLConnection.HTTP_OK, ret);
        } finally {
            logger.endMethod("handleCollectionGetMethodSync");
        }
    }

    /**
     * Register validation Manager.
     */
    @Override
    protected void registerValidationManager() {
        // Supplies the resource-specific validation manager whose registry the constructor adds
        // SpmLdevWwnIscsiValidator to.
        validationManager = new SpmLdevWwnIscsiValidationManager(resourceType);
    }

    /**
     * This API checks the existence of SPM setting by specifying objectId.
     * @param spmLdevWwnIscsiObjectIdModel Object ID Model of SpmLdevWwnIscsi Object.
     * @param channel A Raid Manager channel object.
     * @param auth The authentication information
     * @return boolean, true is exists, false is not exists.
     * @throws RipException Failed of existsObjectId API
     */
    private boolean existsObjectId(SpmLdevWwnIscsiObjectIdModel spmLdevWwnIscsiObjectIdModel, IChannel channel,
            Authentication auth) throws RipException {
        // The object ID is split into the same two keys that POST derives from the body, so both
        // paths share one lookup.
        Integer ldevId = spmLdevWwnIscsiObjectIdModel.getLdevId();
        String wwnOrIscsiName = spmLdevWwnIscsiObjectIdModel.getWwnOrIscsiName();
        if (existsObjectId(ldevId, wwnOrIscsiName, channel, auth)) {
            return true;
        }
        return false;
    }

    /**
     * This API checks the existence of SPM setting by specifying parameter.
     * @param ldevId Ldev ID.
     * @param wwnOrIscsiName a host WWN or iSCSI name.
     * @param channel A Raid Manager channel object.
     * @param auth The authentication information
     * @return boolean, true is exists, false is not exists.
     * @throws RipException Failed of existsObjectId API
     */
    private boolean existsObjectId(Integer ldevId, String wwnOrIscsiName, IChannel channel, Authentication auth)
            throws RipException {
        // A non-null lookup result counts as existing. Exceptions from the lookup propagate, which
        // lets POST turn a 404 into a bad-request error.
        SpmLdevWwnIscsi checkSpmLdev = logic.getSpmLdevWwnIscsi(channel, ldevId, wwnOrIscsiName, auth);
        if (checkSpmLdev != null) {
            return true;
        }
        return false;
    }

}
