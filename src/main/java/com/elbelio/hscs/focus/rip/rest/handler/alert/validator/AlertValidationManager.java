/*
 * Supplies the validator lookup key for alert resources: createValidatorType always returns a
 * ValidatorTypeInfo that pairs AlertHandler.class with the resource type given to the constructor.
 */
package com.elbelio.hscs.focus.rip.rest.handler.alert.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.alert.AlertHandler;

public class AlertValidationManager extends ValidationManager {

    private final String resourceType;

    public AlertValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo validationInfo) throws RipException {
        // The validationInfo argument is not read, so every request for this resource type gets
        // the same key.
        return new ValidatorTypeInfo(AlertHandler.class, resourceType);
    }
}
