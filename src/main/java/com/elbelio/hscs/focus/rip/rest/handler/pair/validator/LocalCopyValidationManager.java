/*
 * Supplies the validator type for local copy pair requests: whatever validation info is passed in,
 * it resolves to the local copy pair handler class paired with the resource type given at
 * construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.pair.LocalCopyPairHandler;

/**
 * Validation Manager class for Local Copy.
 */
public class LocalCopyValidationManager extends ValidationManager
{
    /**
     * Kept alongside the copy passed to the superclass so createValidatorType can build its type
     * key from it.
     */
    private String resourceType;
    
    /**
     * Constructor.
     * @param resourceType the resource type
     */
    public LocalCopyValidationManager(String resourceType)
    {
        super(resourceType);
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException
    {
        ValidatorTypeInfo type = null;
        type = new ValidatorTypeInfo(LocalCopyPairHandler.class, resourceType);

        return type;
    }

}
