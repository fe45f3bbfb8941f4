/*
 * Routes a drive request to the matching DriveValidatorUtil check by its HTTP method. GET and PUT
 * are compared case-insensitively, and any other method returns with no check at all.
 */
package com.elbelio.hscs.focus.rip.rest.handler.drive.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

import javax.ws.rs.HttpMethod;

/**
 * Validator for Drive.
 */
public class DriveValidator implements IRestValidator {

    /**
     * Validate request
     *
     * @param info validation info
     * @throws RipException invalid data
     */
    @Override
    public void validate(ValidationInfo info) throws RipException {
        // A failing check surfaces as the RipException thrown by the utility; this method adds no
        // handling of its own.
        if (HttpMethod.GET.equalsIgnoreCase(
                        info.getRestQuery().getContext().getHttpMethod())) {
            DriveValidatorUtil.validateGET(info);
        } else if (HttpMethod.PUT.equalsIgnoreCase(
                info.getRestQuery().getContext().getHttpMethod())) {
            DriveValidatorUtil.validatePUT(info);
        }
    }
}
