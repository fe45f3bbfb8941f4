/*
 * Checks the fcInfoTypeId query parameter of an FC Gateway Security GET request. validateGET casts
 * the request's query model to FcGsQueryModel, then applies two checks in order; each logs its
 * message and throws HTTP 400 on failure. The accepted values are the same ones that
 * FcGsUtil.convertFcInfoTypeId converts.
 */
package com.elbelio.hscs.focus.rip.rest.handler.fcgs.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.port.validator.PortValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.query.v1.FcGsQueryModel;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * This class is common validate process for FC Gateway Security.
 *
 */
public class FcGsValidatorUtil {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PortValidatorUtil.class);

    /**
     * validate for FC Gateway GET
     *
     * @param validationInfo
     *            ValidationInfo
     * @throws RipException
     *             Handling Rip exception
     */
    public static void validateGET(ValidationInfo validationInfo) throws RipException {
        final String METHOD_NAME = "validateGET";
        logger.beginMethod(METHOD_NAME);
        // The cast assumes this method is reached only for requests whose query model is an
        // FcGsQueryModel; any other type would throw ClassCastException here.
        FcGsQueryModel fcGsQueryModel =
                (FcGsQueryModel) validationInfo.getRestQuery().getRequestData().getQueryModel();
        String fcInfoTypeId = fcGsQueryModel.getFcInfoTypeId();
        // StringUtils.isEmpty treats both null and "" as missing, so an absent parameter gets the
        // required-parameter message rather than the invalid-character one.
        if (StringUtils.isEmpty(fcInfoTypeId)) {
            LogMsg inputMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
            LogMsg outputMsg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(inputMsg, validationInfo.getRestQuery().getContext()));
            logger.put(METHOD_NAME, outputMsg);
            throw new RestException(400, outputMsg);
        }
        // The whole value must be exactly one of the three lowercase words, so values such as
        // "HBA", "hba " or "switch,hba" are rejected.
        if (!Pattern.matches("^(switch|hba|symbolic)$", fcInfoTypeId)) {
            LogMsg inputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(
                              "fcInfoTypeId", fcInfoTypeId);
            LogMsg outputMsg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(inputMsg, validationInfo.getRestQuery().getContext()));
            logger.put(METHOD_NAME, outputMsg);
            throw new RestException(400, outputMsg);
        }
    }
}
