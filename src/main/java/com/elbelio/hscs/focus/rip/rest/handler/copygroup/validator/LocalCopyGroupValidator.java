/*
 * Validates local copy group requests by running the shared LocalCopyValidatorUtil checks first
 * and then the checks for the request's HTTP method. GET, POST and PUT are matched
 * case-insensitively against the context's method name, and any other method gets only the shared
 * checks.
 */
package com.elbelio.hscs.focus.rip.rest.handler.copygroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.pair.validator.LocalCopyValidatorUtil;

/**
 * LocalCopyGroupValidator
 */
public class LocalCopyGroupValidator implements IRestValidator {

    @Override
    public void validate(ValidationInfo info) throws RipException {
        // Runs for every method; if it throws, no method-specific check runs.
        LocalCopyValidatorUtil.validate(info);

        // HTTP Get
        if (AllowMethod.GET.name().equalsIgnoreCase(
                info.getRestQuery().getContext().getHttpMethod())) {
            // GET uses the copy-group variant, while POST and PUT use the general util checks.
            LocalCopyValidatorUtil.validateGETForLocalCopyGroup(info);
        }
        // HTTP POST
        else if (AllowMethod.POST.name().equalsIgnoreCase(
                info.getRestQuery().getContext().getHttpMethod())) {
            LocalCopyValidatorUtil.validatePOST(info);
        }
        // HTTP PUT
        else if (AllowMethod.PUT.name().equalsIgnoreCase(
                info.getRestQuery().getContext().getHttpMethod())) {
            LocalCopyValidatorUtil.validatePUT(info);
        }
    }
}
