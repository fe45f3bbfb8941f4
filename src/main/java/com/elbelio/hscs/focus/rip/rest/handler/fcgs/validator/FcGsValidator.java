/*
 * Validates FC Gateway Security requests by HTTP method. Only GET, matched case-insensitively,
 * goes on to FcGsValidatorUtil.validateGET; every other method returns with no checks.
 */
package com.elbelio.hscs.focus.rip.rest.handler.fcgs.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

/**
 * This class is validator for FC Gateway Security function.
 *
 */
public class FcGsValidator implements IRestValidator {

    private static final String HTTP_METHOD_GET = "GET";

    @Override
    public void validate(ValidationInfo validationInfo) throws RipException {
        RestQuery requestQuery = validationInfo.getRestQuery();
        // A method string of "get" or "Get" also passes this test, because equalsIgnoreCase
        // ignores case.
        if (HTTP_METHOD_GET.equalsIgnoreCase(requestQuery.getContext().getHttpMethod())) {
            FcGsValidatorUtil.validateGET(validationInfo);
        }
    }


}
