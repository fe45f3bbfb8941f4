/*
 * Validation manager for the local copy group resource. Whatever the ValidationInfo holds, every
 * lookup resolves to one validator type, keyed by LocalCopyGroupHandler and the resource type
 * given at construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.copygroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.LocalCopyGroupHandler;

/**
 * LocalCopyGroupValidationManager
 */
public class LocalCopyGroupValidationManager extends ValidationManager {
    /**
     * Copy of the constructor argument, so that createValidatorType can build the key.
     */
    private String resourceType;

    /**
     * LocalCopyGroupValidationManager
     * @param resourceType objectname
     */
    public LocalCopyGroupValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
        // The info argument is ignored, so every request maps to the same validator type.
        return new ValidatorTypeInfo(LocalCopyGroupHandler.class, resourceType);
    }
}
