package com.elbelio.hscs.focus.rip.rest.handler.externalstorageport.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

/**
 * The Class ExternalStoragePortValidator.
 */
public class ExternalStoragePortValidator implements IRestValidator {

	// ===============================================================================================================
	// Constants
	// ===============================================================================================================

	/** The Constant HTTP_METHOD_GET. */
	private static final String HTTP_METHOD_GET = "GET";

	// ===============================================================================================================
	// Methods
	// ===============================================================================================================

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator#
	 * validate(com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo)
	 */
	@Override
	public void validate(ValidationInfo info) throws RipException {
		// DO NOT use class logger

		// ------------------------------------------------------
		// Validate query
		// ------------------------------------------------------
		RestQuery requestQuery = info.getRestQuery();

		// HTTP/Methods
		if (HTTP_METHOD_GET.equalsIgnoreCase(requestQuery.getContext().getHttpMethod())) {
			// GET
			ExternalStoragePortValidatorUtil.validateGET(info);

		}

	}

}
