package com.elbelio.hscs.focus.rip.rest.handler.paritygroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.ParityGroupHandler;

/**
 * 
 * Validation manager for parity group requests; creates the validator type
 * for the parity group handler and the configured resource type.
 * 
 */
public class ParityGroupValidationManager extends ValidationManager
{
	private String resourceType;

	/**
	 * The resource type is kept locally as well as passed up, so each created validator type uses
	 * the same value.
	 */
	public ParityGroupValidationManager(String resourceType)
	{
		super(resourceType);
		this.resourceType = resourceType;
	}

	/**
	 * Ignores the validation info and always pairs ParityGroupHandler with the stored resource
	 * type.
	 */
	@Override
	protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException
	{
		return new ValidatorTypeInfo(ParityGroupHandler.class, this.resourceType);
	}
}
