/*
 * Validation manager for the SpmLdevWwnIscsi resource that returns the same lookup key, the
 * handler class paired with the resource type, for every request. Whichever validator is
 * registered under that key runs regardless of what the request contains.
 */
package com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.SpmLdevWwnIscsiHandler;

public class SpmLdevWwnIscsiValidationManager extends ValidationManager {

    private String resourceType;

    public SpmLdevWwnIscsiValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo validationInfo) throws RipException {
        return new ValidatorTypeInfo(SpmLdevWwnIscsiHandler.class, resourceType);
    }

}
