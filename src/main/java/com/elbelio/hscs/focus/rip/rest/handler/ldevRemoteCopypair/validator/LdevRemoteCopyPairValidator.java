/*
 * Entry point for validating remote copy pair requests. GET requests, matched regardless of case,
 * go to LdevRemoteCopyPairValidatorUtil.validateGET, and every other HTTP method returns without
 * any check.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

public class LdevRemoteCopyPairValidator implements IRestValidator {

    private static final String HTTP_METHOD_GET = "GET";

    @Override
    public void validate(ValidationInfo validationInfo) throws RipException {

        RestQuery requestQuery = validationInfo.getRestQuery();
        // Calling equalsIgnoreCase on the constant makes this false, rather than an exception,
        // when the context returns a null method.
        if (HTTP_METHOD_GET.equalsIgnoreCase(requestQuery.getContext().getHttpMethod())) {
            LdevRemoteCopyPairValidatorUtil.validateGET(validationInfo);
        }
    }
}
