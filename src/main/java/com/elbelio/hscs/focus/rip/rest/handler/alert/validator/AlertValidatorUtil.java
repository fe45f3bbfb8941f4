/*
 * Checks a GET query for alerts: when a query model is present it must carry a type, otherwise the
 * request fails with HTTP 400.
 */
package com.elbelio.hscs.focus.rip.rest.handler.alert.validator;

import java.net.HttpURLConnection;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.query.v1.AlertQueryModel;

public class AlertValidatorUtil {

    protected static void validateGET(ValidationInfo validationInfo) throws RipException {
        // The cast expects the query model for this resource to be an AlertQueryModel; any other
        // model type throws ClassCastException here.
        AlertQueryModel queryModel = (AlertQueryModel) validationInfo.getRestQuery().getQueryModel();
        // With no query model the type check is skipped and the request passes.
        if (queryModel != null) {
            AlertQueryModel.AlertLocation type = queryModel.getType();
            if (type == null) {
                LogMsg errorMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                // The required-parameter message is formatted for the request context and nested
                // as detail inside the invalid-query message, so the client sees both.
                LogMsg msg = RipMessage.get()
                        .REST_REQ_QUERY_INVALID_WITH_DETAIL(
                                ErrorUtil.getMessage(errorMsg, validationInfo.getRestQuery().getContext()));
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }
        }
    }

}
