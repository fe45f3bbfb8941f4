/*
 * Validates remote-storage request bodies. Only POST requests are checked: the server IP must be a
 * valid address, and a given HTTPS port is allowed only for HM800-series models and must lie in
 * the port range.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotestorage.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteStorage;

public class RemoteStorageValidator implements IRestValidator {

    private static ICommonLogger logger =
        CommonLoggerFactory.getLogger(RemoteStorageValidator.class);

    private final static String HTTP_METHOD_POST = "POST";

    @Override
    public void validate(ValidationInfo info) throws RipException {
        String METHOD_NAME = "validate";

        logger.beginMethod(METHOD_NAME);

        // Other HTTP methods pass without any checks; the comparison ignores case.
        if (HTTP_METHOD_POST.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {

            // The cast relies on a POST body for this resource having been parsed as a
            // RemoteStorage.
            RemoteStorage storage = (RemoteStorage)info.getRestQuery().getBodyRootModel();

            /* リモートストレージ接続先IP */
            String svpIp = storage.getRestServerIp();
            ValidatorUtil.validateIpAddress(svpIp, info.getRestQuery().getContext(), "svpIp");


            /* 指定モデルに対するストレージ種別チェック(HM800以外はNG) */
            if (storage.getMappWebServerHttpsPort() != null) {

                // The series is looked up from the model string in the body, not from a stored
                // device.
                StorageModel storageModel = StorageModelUtil.getStorageModel(storage.getModel());

                // For example, a body with an HTTPS port and a model of any other series is
                // rejected before the port range is checked.
                if (storageModel.getSeries() != StorageSeries.HM800) {
                    LogMsg bodyInputMsg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE(
                            "mappWebServerHttpsPort", storage.getstorageDeviceId());
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                            ErrorUtil.getMessage(bodyInputMsg, info.getRestQuery().getContext()));
                    // Wraps the localized detail in a body-invalid message and reports it as HTTP
                    // 400.
                    throw new RestException(400, msg);
                }

                /* HTTPSポートの範囲チェック */
                ValidatorUtil.validatePortRange(storage.getMappWebServerHttpsPort(), info.getRestQuery().getContext(), "mappWebServerHttpsPort");
            }
        }
    }
}
