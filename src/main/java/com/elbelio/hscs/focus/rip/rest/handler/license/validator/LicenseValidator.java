/*
 * Routes license request validation by HTTP method to the matching check in LicenseValidatorUtil.
 */
package com.elbelio.hscs.focus.rip.rest.handler.license.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

public class LicenseValidator implements IRestValidator {

    @Override
    public void validate(ValidationInfo info) throws RipException {

        // The method name comes from the request context; a method that maps to none of the four
        // below falls through every branch and passes with no checks.
        AllowMethod method = AllowMethod.getByName(info.getRestQuery().getContext().getHttpMethod());

        if (AllowMethod.GET == method) {
            LicenseValidatorUtil.validateGET(info);
        } else if (AllowMethod.POST == method) {
            LicenseValidatorUtil.validatePOST(info);
        } else if (AllowMethod.PUT == method) {
            LicenseValidatorUtil.validatePUT(info);
        } else if (AllowMethod.DELETE == method) {
            LicenseValidatorUtil.validateDELETE(info);
        }
    }

}
