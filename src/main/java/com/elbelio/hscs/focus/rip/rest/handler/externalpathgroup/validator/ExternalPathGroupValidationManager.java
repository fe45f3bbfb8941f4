/*
 * Picks the validator for external path group requests: every request resolves to one validator
 * type, keyed by ExternalPathGroupHandler and the resource type given at construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.ExternalPathGroupHandler;

public class ExternalPathGroupValidationManager extends ValidationManager {

    private String resourceType;

    public ExternalPathGroupValidationManager(String resourceType) {
        super( resourceType );
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
        ValidatorTypeInfo type = null;
        // The ValidationInfo is not consulted, so the choice is the same for every HTTP method and
        // body.
        type = new ValidatorTypeInfo( ExternalPathGroupHandler.class, resourceType );

        return type;
    }

}
