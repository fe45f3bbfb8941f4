/*
 * Validates alert requests by HTTP method: only GET, matched case-insensitively, is checked,
 * through AlertValidatorUtil.validateGET, and any other method passes with no checks.
 */
package com.elbelio.hscs.focus.rip.rest.handler.alert.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

public class AlertValidator implements IRestValidator {

    @Override
    public void validate(ValidationInfo validationInfo) throws RipException {
        // GET
        if ("GET".equalsIgnoreCase(validationInfo.getRestQuery().getContext().getHttpMethod())) {
            AlertValidatorUtil.validateGET(validationInfo);
        }
    }
}
