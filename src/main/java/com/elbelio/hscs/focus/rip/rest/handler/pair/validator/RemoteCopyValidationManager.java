/*
 * A validation manager for remote copy requests that resolves its validators from the
 * RemoteCopyPairHandler class and the resource type given at construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.pair.RemoteCopyPairHandler;

/**
 * RemoteCopyValidationManager
 *
 */
public class RemoteCopyValidationManager extends ValidationManager {

	private String resourceType;

	/**
	 * コンストラクタ
	 *
	 * @param resourceType
	 *            resourceType
	 */
	public RemoteCopyValidationManager(String resourceType) {
		super(resourceType);
		this.resourceType = resourceType;
	}

	@Override
	protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
		// The validation info is not consulted, so every request gets the same validator type.
		return new ValidatorTypeInfo(RemoteCopyPairHandler.class, resourceType);
	}

}
