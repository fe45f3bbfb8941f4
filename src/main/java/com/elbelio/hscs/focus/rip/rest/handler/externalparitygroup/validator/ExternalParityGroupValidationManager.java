/*
 * Supplies the validator lookup key for external parity group requests, always pairing
 * ExternalParityGroupHandler with the resource type given at construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.ExternalParityGroupHandler;

public class ExternalParityGroupValidationManager extends ValidationManager {
    /**
     * Copy of the resource type also passed to the superclass, kept here for createValidatorType.
     */
    private String resourceType = null;

    public ExternalParityGroupValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    /**
     * Ignores validationInfo, so every request for this resource type resolves to the same handler
     * and type pair.
     */
    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo validationInfo) throws RipException {
        ValidatorTypeInfo type = null;

        type = new ValidatorTypeInfo(ExternalParityGroupHandler.class, this.resourceType);

        return type;
    }
}
