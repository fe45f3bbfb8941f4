/*
 * Runs per-method checks for license requests and rejects a bad request by throwing a
 * RestException. GET rejects a query that filters by program product name and status together.
 * POST, PUT and DELETE first require a storage series later than R800 in release order and answer
 * 404 otherwise. After that, POST needs a key code and PUT needs an enable flag in the body, each
 * answering 400 when it is missing. Each public check brackets its work with beginMethod and
 * endMethod, with endMethod in a finally block so the end is logged even on rejection.
 */
package com.elbelio.hscs.focus.rip.rest.handler.license.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.model.v1.License;
import com.elbelio.hscs.focus.rip.rest.query.v1.LicenseQueryModel;

public class LicenseValidatorUtil {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LicenseValidatorUtil.class);

    protected static void validateGET(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateGET";
        logger.beginMethod(METHOD_NAME);
        try {
            // The cast expects the parsed query model to be a LicenseQueryModel; either filter
            // alone, or neither, passes.
            LicenseQueryModel queryModel = (LicenseQueryModel) info.getRestQuery().getRequestData().getQueryModel();
            if (queryModel.getProgramProductName() != null && queryModel.getStatus() != null) {
                LogMsg inputCombinationMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                LogMsg msg = RipMessage.get()
                        .REST_REQ_QUERY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(inputCombinationMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(400, msg);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    protected static void validatePOST(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validatePOST";
        logger.beginMethod(METHOD_NAME);
        try {
            // The storage check runs before the body is read, so an unsupported storage gets 404
            // even when the body would also fail with 400.
            checkStorage(info);
            License license = (License) info.getRestQuery().getBodyRootModel();
            String keyCode = license.getKeyCode();
            if (keyCode == null) {
                LogMsg errorMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                LogMsg msg = RipMessage.get()
                    .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(errorMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(400, msg);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    protected static void validatePUT(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validatePUT";
        logger.beginMethod(METHOD_NAME);
        try {
            checkStorage(info);
            License license = (License) info.getRestQuery().getBodyRootModel();
            // Only presence is checked; true and false are both accepted.
            Boolean isEnabled = license.getIsEnabled();
            if (isEnabled == null) {
                LogMsg errorMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                LogMsg msg = RipMessage.get()
                    .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(errorMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(400, msg);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    protected static void validateDELETE(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateDELETE";
        logger.beginMethod(METHOD_NAME);
        try {
            // DELETE has no body checks, only the storage series check.
            checkStorage(info);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    private static void checkStorage(ValidationInfo info) throws RestException {
        // A result of zero or less means the storage's series is not later than R800 in
        // release-date order. That rejects the request with a 404 whose message carries the
        // request path, the original HTTP method and the storage device ID.
        if (ArchitectureAnalyzer.getInstance().compareReleaseDate(info.getRestQuery().getStorage().getModel().getSeries(), StorageSeries.R800) <= 0) {
            LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                    info.getRestQuery().getRequestData().getContext().getUriInfo().getPath().toString(),
                    info.getRestQuery().getContext().getOriginalHttpMethod(),
                    info.getRestQuery().getStorage().getDevId());
            throw new RestException(404, msg);
        }
    }
}
