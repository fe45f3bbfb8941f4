/*
 * Validation manager for license requests that maps every request to one validator type, keyed on
 * LicenseHandler and the resource type given at construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.license.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.license.LicenseHandler;

public class LicenseValidationManager extends ValidationManager {

    private String resourceType;

    public LicenseValidationManager(String resourceType) {
        super(resourceType);

        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
        ValidatorTypeInfo t = null;

        t = new ValidatorTypeInfo(LicenseHandler.class, this.resourceType);

        return t;
    }
}
