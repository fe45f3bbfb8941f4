/*
 * Contract for registering validators under a type key and validating a request with the validator
 * that key selects.
 */
package com.elbelio.hscs.focus.rip.rest.base.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;

public interface IValidationManager {
    void registerValidator(ValidatorTypeInfo validatorTypeInfo, IRestValidator restValidator);

    void validate(ValidationInfo validationInfo) throws RipException;
}
