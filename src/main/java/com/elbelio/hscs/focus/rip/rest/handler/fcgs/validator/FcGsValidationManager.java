package com.elbelio.hscs.focus.rip.rest.handler.fcgs.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.fcgs.FcGsHandler;

/**
 * Validation Manager class for FcGs resources.
 *
 */
public class FcGsValidationManager extends ValidationManager {

    /**
     * Kept so createValidatorType can pass the same resource type the base class was built with.
     */
    private String resourceType;

    /**
     * Default Constructor
     *
     * @param resourceType
     *            String.
     */
    public FcGsValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    /**
     * This method is utility for creation of ValidatorType.
     *
     * @param validationInfo
     *            Object for Validation information.
     * @return ValidatorTypeInfo
     * @throws RipException
     *             If input parameters are invalid or some error occurs.
     */
    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo validationInfo) throws RipException {
        // Every validation for this manager resolves to FcGsHandler, whatever validationInfo
        // contains.
        return new ValidatorTypeInfo(FcGsHandler.class, resourceType);
    }
}
