/*
 * Validates an action request solely by checking that the object ID's external parity group ID is
 * well formed and in range, rejecting it with 400 otherwise.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

public class ExternalParityGroupAssignMpBladeActionValidator implements IRestValidator {

    @Override
    public void validate(ValidationInfo validationInfo) throws RipException {
        ExternalParityGroupValidatorUtil.checkObjectIdRange(validationInfo.getRestQuery());
    }

}
