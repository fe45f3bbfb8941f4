/*
 * Serves the change-notification settings of a storage: GET on a single receiver or on the
 * collection, POST to register, and DELETE by receiver id. Every handler first answers 404 unless
 * the environment's product type is HCS_REST, and POST and DELETE also require security-admin view
 * permission, otherwise 403. Each handler obtains a SubscribeRegisterBase from
 * SubscribeRegisterFactory for the caller's authentication and calls getPublisher, addPublisher or
 * removePublisher with a port. For HM800 storages in the GET handlers, and always in DELETE, that
 * port comes from SubscribeRegisterUtils.getPfPort. After registering, POST also reports the
 * storage to UpperPackageClassListenerService. Request checks use a
 * ChangeNotificationSettingValidator registered on the validationManager that
 * registerValidationManager assigns.
 */
package com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.ObjectResource;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.SubscriberReceiveEntity;
import com.elbelio.hscs.focus.rip.dmn.upper.function.classlistener.UpperPackageClassListenerParam;
import com.elbelio.hscs.focus.rip.dmn.upper.function.classlistener.UpperPackageClassListenerService;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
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
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.SubscribeRegisterFactory;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.logic.base.SubscribeRegisterBase;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.util.SubscribeRegisterUtils;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.validator.ChangeNotificationSettingValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.validator.ChangeNotificationSettingValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.ChangeNotificationSetting;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ChangeNotificationSettingObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;

