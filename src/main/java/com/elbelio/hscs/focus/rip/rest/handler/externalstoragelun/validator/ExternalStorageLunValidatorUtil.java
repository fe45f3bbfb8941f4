/*
 * Checks the query parameters of a GET on external storage LUNs before it is handled. validateGET
 * reads the query model and requires portId. It then picks one of two rule sets by the storage
 * series. For series that ExternalIscsiValidatorUtils reports as unsupported, the iSCSI parameters
 * are rejected and only externalWwn goes to the mandatory check. Otherwise externalWwn decides
 * whether the iSCSI address and name go to the forbidden check or to the mandatory check plus an
 * address check.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalstoragelun.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.validator.ExternalIscsiValidatorUtils;
import com.elbelio.hscs.focus.rip.rest.query.v1.ExternalStorageLunQueryModel;

import org.apache.commons.lang3.StringUtils;

public class ExternalStorageLunValidatorUtil {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExternalStorageLunValidatorUtil.class);

    public static void validateGET(ValidationInfo info)
            throws RipException {
        String METHOD_NAME = "validateGET";
        // The cast assumes the request carries an ExternalStorageLunQueryModel; any other model
        // type ends in a ClassCastException.
        ExternalStorageLunQueryModel externalStorageLunQueryModel =
                (ExternalStorageLunQueryModel) info.getRestQuery().getRequestData().getQueryModel();

        String portId = externalStorageLunQueryModel.getPortId();
        String externalWwn = externalStorageLunQueryModel.getExternalWwn();

        // StringUtils.isEmpty treats null and "" alike, and both give a logged 400 before the
        // storage is even read.
        if (StringUtils.isEmpty(portId)) {
            LogMsg inputMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
            LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(inputMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }

        QueryContext context = info.getRestQuery().getContext();
        StorageEntity storage = info.getRestQuery().getStorage();

        // The portId check comes first, so a missing portId is reported as 400 even on an
        // unsupported series.
        if (ExternalIscsiValidatorUtils.isUnsupportedStorage(storage.getModel().getSeries())) {
            // The tests are != null, so an empty string still counts as given. iscsiIpAddress is
            // tested first, so if both are given only it is named in the 404.
            if (externalStorageLunQueryModel.getIscsiIpAddress() != null) {
                throw createUnsupportedParameterException(
                        "iscsiIpAddress", storage.getDevId());
            }
            if (externalStorageLunQueryModel.getIscsiName() != null) {
                throw createUnsupportedParameterException(
                        "iscsiName", storage.getDevId());
            }
            // The return skips the externalWwn/iSCSI branch below, which only applies to supported
            // series.
            ValidatorUtil.validateQueryMandatory(context, externalWwn);
            return;
        }

        // A non-null externalWwn selects the WWN form, and then both iSCSI parameters are passed
        // to the forbidden check. Without it, both are passed to the mandatory check.
        if (externalWwn != null) {
            ValidatorUtil.validateQueryForbidden(context, externalStorageLunQueryModel.getIscsiIpAddress());
            ValidatorUtil.validateQueryForbidden(context, externalStorageLunQueryModel.getIscsiName());
        } else {
            ValidatorUtil.validateQueryMandatory(context, externalStorageLunQueryModel.getIscsiIpAddress());
            ValidatorUtil.validateQueryMandatory(context, externalStorageLunQueryModel.getIscsiName());
            // This runs only after the mandatory checks. It throws a ValidationException naming
            // iscsiIpAddress and its value, and unlike the portId path it is not logged here.
            if (ExternalIscsiValidatorUtils.isUnsupportedIpAddress(externalStorageLunQueryModel.getIscsiIpAddress())) {
                LogMsg bodyInputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(
                        "iscsiIpAddress", externalStorageLunQueryModel.getIscsiIpAddress());
                LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage(bodyInputMsg, info.getRestQuery().getContext()));
                throw new ValidationException(msg);
            }
        }
    }

    /**
     * Returns the exception rather than throwing it, so the caller writes throw. The 404 message
     * names the parameter and the storage device ID, and it is logged before it is returned.
     */
    private static RestException createUnsupportedParameterException(String name, String devId) {
        LogMsg msg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE(name,
                devId);
        logger.put("createUnsupportedParameterException", msg);
        return new RestException(404, msg);
    }

}
