/*
 * Tells the validation framework which validator type handles CHAP user requests.
 */
package com.elbelio.hscs.focus.rip.rest.handler.chapuser.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.chapuser.ChapUserHandler;

/**
 * バリデーションがあるUrlとバリデーションの処理を決める。
 */
public class ChapUserValidationManager extends ValidationManager {
	/**
	 * Kept here as well as passed to the superclass so createValidatorType can use it.
	 */
	private String resourceType;

	public ChapUserValidationManager(String resourceType) {
		super(resourceType);
		this.resourceType = resourceType;
	}

	@Override
	protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
		// Every request gets the same type, bound to ChapUserHandler and this resource type,
		// whatever the ValidationInfo holds.
		return new ValidatorTypeInfo(ChapUserHandler.class, resourceType);
	}
}
