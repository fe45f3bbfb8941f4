/*
 * Connects resource group validation to the shared ValidationManager by telling it which validator
 * type to resolve for each request.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.ResourceGroupHandler;

public class ResourceGroupValidationManager extends ValidationManager {
    /**
     * Holds the same adapter type that is passed to the superclass, kept here for
     * createValidatorType.
     */
    private String resourceType;

    public ResourceGroupValidationManager(String anAdapterType) {
        super(anAdapterType);
        this.resourceType = anAdapterType;
    }

    /**
     * Ignores the ValidationInfo and always pairs ResourceGroupHandler with the adapter type given
     * at construction, so one manager instance always resolves to one validator type.
     */
    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
        return new ValidatorTypeInfo(ResourceGroupHandler.class,this.resourceType);
    }
}
