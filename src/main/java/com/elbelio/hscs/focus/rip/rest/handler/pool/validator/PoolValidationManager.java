/*
 * Supplies the base ValidationManager with the validator key for pool requests. Every
 * ValidationInfo it is asked about maps to the same ValidatorTypeInfo, built from PoolHandler and
 * the resource type given at construction. The info argument is not read, so validator selection
 * depends only on the resource type.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.pool.PoolHandler;

/**
 * Pool Validation Manager 
 */
public class PoolValidationManager extends ValidationManager {
    
    //================================================================================================
    // MEMBERS
    //================================================================================================
    
    private String resourceType; //Current resource type

    //================================================================================================
    // METHODS
    //================================================================================================
    
    /**
     * Creates <code>PoolValidationManager</code>. 
     * @param resourceType current resource type 
     */
    public PoolValidationManager(String resourceType) {
        //Initialize ValidationManager.
        super(resourceType);
        // A separate copy is kept here because createValidatorType reads this field, not the
        // superclass's.
        this.resourceType = resourceType;
    }

    /**
     * create Validator type info
     */
    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
        ValidatorTypeInfo type = null;
        type = new ValidatorTypeInfo(PoolHandler.class, resourceType);
        return type;
    }
}
