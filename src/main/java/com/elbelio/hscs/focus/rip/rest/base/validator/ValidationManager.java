/*
 * Base validation manager that stores validators in a ValidatorHolder. On validate it derives a
 * type key from the request and runs the validator registered under that key. Subclasses choose
 * the key by overriding createValidatorType.
 */
package com.elbelio.hscs.focus.rip.rest.base.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;

public class ValidationManager implements IValidationManager {

    /** バリデータホルダー */
    private ValidatorHolder validatorHolder = new ValidatorHolder();

    /**
     * resourceType is not stored here; subclasses keep their own copy.
     */
    public ValidationManager(String resourceType) {

    }

    @Override
    public void registerValidator(ValidatorTypeInfo validatorTypeInfo, IRestValidator restValidator) {
        validatorHolder.registerValidator(validatorTypeInfo, restValidator);
    }

    @Override
    public void validate(ValidationInfo validationInfo) throws RipException {

        // バリデータタイプ情報の作成
        ValidatorTypeInfo validatorTypeInfo = createValidatorType(validationInfo);

        // バリデータの取得
        IRestValidator restValidator = validatorHolder.getValidator(validatorTypeInfo);

        // A key with no registered validator is not an error: validation is skipped and the
        // request passes.
        if (restValidator != null) {
            restValidator.validate(validationInfo);
        }
    }

    /**
     * バリデータタイプ情報の作成.
     *
     * @param validationInfo
     * @return バリデータタイプ情報
     * @throws RipException
     */
    protected ValidatorTypeInfo createValidatorType(ValidationInfo validationInfo) throws RipException {
        // The default key has both classifications null, so it finds a validator only if one was
        // registered under a null class and a null string, which HashMap allows.
        return new ValidatorTypeInfo();
    }
}
