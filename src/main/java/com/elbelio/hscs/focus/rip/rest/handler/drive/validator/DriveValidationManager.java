/*
 * Supplies the validation framework with the type key for drive validators. Whatever the
 * ValidationInfo holds, createValidatorType returns a key built from DriveHandler and the resource
 * type given at construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.drive.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.drive.DriveHandler;

/**
 * Validation for Drive.
 */
public class DriveValidationManager extends ValidationManager {

    private String resourceType;

    /**
     * Constructor
     *
     * @param resourceType resourceType
     */
    public DriveValidationManager(String resourceType) {
        super(resourceType);
        // The resource type is stored here as well as passed to the parent, because
        // createValidatorType builds the key from this field.
        this.resourceType = resourceType;
    }

    /**
     * Returns ValidatorTypeInfo.
     *
     * @param info validation info
     * @return ValidatorTypeInfo
     * @throws RipException invalid data
     */
    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info)
            throws RipException {
        return new ValidatorTypeInfo(DriveHandler.class,
                resourceType);
    }

}
