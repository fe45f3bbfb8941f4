/*
 * Validation manager for remote copy pair requests. Whatever ValidationInfo it receives, it
 * answers the base ValidationManager's createValidatorType with a ValidatorTypeInfo that pairs
 * LdevRemoteCopyPairHandler with the resource type given at construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.LdevRemoteCopyPairHandler;

public class LdevRemoteCopyPairValidationManager extends ValidationManager {

    /**
     * Copy of the constructor argument, which is also passed to the superclass; it is read each
     * time a ValidatorTypeInfo is built.
     */
    private String resourceType;

    public LdevRemoteCopyPairValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo validationInfo) throws RipException {
        ValidatorTypeInfo type = null;

        type = new ValidatorTypeInfo(LdevRemoteCopyPairHandler.class, this.resourceType);

        return type;
    }
}
