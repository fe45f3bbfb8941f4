/*
 * Checks PUT requests for the system option mode resource and picks the check by the action name
 * in the request data. A mode-configuration action has its password length checked and is rejected
 * with status 400 if the length is wrong. A request with no action name is passed to
 * SystemOptionModeValidatorUtil.validatePUT, and all other methods and action names pass
 * unchecked.
 */
package com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.logic.ActionModeConfigurationModel;

import org.apache.commons.lang3.StringUtils;

/**
 *         Validator for SystemOptionMode
 * 
 */
public class SystemOptionModeValidator implements IRestValidator {

    @Override
    public void validate(ValidationInfo validationInfo) throws RipException {
        // Any HTTP method other than PUT, compared ignoring case, returns without a check.
        if ("PUT".equalsIgnoreCase(validationInfo.getRestQuery().getContext().getHttpMethod())) {
            String actionName = validationInfo.getRestQuery().getRequestData().getActionName();
            if ("mode-configuration".equalsIgnoreCase(actionName)) {
                // The cast assumes the body root is an ActionTemplateBodyModel whose parameters
                // are an ActionModeConfigurationModel; any other shape raises ClassCastException
                // here.
                ActionModeConfigurationModel actionModeConfigurationModel = (ActionModeConfigurationModel) ((ActionTemplateBodyModel) validationInfo
                        .getRestQuery().getBodyRootModel()).getParameters();
                // A null or empty password passes; a non-empty one must be exactly 8 characters,
                // so 'abc12345' passes while 'abc1234' fails with status 400.
                if (StringUtils.isNotEmpty(actionModeConfigurationModel.getPassword())
                        && actionModeConfigurationModel.getPassword().length() != 8) {
                    // Password not valid
                    LogMsg msg = RipMessage.get().REST_INVALID_PASSWORD();
                    int statusCode = 400;
                    throw new RestException(statusCode, msg);
                }

            } else if (null == actionName) {
                SystemOptionModeValidatorUtil.validatePUT(validationInfo);
            }
        }
    }

}
