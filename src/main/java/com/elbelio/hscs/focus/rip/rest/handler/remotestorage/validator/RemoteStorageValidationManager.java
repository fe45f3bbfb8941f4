/*
 * Validation manager for the remote-storage resource; it keeps its own copy of the resource type.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotestorage.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.remotestorage.RemoteStorageHandler;

public class RemoteStorageValidationManager extends ValidationManager {

    private String resourceType;

    public RemoteStorageValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    /**
     * The info argument is ignored, so every request resolves to the same validator type, keyed by
     * RemoteStorageHandler and the resource type.
     */
    protected  ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
        // 引数のinfoは使わない
        return new ValidatorTypeInfo(RemoteStorageHandler.class, resourceType);
    }

}
