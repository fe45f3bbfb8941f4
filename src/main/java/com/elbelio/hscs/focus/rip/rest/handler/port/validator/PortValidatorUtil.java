/*
 * Validates port REST requests before they run. validatePUT rejects a null info with 400, and
 * rejects HM800, HM850 and HM900 series storage with 404 as an unsupported API. validateGET picks
 * its checks by storage. X700 storage, and storage with the RMI API or new communication, only get
 * the single-GET detailInfoType checks, and only when an object id is present. Other storage also
 * checks how detailInfoType, portId, portType and portAttributes combine. Every failure surfaces
 * as a RestException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.port.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.query.v1.PortQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;
import com.elbelio.hscs.focus.rip.rest.utils.QueryParameterUtil;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class PortValidatorUtil {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PortValidatorUtil.class);

    /**
     * Validate resource from json request.
     *
     * @param info Query of REST API.
     * @throws RipException If failed to validate information.
     */
    protected static void validatePUT(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validatePUT";

        // Checked before the storage is read, so a null info yields a 400 rather than a
        // NullPointerException.
        if (info == null) {
            LogMsg msg = RipMessage.get().DMN_EXT_RMI_PROCESS_CANNOT_BE_PERFORMED();
            throw new RestException(400, msg);
        }
        if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(info.getRestQuery().getStorage().getModel().getSeries(),
                StorageSeries.HM800, StorageSeries.HM850, StorageSeries.HM900)) {
            LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                    info.getRestQuery().getRequestData().getContext().getUriInfo().getPath().toString(),
                    info.getRestQuery().getContext().getOriginalHttpMethod(), info.getRestQuery().getStorage().getDevId());
            logger.put(METHOD_NAME, msg);
            // The message is logged, then thrown with status 404, so these series see the endpoint
            // as unavailable rather than as a bad request.
            throw new RestException(404, msg);
        }
    }

    /**
     * Validate GET dynamic information.
     *
     * @param info Query of REST API.
     * @throws RipException If failed to validate information.
     */
    protected static void validateGET(ValidationInfo info) throws RipException {

        // X700 storage returns here, skipping the combination checks below even when no object id
        // is given.
        if (StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
            if (StringUtils.isNotEmpty(info.getRestQuery().getObjectId())) {
                validateQueryForSingleGet(info);
            }
            return;
        }

        // Without the RMI API or the new communication, check the combination of inputted query parameters
        if (!InterfaceAnalyzer.getInstance().availableRmiApiWithBothMethod(info.getRestQuery().getStorage()) &&
                !InterfaceAnalyzer.getInstance().availableNewCommunication(info.getRestQuery().getStorage())) {
            PortQueryModel portQueryModel = (PortQueryModel) info.getRestQuery().getQueryModel();

            // With an object id, the single-GET checks run first, and the combination checks below
            // still apply afterwards.
            if (StringUtils.isNotEmpty(info.getRestQuery().getObjectId())) {
                // For single GET only validate detailInfoType query parameter combined
                validateQueryForSingleGet(info);
            }

            // The only detailInfoType accepted here is logins, in any case. For example, "LOGINS"
            // passes, while any other value fails with 400.
            if (portQueryModel.getDetailInfoType() != null
                    && !"logins".equalsIgnoreCase(
                    portQueryModel.getDetailInfoType())) {
                LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("detailInfoType",
                        portQueryModel.getDetailInfoType());
                throw new RestException(400, msg);
            }
            if (portQueryModel.getPortId() != null) {
                // The whole portId must be "CL" in any case, one letter or digit, a hyphen and one
                // letter. For example, "CL1-A" and "cl3-b" pass, while "CL10-A" fails.
                if (!Pattern.matches("(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}", portQueryModel.getPortId())) {
                    LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("portId", portQueryModel.getPortId());
                    throw new RestException(400, msg);
                }
                // The portType or portAttributes query parameter can not be combined with portId query parameter.
                if (portQueryModel.getPortType() != null || portQueryModel.getPortAttributes() != null) {
                    LogMsg inputCombinationMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                    LogMsg msg = RipMessage.get()
                            .REST_REQ_QUERY_INVALID_WITH_DETAIL(
                                    ErrorUtil.getMessage(inputCombinationMsg, info.getRestQuery().getContext()));
                    throw new RestException(400, msg);
                }
                // portId query parameter must be combined with detailInfoType=logins
                if (!"logins".equalsIgnoreCase(
                        portQueryModel.getDetailInfoType())) {
                    LogMsg notSpecifiedParamaterMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                    LogMsg msg = RipMessage.get()
                            .REST_REQ_QUERY_INVALID_WITH_DETAIL(
                                    ErrorUtil.getMessage(notSpecifiedParamaterMsg, info.getRestQuery().getContext()));
                    throw new RestException(400, msg);
                }
            }
        } else if (StringUtils.isNotEmpty(info.getRestQuery().getObjectId())) {
            // Otherwise only the query parameters of a single GET are validated.
            validateQueryForSingleGet(info);
        }
    }

    /**
     * Without detailInfoType nothing is checked. Otherwise the value must be a recognized class
     * parameter and must not be flagged as duplicated, and checkSupportedStorage is asked whether
     * this storage accepts it.
     */
    private static void validateQueryForSingleGet(ValidationInfo info) throws RipException {
        PortQueryModel portQueryModel = (PortQueryModel) info.getRestQuery().getQueryModel();
        String detailInfoType = portQueryModel.getDetailInfoType();
        if (detailInfoType != null) {
            if (!ClassAndPairQueryUtil.hasClassQueryParameter(portQueryModel.getDetailInfoType())) {
                LogMsg msg = RipMessage.get()
                        .FW_REST_VALIDATOR_INVALID_CHARACTER("detailInfoType", portQueryModel.getDetailInfoType());
                throw new RestException(400, msg);
            }
            // A duplicated value gets the detailed query-invalid message, which wraps the
            // invalid-character message with the request context.
            if (QueryParameterUtil.isDupulicatedQueryParameter(detailInfoType)) {
                LogMsg inputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("detailInfoType", detailInfoType);
                LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage(inputMsg, info.getRestQuery().getContext()));
                throw new RestException(400, msg);
            }

            if (ClassAndPairQueryUtil.hasClassQueryParameter(portQueryModel.getDetailInfoType())) {
                ClassAndPairQueryUtil.checkSupportedStorage(info.getRestQuery(), "detailInfoType", detailInfoType);
            }
        }
    }
}
