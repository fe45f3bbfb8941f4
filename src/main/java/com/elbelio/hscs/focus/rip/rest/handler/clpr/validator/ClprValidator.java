/*
 * Sends CLPR validation to the matching checks in ClprValidatorUtil by HTTP method: PUT goes to
 * validatePut and POST goes to validatePost.
 */
package com.elbelio.hscs.focus.rip.rest.handler.clpr.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

public class ClprValidator implements IRestValidator {

	/**
	 * Matched case-insensitively, so "put" or "Post" also select a branch.
	 */
	private static final String HTTP_METHOD_PUT  = "PUT";
	private static final String HTTP_METHOD_POST = "POST";

	/**
	 * Validate.
	 * @param info Validation information
	 * @throws RipException RipException
	 */
	@Override
	public void validate(ValidationInfo info) throws RipException {

		String hpptMethod = info.getRestQuery().getContext().getHttpMethod();

		// Any other method, such as GET or DELETE, matches neither branch and passes without
		// checks.
		if (HTTP_METHOD_PUT.equalsIgnoreCase(hpptMethod)) {
			ClprValidatorUtil.validatePut(info);

		} else if (HTTP_METHOD_POST.equalsIgnoreCase(hpptMethod)) {
			ClprValidatorUtil.validatePost(info);

		}
	}

}
