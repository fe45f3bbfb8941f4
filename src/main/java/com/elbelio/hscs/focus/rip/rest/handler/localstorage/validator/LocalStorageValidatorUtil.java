/*
 * Holds static checks shared by the local storage validators. Each reads the LocalStorageDevice
 * body or query model from a RestQuery and rejects bad input with an HTTP 400 RestException. Most
 * body errors go through throwValidateException, which wraps the specific message in a generic
 * invalid-body message; the x700 isSecure and GET checks throw their message directly instead. The
 * 700-series methods do nothing for other series, and the non-root mode entry points do nothing
 * unless the environment enables that mode. The last three helpers are package-private for the
 * validators in this package.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.enums.LanConnectionProtocolEnum;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;
import com.elbelio.hscs.focus.rip.rest.query.v1.LocalStorageDeviceQueryModel;

import java.net.HttpURLConnection;
import java.util.Locale;

public class LocalStorageValidatorUtil {

    /**
     * Rules apply only when changeNotificationSetting carries mappWebServerHttpsPort. That port
     * must be in range, must equal any top-level mappWebServerHttpsPort, and isNotifiable must be
     * true. For example, a top-level 443 with a nested 8443 fails as an invalid combination, and a
     * nested 8443 alone with isNotifiable null also fails.
     */
    public static void validateChangeNotificationSetting(ValidationInfo validationInfo) throws RestException {
        RestQuery query = validationInfo.getRestQuery();
        LocalStorageDevice bodyParam = (LocalStorageDevice) query.getBodyRootModel();

        // changeNotificationSetting.mappWebServerHttpsPort
        if (bodyParam.getChangeNotificationSetting() != null) {
            if (bodyParam.getChangeNotificationSetting().getMappWebServerHttpsPort() != null) {
                ValidatorUtil.validatePortRange(bodyParam.getChangeNotificationSetting().getMappWebServerHttpsPort(),
                    validationInfo.getRestQuery().getContext(), "mappWebServerHttpsPort");

                // "mappWebServerHttpsPort" == "changeNotificationSetting.mappWebServerHttpsPort"
                if (bodyParam.getMappWebServerHttpsPort() != null && !bodyParam.getMappWebServerHttpsPort()
                        .equals(bodyParam.getChangeNotificationSetting().getMappWebServerHttpsPort())) {
                    LogMsg bodyInputMsg = RipMessage.get().REST_HANDLER_JOB_INVALID_VALUE_COMBINATION(
                        "mappWebServerHttpsPort", bodyParam.getMappWebServerHttpsPort().toString(),
                        "mappWebServerHttpsPort",
                        bodyParam.getChangeNotificationSetting().getMappWebServerHttpsPort().toString());
                    throwValidateException(bodyInputMsg, validationInfo.getRestQuery());
                }

                // A null isNotifiable counts as not notifiable, so setting the nested port
                // requires notifications to be enabled explicitly.
                if (bodyParam.getChangeNotificationSetting().getIsNotifiable() == null
                        || !bodyParam.getChangeNotificationSetting().getIsNotifiable()) {
                    LogMsg bodyInputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                    throwValidateException(bodyInputMsg, validationInfo.getRestQuery());
                }
            }
        }

    }

    /**
     * Nothing is checked for storage that ArchitectureAnalyzer reports as SVP-less using an SVP.
     * Otherwise the top-level port is range-checked. A lanConnectionProtocol is accepted only for
     * HM800 models, only with isSecure explicitly true, and only with a value listed by
     * LanConnectionProtocolEnum. The checks run in that order, so the first failing one decides
     * the message.
     */
    public static void validateForHM800CipherProxy(RestQuery query, StorageEntity storage) throws RestException {
        LocalStorageDevice bodyParam = (LocalStorageDevice) query.getBodyRootModel();
        String lanConnectionProtocol = bodyParam.getLanConnectionProtocol();

        if (ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(storage)) {
            return;
        }

        // mappweb server http port
        if (bodyParam.getMappWebServerHttpsPort() != null) {
            ValidatorUtil.validatePortRange(bodyParam.getMappWebServerHttpsPort(),
                query.getContext(), "mappWebServerHttpsPort");
        }

        // LanConnectionProtocol
        if (lanConnectionProtocol != null) {
            if (!StorageModelUtil.checkIsHM800Storage(storage.getModel())) {
                LogMsg invalidValueMsg = RipMessage.get()
                        .REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE("lanConnectionProtocol",
                            storage.getDevId());
                throwValidateException(invalidValueMsg, query);
            }

            // Boolean.TRUE.equals treats a missing isSecure like false, and the message then shows
            // the string null.
            if (!Boolean.TRUE.equals(bodyParam.getIsSecure())) {
                LogMsg invalidValueMsg = RipMessage.get().REST_HANDLER_JOB_INVALID_VALUE_COMBINATION("isSecure",
                    String.valueOf(bodyParam.getIsSecure()), "lanConnectionProtocol", lanConnectionProtocol);
                throwValidateException(invalidValueMsg, query);
            }

            // The body value is upper-cased with Locale.ENGLISH before the lookup, so the result
            // does not depend on the server's default locale.
            if (!LanConnectionProtocolEnum.getLanConnectionProtocolStrings()
                    .contains(lanConnectionProtocol.toUpperCase(Locale.ENGLISH))) {
                LogMsg invalidValueMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE("lanConnectionProtocol",
                    lanConnectionProtocol);
                throwValidateException(invalidValueMsg, query);
            }
        }
    }

    /**
     * check request parameter for x700 on post.
     * @param query
     * @param storageEntity
     * @throws RestException
     */
    public static void validateFor700SeriesPost(RestQuery query, StorageEntity storageEntity)
            throws RestException {

        // R700 and HM700 refuse isSecure true and any mappWebServerHttpsPort, while a false or
        // null isSecure passes. In this POST variant the isSecure message omits the device id and
        // is thrown without the invalid-body wrapper.
        if ((storageEntity.getModel().getSeries() == StorageSeries.R700)
            || (storageEntity.getModel().getSeries() == StorageSeries.HM700)) {
            LocalStorageDevice bodyParam = (LocalStorageDevice) query.getBodyRootModel();

            if (bodyParam.getIsSecure() != null) {
                if (bodyParam.getIsSecure()) {
                    LogMsg bodyInputMsg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE_WITHOUT_DEVICEID(
                        "isSecure");
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, bodyInputMsg);
                }
            }
            validateMappWebServerHttpsPort(query, storageEntity, bodyParam);
        }
    }

    /**
     * check request parameter for x700 on put.
     * @param query
     * @param storageEntity
     * @throws RestException
     */
    public static void validateFor700SeriesPut(RestQuery query, StorageEntity storageEntity) throws RestException {
        
        // This applies the same rules as the POST variant, but the isSecure message names the
        // registered device id.
        if ((storageEntity.getModel().getSeries() == StorageSeries.R700) 
            || (storageEntity.getModel().getSeries() == StorageSeries.HM700)) {
            LocalStorageDevice bodyParam = (LocalStorageDevice) query.getBodyRootModel();
    
            if (bodyParam.getIsSecure() != null) {
                if (bodyParam.getIsSecure()) {
                    LogMsg bodyInputMsg = RipMessage.get()
                            .REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE("isSecure", storageEntity.getDevId());
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, bodyInputMsg);
                }
            }
            validateMappWebServerHttpsPort(query, storageEntity, bodyParam);
        }
    }

    public static void validateFor700SeriesGet(RestQuery rest) throws RestException {
        // For x700 storage, a detailInfoType of version in any letter case is refused. Other
        // values and other models pass here.
        if (StorageModelUtil.checkIsX700Storage(rest.getStorage().getModel())) {
            LocalStorageDeviceQueryModel query = (LocalStorageDeviceQueryModel) rest.getQueryModel();
            if ("version".equalsIgnoreCase(query.getDetailInfoType())) {
                LogMsg msg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE(
                    "detailInfoType", query.getDetailInfoType(), rest.getStorage().getDevId());
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }
        }
    }
    
    /**
     * Any value counts as unsupported, including one that would be a valid port. The callers run
     * this only for 700-series storage.
     */
    private static void validateMappWebServerHttpsPort(RestQuery query, StorageEntity storageEntity,
        LocalStorageDevice bodyParam) throws RestException {
        if (bodyParam.getMappWebServerHttpsPort() != null) {
            LogMsg bodyInputMsg = RipMessage.get()
                .REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE("mappWebServerHttpsPort",
                    storageEntity.getDevId());
            throwValidateException(bodyInputMsg, query);
        }
    }

    /**
     * Validate rest request which meets non-root mode scene for specific storage(700/800 series).
     * 1. Register 700 series is not permitted
     * 2. Register 800R/HM the parameter is not isSecure 'false', and for 800HM not lanConnectionProtocol 'dtls'
     * 3. Register 800R the parameter model is not permitted unless cipher proxy is enabled
     *
     */
    public static void validateForNonRootModePost(RestQuery query, StorageEntity storageEntity)
            throws RestException {

        // With non-root mode disabled no check runs. Otherwise x700 storage is refused outright,
        // and then the x800 rules apply.
        if (!CommonEnvironmentHolder.getInstance().getEnv().isEnableNonRootMode()) {
            return;
    }

        validateRequestBodyForNonRootMode(query, storageEntity);
        validateX800StorageForNonRootMode(query, storageEntity);
    }

    /**
     * Validate rest request which meets non-root mode scene for specific storage(800 series).
     * 1. Update 800R/HM the parameter is not isSecure 'false', and for 800HM not lanConnectionProtocol 'dtls'
     * 2. Update 800R the parameter model is not permitted unless cipher proxy is enabled
     *
     */
    public static void validateForNonRootModePut(RestQuery query, StorageEntity storageEntity)
            throws RestException {

        // PUT skips the x700 refusal and applies only the x800 rules.
        if (!CommonEnvironmentHolder.getInstance().getEnv().isEnableNonRootMode()) {
            return;
    }

        validateX800StorageForNonRootMode(query, storageEntity);
    }

    private static void validateRequestBodyForNonRootMode(RestQuery query, StorageEntity storageEntity)
            throws RestException {
        LocalStorageDevice bodyParam = (LocalStorageDevice) query.getBodyRootModel();
        // The refusal depends only on the storage model. The body's model value, possibly null, is
        // only quoted in the message.
        if (StorageModelUtil.checkIsX700Storage(storageEntity.getModel())) {
            LogMsg invalidValueMsg = RipMessage.get().REST_NON_ROOT_STORAGE_OPERATION_UNSUPPORTED(
                "model", bodyParam.getModel());
            throwValidateException(invalidValueMsg, query);
        }
    }

    private static void validateX800StorageForNonRootMode(RestQuery query, StorageEntity storageEntity)
            throws RestException {

        if (StorageModelUtil.checkIsX800Storage(storageEntity.getModel())) {

            LocalStorageDevice bodyParam = (LocalStorageDevice) query.getBodyRootModel();

            // Only an explicit false is refused. A null value passes, which also keeps the
            // toString call from running on null.
            if (Boolean.FALSE.equals(bodyParam.getIsSecure())) {
                LogMsg invalidValueMsg = RipMessage.get().REST_NON_ROOT_STORAGE_OPERATION_UNSUPPORTED(
                    "isSecure", bodyParam.getIsSecure().toString());
                throwValidateException(invalidValueMsg, query);
            }

            // equalsIgnoreCase returns false for a null protocol, so an absent protocol passes.
            // The else-if branch matters only for R800, since one storage cannot be both series.
            // For R800, a model value in the body is refused unless the cipher proxy is enabled in
            // the REST config.
            if (storageEntity.getModel().getSeries() == StorageSeries.HM800
                && LanConnectionProtocolEnum.DTLS.getDisplayName().equalsIgnoreCase(
                    bodyParam.getLanConnectionProtocol())) {
                LogMsg invalidValueMsg = RipMessage.get().REST_NON_ROOT_STORAGE_OPERATION_UNSUPPORTED(
                    "lanConnectionProtocol", bodyParam.getLanConnectionProtocol());
                throwValidateException(invalidValueMsg, query);
            } else if (storageEntity.getModel().getSeries() == StorageSeries.R800
                && bodyParam.getModel() != null) {
                if (!RestConfigHolder.getConfig().getRestEnv().getCipherProxyEnabled()) {
                    LogMsg invalidValueMsg = RipMessage.get().REST_NON_ROOT_STORAGE_OPERATION_UNSUPPORTED(
                        "model", bodyParam.getModel());
                    throwValidateException(invalidValueMsg, query);
                }
            }

        }
    }

    /**
     * Renders the specific message through ErrorUtil with the request context, embeds it in the
     * generic invalid-request-body message, and throws the result as HTTP 400.
     */
    static void throwValidateException(LogMsg bodyInputMsg, RestQuery query) throws RestException {
        LogMsg msg = RipMessage.get()
            .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(bodyInputMsg, query.getContext()));
        throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
    }

    // detailInfoType must be "version" for a single object, "hiddenVendorInfo" for the list
    static boolean validateDetailInfoType(RequestData requestData) {
        LocalStorageDeviceQueryModel queryModel = (LocalStorageDeviceQueryModel) requestData.getQueryModel();
        // An absent detailInfoType is always valid. For example, a list request with
        // detailInfoType=VERSION yields false, while the same value on a single object, identified
        // by a non-null object id, yields true.
        if (queryModel.getDetailInfoType() == null) {
            return true;
        } else {
            String queryDetailInfo = requestData.getObjectId() != null ? "version" : "hiddenVendorInfo";
            return queryDetailInfo.equalsIgnoreCase(queryModel.getDetailInfoType());
        }
    }

    /**
     * This method returns the exception rather than throwing it, so the caller must throw it. The
     * message reports an invalid character for the named query parameter.
     */
    static RestException createInvalidQueryParamException(String paramName, String value) {
        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(paramName, value);
        return new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
    }
}
