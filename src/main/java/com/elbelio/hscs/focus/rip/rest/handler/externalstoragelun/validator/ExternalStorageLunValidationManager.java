/*
 * Supplies the validation manager for external storage LUN requests: createValidatorType ignores
 * the ValidationInfo it receives and always builds its key from ExternalStorageLunHandler.class
 * and the resource type given at construction, so the key never depends on the request.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalstoragelun.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.externalstoragelun.ExternalStorageLunHandler;

public class ExternalStorageLunValidationManager extends ValidationManager {
    private String resourceType;

    /**
     * The resource type goes to the superclass and is also kept in this class's own field, because
     * createValidatorType reads that field.
     */
    public ExternalStorageLunValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
        return new ValidatorTypeInfo(ExternalStorageLunHandler.class, resourceType);
    }
}
