/*
 * Supplies the validator lookup key for remote path group requests, made of the
 * RemotePathGroupHandler class and the resource type given at construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.RemotePathGroupHandler;

public class RemotePathGroupValidationManager extends ValidationManager {

    /**
     * Kept from the constructor so createValidatorType can build the same key each time it is
     * called.
     */
    private String resourceType;

    public RemotePathGroupValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
        // The ValidationInfo argument is ignored, so every request gets the same handler-class and
        // resource-type key.
        return new ValidatorTypeInfo(RemotePathGroupHandler.class, resourceType);
    }

}
