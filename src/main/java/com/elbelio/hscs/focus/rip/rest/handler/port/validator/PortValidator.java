/*
 * Routes port validation by HTTP method, compared case-insensitively. PUT goes to
 * PortValidatorUtil.validatePUT and GET to validateGET. Any other method passes with no checks.
 */
package com.elbelio.hscs.focus.rip.rest.handler.port.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

public class PortValidator implements IRestValidator {

    private static final String HTTP_METHOD_PUT = "PUT";
    private static final String HTTP_METHOD_GET = "GET";

    @Override
    public void validate(ValidationInfo info) throws RipException {
        if (HTTP_METHOD_PUT.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            PortValidatorUtil.validatePUT(info);
        }
        // The checks are two separate ifs, but a method cannot equal both strings, so at most one
        // branch runs.
        if (HTTP_METHOD_GET.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            PortValidatorUtil.validateGET(info);
        }
    }

}
