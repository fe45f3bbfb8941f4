/*
 * Validates external parity group REST requests by HTTP method, throwing a 400 RestException at
 * the first failed check. GET checks an optional object ID and the detailInfoType query parameter.
 * PUT checks the assign-clpr and disconnect actions. DELETE checks the object ID and the force
 * flag against the storage series. POST without an action name checks the body's ID and rejects
 * fields the storage model does not support. ID format and range checks are delegated to
 * ExternalParityGroupValidatorUtil.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.logic.ClprTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalParityGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ExternalParityGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.ExternalParityGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;
import com.elbelio.hscs.focus.rip.rest.utils.QueryParameterUtil;

import org.apache.commons.lang3.StringUtils;

public class ExternalParityGroupValidator implements IRestValidator {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExternalParityGroupValidator.class);

    /**
     * Compared case-insensitively with the request's method. The four blocks below are separate
     * ifs, but at most one can match a given method.
     */
    private static final String HTTP_METHOD_GET = "GET";

    private static final String HTTP_METHOD_PUT = "PUT";

    private static final String HTTP_METHOD_POST = "POST";

    private static final String HTTP_METHOD_DELETE = "DELETE";

    @Override
    public void validate(ValidationInfo validationInfo) throws RipException {
        final String METHOD_NAME = "validate";
        logger.beginMethod(METHOD_NAME);

        if (HTTP_METHOD_GET.equalsIgnoreCase(validationInfo.getRestQuery().getContext().getHttpMethod())) {
            ObjectIdModelBase objectBase = validationInfo.getRestQuery().getObjectIdModel();
            // The object ID model may be null, in which case only the query parameters are
            // checked. When present it must be an ExternalParityGroupObjectIdModel. A null ID
            // string passes, because validateExternalParityGroupInput accepts null.
            if (objectBase != null) {
                String externalParityGroupId = ((ExternalParityGroupObjectIdModel)objectBase).getExternalParityGroupId();
                if (!ExternalParityGroupValidatorUtil.validateExternalParityGroupInput(externalParityGroupId)) {
                    LogMsg externalParityGroupMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("externalParityGroupId", externalParityGroupId);
                    LogMsg msg = RipMessage.get()
                                              .REST_REQ_OBJECT_ID_INVALID_WITH_DETAIL(
                                                      externalParityGroupId, ErrorUtil.getMessage(externalParityGroupMsg,
                                                      validationInfo.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(400, msg);
                }
            }
            // The query model is cast without a null check, so a GET reaching here must carry an
            // ExternalParityGroupQueryModel.
            ExternalParityGroupQueryModel externalParityGroupQueryModel = (ExternalParityGroupQueryModel)validationInfo.getRestQuery().getQueryModel();
            String detailInfoType = externalParityGroupQueryModel.getDetailInfoType();
            // The duplicate check runs before the storage-support check, so a flagged
            // detailInfoType is rejected with 400 without consulting the storage.
            if (QueryParameterUtil.isDupulicatedQueryParameter(detailInfoType)) {
                LogMsg inputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("detailInfoType", detailInfoType);
                LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(inputMsg, validationInfo.getRestQuery().getContext()));
                throw new RestException(400, msg);
            }
            // Only a detailInfoType that ClassAndPairQueryUtil finds to hold a class parameter is
            // checked against what the target storage supports.
            if (ClassAndPairQueryUtil.hasClassQueryParameter(detailInfoType)) {
                ClassAndPairQueryUtil.checkSupportedStorage(validationInfo.getRestQuery(), "detailInfoType",
                        detailInfoType);
            }
        }

        if (HTTP_METHOD_PUT.equalsIgnoreCase(validationInfo.getRestQuery().getContext().getHttpMethod())) {
            // The action name selects the check. assign-clpr needs a clprId in its template
            // parameters, and disconnect needs a valid object ID. Any other PUT action passes
            // unchecked here.
            String actionName = validationInfo.getRestQuery().getRequestData().getActionName();
            if ("assign-clpr".equalsIgnoreCase(actionName)) {
                ClprTemplate template = (ClprTemplate) ((ActionTemplateBodyModel) validationInfo.getRestQuery().getBodyRootModel()).getParameters();
                if (template.getClprId() == null) {
                    LogMsg ExternalParityGroupMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(ExternalParityGroupMsg, validationInfo.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(400, msg);
                }
            } else if ("disconnect".equalsIgnoreCase(actionName)) {
                ExternalParityGroupValidatorUtil.checkObjectIdRange(validationInfo.getRestQuery());
            }
        }

        if (HTTP_METHOD_DELETE.equalsIgnoreCase(validationInfo.getRestQuery().getContext().getHttpMethod())) {
            ExternalParityGroupValidatorUtil.checkObjectIdRange(validationInfo.getRestQuery());
            // DELETE always validates the object ID first. It then rejects force when comparing
            // the storage series with R800 yields zero or less; for series comparing above R800,
            // force is accepted.
            ExternalParityGroup externalParityGroup = (ExternalParityGroup)validationInfo.getRestQuery().getBodyRootModel();
            if (ArchitectureAnalyzer.getInstance().compareReleaseDate(validationInfo.getRestQuery().getStorage().getModel().getSeries(), StorageSeries.R800) <= 0 &&
                    externalParityGroup.getForce() != null) {
                LogMsg msg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE("force", validationInfo.getRestQuery().getStorage().getDevId());
                throw new RestException(400, msg);
            }
        }

        if (HTTP_METHOD_POST.equalsIgnoreCase(validationInfo.getRestQuery().getContext().getHttpMethod())) {
            String actionName = validationInfo.getRestQuery().getRequestData().getActionName();
            // Only a POST with no action name is checked; POST requests naming an action pass
            // through.
            if (StringUtils.isEmpty(actionName)) {
                ExternalParityGroup externalParityGroup = (ExternalParityGroup)validationInfo.getRestQuery().getBodyRootModel();
                // Here the ID comes from the body, and a failure is reported with
                // REST_HANDLER_INVALID_VALUE. A null ID passes.
                if (!ExternalParityGroupValidatorUtil.validateExternalParityGroupInput(externalParityGroup.getExternalParityGroupId())) {
                    LogMsg msg = RipMessage.get().REST_HANDLER_INVALID_VALUE("externalParityGroupId", externalParityGroup.getExternalParityGroupId());
                    throw new RestException(400, msg);
                }

                // X700 rejects isExternalAttributeMigration, isDataDirectMapping and
                // commandDeviceLdevId. X800 rejects only commandDeviceLdevId. Other models accept
                // all three. The first non-null unsupported field decides the message.
                if (StorageModelUtil.checkIsX700Storage(validationInfo.getRestQuery().getStorage().getModel())) {
                    if (externalParityGroup.getIsExternalAttributeMigration() != null) {
                        LogMsg msg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE("isExternalAttributeMigration",
                                validationInfo.getRestQuery().getStorage().getDevId());
                        throw new RestException(400, msg);
                    }
                    if (externalParityGroup.getIsDataDirectMapping() != null) {
                        LogMsg msg = RipMessage.get()
                                .REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE("isDataDirectMapping", validationInfo.getRestQuery().getStorage().getDevId());
                        throw new RestException(400, msg);
                    }
                    if (externalParityGroup.getCommandDeviceLdevId() != null) {
                        LogMsg msg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE("commandDeviceLdevId",
                                validationInfo.getRestQuery().getStorage().getDevId());
                        throw new RestException(400, msg);
                    }
                } else if (StorageModelUtil.checkIsX800Storage(validationInfo.getRestQuery().getStorage().getModel())) {
                    if (externalParityGroup.getCommandDeviceLdevId() != null) {
                        LogMsg msg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE("commandDeviceLdevId",
                                validationInfo.getRestQuery().getStorage().getDevId());
                        throw new RestException(400, msg);
                    }
                }
            }
        }
        logger.endMethod(METHOD_NAME);
    }
}
