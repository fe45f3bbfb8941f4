/*
 * Validates external storage LUN requests by HTTP method: a GET, matched without regard to case,
 * is handed to ExternalStorageLunValidatorUtil.validateGET, and every other method passes here
 * with no checks.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalstoragelun.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

public class ExternalStorageLunValidator implements IRestValidator {

    private static final String HTTP_METHOD_GET = "GET";

    @Override
    public void validate(ValidationInfo info) throws RipException {
        RestQuery requestQuery = info.getRestQuery();
        // Calling equalsIgnoreCase on the constant means a null HTTP method simply fails the match
        // instead of throwing.
        if (HTTP_METHOD_GET.equalsIgnoreCase(requestQuery.getContext().getHttpMethod())) {
            ExternalStorageLunValidatorUtil.validateGET(info);
        }
    }
}
