/*
 * Routes validation of storage file upload requests. Every request, whatever its ValidationInfo,
 * maps to a validator type keyed by the StorageFileUploadAction class and the resource type given
 * at construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.StorageFileUploadAction;

/**
 * Validation manager for storage file upload requests.
 */
public class StorageFileUploadValidationManager extends ValidationManager {

    /**
     * The resource type is kept here because createValidatorType needs it; the same value is also
     * passed to the parent.
     */
    private String resourceType = null;

    public StorageFileUploadValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo validationInfo) throws RipException {
        ValidatorTypeInfo type = null;

        type = new ValidatorTypeInfo(StorageFileUploadAction.class, resourceType);

        return type;
    }

}
