/*
 * Contract for a validator that checks one request and reports failure by throwing RipException.
 */
package com.elbelio.hscs.focus.rip.rest.base.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;

public interface IRestValidator {
    void validate(ValidationInfo validationInfo) throws RipException;
}
