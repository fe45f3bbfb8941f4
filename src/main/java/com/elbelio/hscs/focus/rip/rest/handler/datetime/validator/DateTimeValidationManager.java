/*
 * Supplies the validator lookup key for date-time requests. The constructor keeps the resource
 * name, and createValidatorType pairs it with the DateTimeHandler class. It ignores the
 * ValidationInfo it is given, so every request for this resource resolves to the same key.
 */
package com.elbelio.hscs.focus.rip.rest.handler.datetime.validator;

import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.datetime.DateTimeHandler;

/**
 * バリデータクラス用マネージャクラス
 */
public class DateTimeValidationManager extends ValidationManager {

    /** 本クラスが担当するリソース名 */
    private String resourceType;

    /**
     *
     * コンストラクタ.
     *
     * @param resourceType リソース名
     */
    public DateTimeValidationManager(String resourceType) {
        super(resourceType);
        // Kept in this class because createValidatorType builds its key from it.
        this.resourceType = resourceType;
    }

    @Override
    @SuppressWarnings("rawtypes")
    protected ValidatorTypeInfo createValidatorType(
            ValidationInfo validationInfo) {
        ValidatorTypeInfo type = null;
        type = new ValidatorTypeInfo(DateTimeHandler.class, resourceType);

        return type;
    }
}
