/*
 * Sets up validation for a search resource, always choosing validators that are keyed by
 * SearchResourceHandler and the resource type given at construction, whatever the details of the
 * request.
 */
package com.elbelio.hscs.focus.rip.search.base.handler.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchResourceHandler;

/**
 * 検索バリデータ共通のマネージャー.
 *
 */
public class CommonSearchValidationManager extends ValidationManager {

    /**
     * 対象リソースのリソースタイプ.
     */
    private String resourceType;

    /**
     * コンストラクタ.
     *
     * @param resourceType 対象リソースタイプ
     */
    public CommonSearchValidationManager(String resourceType) {
        super(resourceType);
        // The type is also stored here because createValidatorType needs it to build each lookup
        // key.
        this.resourceType = resourceType;
    }

    /**
     * The ValidationInfo argument is ignored; each call returns a new ValidatorTypeInfo with the
     * same handler class and resource type.
     */
    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
        ValidatorTypeInfo type = null;
        type = new ValidatorTypeInfo(SearchResourceHandler.class, resourceType);
        return type;
    }

}
