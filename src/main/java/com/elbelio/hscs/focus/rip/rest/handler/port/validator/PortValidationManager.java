/*
 * Validation manager for port resources. For every ValidationInfo it returns a validator type
 * built from PortHandler and the resource type given at construction; the info itself is not
 * inspected.
 */
package com.elbelio.hscs.focus.rip.rest.handler.port.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.port.PortHandler;

public class PortValidationManager extends ValidationManager {

    private String resourceType;

    public PortValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {

        // The resource type stored in the constructor is reused here, so every validation of this
        // manager targets the same type.
        return new ValidatorTypeInfo(PortHandler.class, this.resourceType);
    }

}
