package com.elbelio.hscs.focus.rip.rest.handler.notification.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.notification.PrivateNotificationHandler;

/**
 * This is the class for validation manager of private notification handler.
 */
public class PrivateNotificationValidationManager extends ValidationManager {

    /**
     * resource type as String
     */
    private String resourceType;

    /**
     * Constructor
     * @param resourceType : type of resource what this class manage
     */
    public PrivateNotificationValidationManager(String resourceType) {
        // The resource type is kept here as well so createValidatorType() can build its key from
        // it.
        super(resourceType);
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
        ValidatorTypeInfo type = null;

        // Every request maps to the same validator key, whatever the ValidationInfo holds.
        type = new ValidatorTypeInfo(PrivateNotificationHandler.class,
                this.resourceType);
        return type;
    }
}
