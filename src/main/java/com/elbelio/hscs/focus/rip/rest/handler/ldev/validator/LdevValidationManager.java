/*
 * Supplies the validator type used for LDEV requests. createValidatorType ignores its
 * ValidationInfo argument and builds type info from the LdevHandler class plus the resource type
 * given at construction, so every request handled by this manager resolves to the same validator
 * type.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevHandler;

public class LdevValidationManager extends ValidationManager {

    private String resourceType;

    public LdevValidationManager(String resourceType) {
        super(resourceType);
        // Keeps its own copy of the resource type so createValidatorType can use it.
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo validationInfo) throws RipException {

        ValidatorTypeInfo type = null;
        type = new ValidatorTypeInfo(LdevHandler.class, resourceType);

        return type;
    }

}
