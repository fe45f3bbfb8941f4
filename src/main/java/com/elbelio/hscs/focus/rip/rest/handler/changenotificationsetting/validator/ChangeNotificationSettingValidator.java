/*
 * Validates change-notification-setting requests in two steps. It first rejects storages whose
 * series is released before R800 with a 404 that names the request path, the original HTTP method
 * and the device ID. Then, for POST only, it checks the mappWebServerHttpsPort of the request body
 * with ValidatorUtil.validatePortRange; a null body or a missing port is accepted without a range
 * check.
 */
package com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.ChangeNotificationSetting;

public class ChangeNotificationSettingValidator implements IRestValidator {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ChangeNotificationSettingValidator.class);
    private static final String HTTP_METHOD_POST = "POST";

    public ChangeNotificationSettingValidator(){
    }

    @Override
    public void validate(ValidationInfo info) throws RipException{
        final String METHOD_NAME = "validate";
        logger.beginMethod(METHOD_NAME);
        StorageSeries storageSeries = info.getRestQuery().getStorage().getModel().getSeries();
        // A result below zero means the storage series was released earlier than R800, so the API
        // is reported as unsupported for it.
        if(ArchitectureAnalyzer.getInstance().compareReleaseDate(storageSeries,
            StorageSeries.R800) < 0){

            /* 404:Not Found */
            LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                info.getRestQuery().getRequestData().getContext().getUriInfo().getPath().toString(),
                info.getRestQuery().getContext().getOriginalHttpMethod() , 
                info.getRestQuery().getStorage().getDevId());
            throw new RestException(404 , msg);
        }

        try {
            /* Check the range of parameter values */
            if (HTTP_METHOD_POST.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
                ChangeNotificationSetting requestBody = (ChangeNotificationSetting)info.getRestQuery().getBodyRootModel();
                if(requestBody != null && requestBody.getMappWebServerHttpsPort()!= null){
                    ValidatorUtil.validatePortRange(requestBody.getMappWebServerHttpsPort(),info.getRestQuery().getContext(),
                        "mappWebServerHttpsPort");
                }
            }
        } finally{
            // Runs whether or not the port range check throws, so the method trace is closed on
            // both paths.
            logger.endMethod(METHOD_NAME);
        }

        return;
    }
}
