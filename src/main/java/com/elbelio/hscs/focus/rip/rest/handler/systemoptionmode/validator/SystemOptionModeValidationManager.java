/*
 * Supplies the validation framework with the validator type for a system option mode resource. The
 * resource type given at construction is kept and paired with SystemOptionModeHandler each time
 * the base manager asks for a validator type.
 */
package com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.SystemOptionModeHandler;

/**
 * Manages the entire 'Validation' workflow for resources
 */
public class SystemOptionModeValidationManager extends ValidationManager {
    /**
     * Kept alongside the value passed to the base constructor so that createValidatorType can
     * reuse it.
     */
    private String resourceType;

    public SystemOptionModeValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo validationInfo)
            throws RipException {
        ValidatorTypeInfo validatorTypeInfo = null;
        // The ValidationInfo argument is never consulted, so every request gets the same pairing
        // of handler class and resource type.
        validatorTypeInfo = new ValidatorTypeInfo(SystemOptionModeHandler.class,
                this.resourceType);
        return validatorTypeInfo;

    }

}
