/*
 * Key pairing a class with a string to select a validator in ValidatorHolder. The enum constructor
 * stores the constant's name(), so new ValidatorTypeInfo(E.class, E.X) and new
 * ValidatorTypeInfo(E.class, "X") select the same validator.
 */
package com.elbelio.hscs.focus.rip.rest.base.validator;

public class ValidatorTypeInfo {
    /** 大分類の区分け */
    private Class<?> largeClassification;

    /** 小分類の区分け */
    private String smallClassification;

    /**
     * Package-private; leaves both parts null, as ValidationManager's default key expects.
     */
    ValidatorTypeInfo() {

    }

    public ValidatorTypeInfo(Class<?> largeClassification, String resourceType) {
        this.largeClassification = largeClassification;
        this.smallClassification = resourceType;
    }

    public ValidatorTypeInfo(Class<? extends Enum<?>> largeClassification, Enum<?> type) {
        this.largeClassification = largeClassification;
        // type must not be null, since name() is called on it.
        this.smallClassification = type.name();
    }

    public Class<?> getLargeClassification() {
        return largeClassification;
    }

    public String getSmallClassification() {
        return smallClassification;
    }
}
