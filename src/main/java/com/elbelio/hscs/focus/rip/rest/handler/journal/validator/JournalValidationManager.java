/*
 * Supplies the validator type for journal requests. It keeps the resource type given at
 * construction and pairs it with the journal handler class whenever the base validation manager
 * asks.
 */
package com.elbelio.hscs.focus.rip.rest.handler.journal.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.journal.JournalHandler;

/**
 * Journal用のValidationManagerクラス.
 */
public class JournalValidationManager extends ValidationManager {
    private String resourceType;

    /**
     * JournalValidationManagerクラスのコンストラクタ.
     *
     * @param resourceType リソースタイプ
     */
    public JournalValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
        ValidatorTypeInfo type = null;
        // The same type is returned for every request. The validation info is not consulted.
        type = new ValidatorTypeInfo(JournalHandler.class, resourceType);
        return type;
    }
}
