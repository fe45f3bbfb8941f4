/*
 * Supplies the validator lookup key for host WWN requests: the framework's ValidationManager calls
 * createValidatorType, and this subclass answers with the HbaWwnHandler class and the resource
 * type given at construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbawwn.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.HbaWwnHandler;

public class HbaWwnValidationManager extends ValidationManager {

    private String resourceType;

    public HbaWwnValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    /**
     * Ignores info, so every request for this resource type maps to the same validator key.
     */
    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
        ValidatorTypeInfo type = null;
        type = new ValidatorTypeInfo(HbaWwnHandler.class, this.resourceType);
        return type;
    }
}
