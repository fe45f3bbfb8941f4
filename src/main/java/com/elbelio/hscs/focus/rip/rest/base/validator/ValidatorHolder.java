/*
 * Two-level lookup table of validators, where the outer map is keyed by a class and each inner map
 * by a string. Registration creates an inner map on first use of a class. Lookup returns null when
 * either level has no entry.
 */
package com.elbelio.hscs.focus.rip.rest.base.validator;

import java.util.HashMap;
import java.util.Map;

public class ValidatorHolder {
    /** バリデータ保持MAP */
    private Map<Class<?>, Map<String, IRestValidator>> validatorMap = new HashMap<>();

    /**
     * A null type info is silently ignored. Registering the same class and string twice replaces
     * the earlier validator.
     */
    public void registerValidator(ValidatorTypeInfo validatorTypeInfo, IRestValidator restValidator) {
        if (validatorTypeInfo != null) {
            registerValidator(validatorTypeInfo.getLargeClassification(), validatorTypeInfo.getSmallClassification(),
                    restValidator);
        }
    }

    private void registerValidator(Class<?> largeClassification, String smallClassification,
            IRestValidator restValidator) {

        Map<String, IRestValidator> smallMap = validatorMap.get(largeClassification);
        if (smallMap == null) {
            smallMap = new HashMap<>();
            validatorMap.put(largeClassification, smallMap);
        }

        smallMap.put(smallClassification, restValidator);
    }

    /**
     * Returns null for a null type info, an unknown class or an unknown string, which
     * ValidationManager treats as nothing to validate.
     */
    public IRestValidator getValidator(ValidatorTypeInfo validatorTypeInfo) {
        if (validatorTypeInfo != null) {
            return getValidator(validatorTypeInfo.getLargeClassification(), validatorTypeInfo.getSmallClassification());
        }
        return null;
    }

    private IRestValidator getValidator(Class<?> largeClassification, String smallClassification) {
        Map<String, IRestValidator> smallMap = validatorMap.get(largeClassification);
        if (smallMap != null) {
            return smallMap.get(smallClassification);
        }

        return null;
    }
}
