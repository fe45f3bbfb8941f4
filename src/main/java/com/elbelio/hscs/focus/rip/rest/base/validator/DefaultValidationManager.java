/*
 * Validation manager whose validator key is fixed at construction as the given classification
 * class and resource type. Because of that, every request it validates goes to the validator
 * registered under that same pair.
 */
package com.elbelio.hscs.focus.rip.rest.base.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;

public class DefaultValidationManager extends ValidationManager {
    /** レスソースType */
    private final String resourceType;

    /** 大分類の区分け */
    private final Class<?> classification;

    public DefaultValidationManager(String resourceType, Class<?> classification) {
        super(resourceType);
        this.resourceType = resourceType;
        this.classification = classification;
    }

    /**
     * Ignores validationInfo; the same key is built on every call.
     */
    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo validationInfo) throws RipException {
        return new ValidatorTypeInfo(classification, resourceType);
    }
}
