/*
 * Builds validator type info for CLPR requests from ClprHandler and the resource type given at
 * construction, and ignores the details in each ValidationInfo.
 */
package com.elbelio.hscs.focus.rip.rest.handler.clpr.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.ClprHandler;

public class ClprValidationManager extends ValidationManager {

	/**
	 * Kept so createValidatorType can reuse the value that was also passed to the superclass.
	 */
	private String resourceType;

	public ClprValidationManager(String resourceType) {
		super(resourceType);
		this.resourceType = resourceType;
	}

	/**
	 * Returns a new ValidatorTypeInfo on each call, with the same handler and resource type for
	 * every request.
	 */
	@Override
	protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
		ValidatorTypeInfo type = null;

		// Return the generic type.
		type = new ValidatorTypeInfo(ClprHandler.class, resourceType);

		return type;
	}
}
