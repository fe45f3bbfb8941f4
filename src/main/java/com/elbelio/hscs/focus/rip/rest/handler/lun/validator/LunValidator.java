/*
 * Routes LUN request validation by HTTP method, compared without regard to case. GET and POST go
 * to their LunValidatorUtil checks, and any other method passes with no checks at all.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

/**
 * LUN用の独自バリデータ
 */
public class LunValidator implements IRestValidator {

	@Override
	public void validate(ValidationInfo info) throws RipException {
        if ("GET".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            LunValidatorUtil.validateGET(info);
        } else if ("POST".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            LunValidatorUtil.validatePOST(info);
        }
	}
}
