/*
 * Validation manager for LUN requests. It always returns validator type info built from LunHandler
 * and the handler type given at construction, whatever ValidationInfo is passed in.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.lun.LunHandler;

public class LunValidationManager extends ValidationManager {

    /**
     * Kept from the constructor because createValidatorType needs the same type later.
     */
    private String resourceType;

    public LunValidationManager(String handlerType) {
        super(handlerType);
        resourceType = handlerType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info)
            throws RipException {
        ValidatorTypeInfo typeInfo = null;
    	typeInfo = new ValidatorTypeInfo(
    			LunHandler.class, resourceType);
        return typeInfo;
    }

}
