/*
 * Gives the validation framework the key used to look up device group body validators. The key is
 * built from SimpleDeviceGroupHandler and the resource type passed to the constructor.
 */
package com.elbelio.hscs.focus.rip.rest.handler.devicegroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.SimpleDeviceGroupHandler;

/**
 * Simple device group's body Validation Manager for REST API
 *
 */
public class SimpleDeviceGroupValidationManager extends ValidationManager {

    /**
     * Kept in this class so that createValidatorType can build the key. It holds the same value
     * that is passed to the superclass.
     */
    private String resourceType;

    public SimpleDeviceGroupValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
        // The info argument is not read, so every request for this resource type resolves to the
        // same validator key.
        return new ValidatorTypeInfo(SimpleDeviceGroupHandler.class, resourceType);
    }

}
