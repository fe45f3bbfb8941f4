/*
 * Tells the validation framework which validator type to use for external storage port requests.
 * Whatever the validation info holds, it pairs ExternalStoragePortHandler with the resource type
 * given at construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalstorageport.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.externalstorageport.ExternalStoragePortHandler;

/**
 * The Class ExternalStoragePortValidationManager.
 */
public class ExternalStoragePortValidationManager extends ValidationManager {

	/**
	 * Kept here as well as in the superclass because createValidatorType reads it on every call.
	 */
	private String resourceType;

	public ExternalStoragePortValidationManager(String resourceType) {
		super(resourceType);
		this.resourceType = resourceType;
	}

	@Override
	protected ValidatorTypeInfo createValidatorType(ValidationInfo info)
			throws RipException {
		ValidatorTypeInfo type = null;

		type = new ValidatorTypeInfo(ExternalStoragePortHandler.class,
				resourceType);

		return type;
	}

}
