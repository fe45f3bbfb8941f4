/*
 * Validates local copy pair requests by running the common checks first and then the checks for
 * the request's HTTP method.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

/**
 * Validator for Local Copy.
 */
public class LocalCopyValidator implements IRestValidator
{
    @Override
    public void validate(ValidationInfo info) throws RipException
    {
        // Runs for every method before any method-specific check, so an exception here stops the
        // method checks.
        LocalCopyValidatorUtil.validate(info);

        // Method names are compared ignoring case; methods other than POST, PUT and GET get only
        // the common checks.
        if (AllowMethod.POST.name().equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod()))
        {
            LocalCopyValidatorUtil.validatePOST(info);
        }
        else if (AllowMethod.PUT.name().equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod()))
        {
            LocalCopyValidatorUtil.validatePUT(info);
        }
        else if (AllowMethod.GET.name().equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod()))
        {
            LocalCopyValidatorUtil.validateGETForLocalCopyPair(info);
        }
    }
}