public class ChangeNotificationSettingHandler extends DefaultObjectHandler {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ChangeNotificationSettingHandler.class);

    /**
     * コンストラクタ。
     */
    public ChangeNotificationSettingHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.ChangeNotificationSettings, rip);
        // Single URIs accept GET and DELETE and the collection accepts GET and POST; DELETE and
        // POST are the ones marked as sync APIs.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.DELETE);
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);
        setSyncApi(NumOfInstance.SINGLE, AllowMethod.DELETE);
        setSyncApi(NumOfInstance.COLLECTION, AllowMethod.POST);
        // The validator is keyed by this handler class together with resourceType.
        validationManager.registerValidator(
                new ValidatorTypeInfo(ChangeNotificationSettingHandler.class, resourceType),
                new ChangeNotificationSettingValidator());
    }

    @Override
    public HttpResult<ChangeNotificationSetting> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        try {

            // For any other product type the request is answered as if the path did not exist,
            // with the request path in the message.
            if (CommonEnvironmentHolder.getInstance().getEnv().getProductType() != ProductType.HCS_REST) {
                LogMsg msg = RipMessage.get().FW_NOT_FOUND(query.getRequestData().getContext().getUriInfo().getPath().toString());
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }

            ChangeNotificationSettingObjectIdModel objectIdModel =
                    (ChangeNotificationSettingObjectIdModel) query.getObjectIdModel();
            String objectId = objectIdModel.getReceiverId();
            
            // The port stays null for non-HM800 series, so getPublisher is then called with null.
            Integer port = null;
            // The series is read from the authentication's storage, while the port lookup uses
            // query.getStorage().
            if (query.getAuthentication().getStorage().getModel().getSeries() == StorageSeries.HM800) {
                port = SubscribeRegisterUtils.getPfPort(rip.getDbCtrl(), query.getStorage());
            }

            SubscribeRegisterBase subscribeRegister = SubscribeRegisterFactory.createInstance(rip, query.getAuthentication());
            List<ChangeNotificationSetting> wkList = subscribeRegister.getPublisher(port);

            ChangeNotificationSetting result = null;
            // The receiver id is compared case-insensitively and the first match wins; for example
            // an id of "ABC" selects an entry whose receiver id is "abc".
            for (ChangeNotificationSetting wk : wkList) {
                if (objectId.equalsIgnoreCase(wk.getReceiverId())) {
                    result = wk;
                    break;
                }
            }
            // An id that matches no registered publisher gives 404 with
            // REST_PUBLISHER_NOTICE_IS_NOT_EXIST.
            if (result == null) {
                LogMsg msg = RipMessage.get().REST_PUBLISHER_NOTICE_IS_NOT_EXIST();
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }
            // The looked-up port is written into the result only for HM800; for other series the
            // value comes from getPublisher unchanged.
            if (query.getAuthentication().getStorage().getModel().getSeries() == StorageSeries.HM800) {
                result.setMappWebServerHttpsPort(port);
            }
            return new HttpResult<>(HttpURLConnection.HTTP_OK, result);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public HttpResult<ResourceCollection<ChangeNotificationSetting>> handleCollectionGetMethodSync(RestQuery query)
            throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        try {

            if (CommonEnvironmentHolder.getInstance().getEnv().getProductType() != ProductType.HCS_REST) {
                LogMsg msg = RipMessage.get().FW_NOT_FOUND(query.getRequestData().getContext().getUriInfo().getPath().toString());
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }
            
            Integer port = null;
            if (query.getAuthentication().getStorage().getModel().getSeries() == StorageSeries.HM800) {
                port = SubscribeRegisterUtils.getPfPort(rip.getDbCtrl(), query.getStorage());
            }

            SubscribeRegisterBase subscribeRegister = SubscribeRegisterFactory.createInstance(rip, query.getAuthentication());
            List<ChangeNotificationSetting> resultList = subscribeRegister.getPublisher(port);
            
            // The same port is copied into every entry of the list, so all HM800 entries report
            // one value.
            if (query.getAuthentication().getStorage().getModel().getSeries() == StorageSeries.HM800) {
                for (ChangeNotificationSetting changeNotification : resultList) {
                    changeNotification.setMappWebServerHttpsPort(port);
                }
            }

            ResourceCollection<ChangeNotificationSetting> ret = new ResourceCollection<>(resultList);
            return new HttpResult<>(HttpURLConnection.HTTP_OK, ret);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public HttpResult<ChangeNotificationSetting> handlePostMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePostMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        try {

            if (CommonEnvironmentHolder.getInstance().getEnv().getProductType() != ProductType.HCS_REST) {
                LogMsg msg = RipMessage.get().FW_NOT_FOUND(query.getRequestData().getContext().getUriInfo().getPath().toString());
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }

            // This check runs after the product-type check, so a caller on another product type
            // gets 404 even without the permission.
            if (!RestUserManagementUtils.hasSecurityAdminViewPermission(query.getAuthentication(), false, true)) {
                LogMsg msg = RipMessage.get().REST_NOT_FIND_USER_ROLE();
                throw new RestException(HttpURLConnection.HTTP_FORBIDDEN, msg);
            }

            ChangeNotificationSetting requestBody = (ChangeNotificationSetting) query.getBodyRootModel();

            // The port is chosen in order: the body's value if present, then the value stored on
            // the query's storage, then 443. For example, no body port and a stored 8443 gives
            // 8443, and neither present gives 443.
            int pfRestPort = 443;
            if (requestBody != null && requestBody.getMappWebServerHttpsPort() != null) {
                pfRestPort = requestBody.getMappWebServerHttpsPort();
            } else if (query.getStorage().getMappWebServerHttpsPort() != null) {
                pfRestPort = query.getStorage().getMappWebServerHttpsPort();
            }

            SubscribeRegisterBase subscribeRegister = SubscribeRegisterFactory.createInstance(rip, query.getAuthentication());
            // The number of returned entities decides the response shape further down.
            List<SubscriberReceiveEntity> subscriberReceiveList = subscribeRegister.addPublisher(pfRestPort);

            // The listener is told about a POST on a "storages" resource whose id is the storage's
            // devId.
            ObjectResource objectResource = new ObjectResource();
            objectResource.setObjectId(query.getStorage().getDevId());
            objectResource.setResourceType("storages");

            UpperPackageClassListenerParam param = new UpperPackageClassListenerParam();
            param.setMethod(AllowMethod.POST);
            param.setStorage(query.getStorage());
            param.setTagertObjectType("storages");
            param.setObjectResourceList(Arrays.asList(objectResource));
            // The listener runs before the entity count is checked, so it has already been called
            // when the count turns out to be neither 1 nor 2.
            UpperPackageClassListenerService.perform(param);

            ChangeNotificationSetting changeNotificationSetting = new ChangeNotificationSetting();
            // With one entity, its publisher id becomes the receiver id, and its ctl is copied
            // only for SVP-less models.
            if (subscriberReceiveList.size() == 1) {
                changeNotificationSetting.setReceiverId(subscriberReceiveList.get(0).getPublisherId());
                if (query.getStorage().getModel().isSvpLess()) {
                    changeNotificationSetting.setCtl(subscriberReceiveList.get(0).getCtl());
                }
            } else if (subscriberReceiveList.size() == 2) {
                changeNotificationSetting.setReceiverId(subscriberReceiveList.get(0).getPublisherId());
                changeNotificationSetting.setStandbyReceiverId(subscriberReceiveList.get(1).getPublisherId());
                changeNotificationSetting.setCtl(subscriberReceiveList.get(0).getCtl());
            } else {
                // Any other count, such as 0 or 3, logs the whole list with
                // TRACE_MAINTENANCE_ERROR before Assert.fail is called.
                LogMsg log = RipMessage.get().TRACE_MAINTENANCE_ERROR(subscriberReceiveList.toString());
                logger.put(METHOD_NAME, log);
                Assert.fail();
            }

            return new HttpResult<>(HttpURLConnection.HTTP_OK, changeNotificationSetting);

        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public HttpResult<ChangeNotificationSetting> handleDeleteMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleDeleteMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        try {

            if (CommonEnvironmentHolder.getInstance().getEnv().getProductType() != ProductType.HCS_REST) {
                LogMsg msg = RipMessage.get().FW_NOT_FOUND(query.getRequestData().getContext().getUriInfo().getPath().toString());
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }

            if (!RestUserManagementUtils.hasSecurityAdminViewPermission(query.getAuthentication(), false, true)) {
                LogMsg msg = RipMessage.get().REST_NOT_FIND_USER_ROLE();
                throw new RestException(HttpURLConnection.HTTP_FORBIDDEN, msg);
            }

            ChangeNotificationSettingObjectIdModel objectIdModel =
                    (ChangeNotificationSettingObjectIdModel) query.getObjectIdModel();
            String objectId = objectIdModel.getReceiverId();
            
            // Unlike the GET handlers, DELETE looks the port up whatever the storage series.
            Integer port = SubscribeRegisterUtils.getPfPort(rip.getDbCtrl(), query.getStorage());

            SubscribeRegisterBase subscribeRegister = SubscribeRegisterFactory.createInstance(rip, query.getAuthentication());
            // Removal is keyed by that port and the receiver id taken from the URI.
            subscribeRegister.removePublisher(port, objectId);

            // The response carries only the receiver id that was asked for.
            ChangeNotificationSetting changeNotificationSetting = new ChangeNotificationSetting();
            changeNotificationSetting.setReceiverId(objectId);

            return new HttpResult<>(HttpURLConnection.HTTP_OK, changeNotificationSetting);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected void registerValidationManager() {
        // Sets the field that the constructor registers ChangeNotificationSettingValidator on.
        validationManager = new ChangeNotificationSettingValidationManager(resourceType);
    }
}
