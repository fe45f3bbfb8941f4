package com.elbelio.hscs.focus.rip.rest.handler.user.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.user.UserHandler;

/**
 * Every validation request for the user resource and its actions maps to the validator registered
 * under UserHandler for this resource type.
 */
public class UserValidationManager extends ValidationManager {

    private String resourceType;

    /**
     * Constructor
     *
     * @param resourceType resource type
     */
    public UserValidationManager(String resourceType) {
        super(resourceType);
        // Kept because createValidatorType needs the resource type.
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
        // The validation info is not consulted; every request gets the same validator type, keyed
        // by UserHandler and the constructor's resource type.
        return new ValidatorTypeInfo(UserHandler.class, this.resourceType);
    }
}
