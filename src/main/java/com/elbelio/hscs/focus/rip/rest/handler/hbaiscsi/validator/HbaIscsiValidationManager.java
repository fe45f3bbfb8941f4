/*
 * Tells the validation framework which validator type serves the iSCSI HBA resource. The
 * constructor hands the resource type to the base manager and keeps its own copy, and
 * createValidatorType ignores its ValidationInfo argument, so every request yields
 * HbaIscsiHandler.class paired with that stored type.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.HbaIscsiHandler;

/**
 *
 * The Class HbaIscsiValidationManager.
 */
public class HbaIscsiValidationManager extends ValidationManager{

	/** The resource type. */
	private String resourceType;

	/**
	 * Instantiates a new HbaIscsi validation manager.
	 *
	 * @param resourceType the resource type
	 */
	public HbaIscsiValidationManager(String resourceType) {
		super(resourceType);
		this.resourceType = resourceType;
	}

	/* (non-Javadoc)
	 * @see com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager#createValidatorType(
	 * com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo)
	 */
	@Override
	protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
		ValidatorTypeInfo type = null;

		// No field of info affects the result, so all requests of this manager share one handler
		// class and resource type.
		type = new ValidatorTypeInfo(HbaIscsiHandler.class, resourceType);
		return type;
	}
}
