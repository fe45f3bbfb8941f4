/*
 * Chooses parity group validation by HTTP method, passing the ValidationInfo to the matching
 * static ParityGroupValidatorUtil method.
 */
package com.elbelio.hscs.focus.rip.rest.handler.paritygroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

/**
 * Validates parity group requests by delegating to the
 * ParityGroupValidatorUtil method for the request's HTTP method
 * (GET, POST, PUT or DELETE).
 */

public class ParityGroupValidator implements IRestValidator {

	@Override
	public void validate(ValidationInfo info) throws RipException {
	// The method is read again in each branch and compared ignoring case. Methods other than these
	// four pass without validation.
	if ("GET".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) 
		{
			ParityGroupValidatorUtil.validateGET(info);
		} 
	else if ("POST".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) 
	{

	ParityGroupValidatorUtil.validatePOST(info);
	} 
	else if ("PUT".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) 
	{

	ParityGroupValidatorUtil.validatePUT(info);
	} 
	else if ("DELETE".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) 
	{
		ParityGroupValidatorUtil.validateDELETE(info);
	}
	
}
}
