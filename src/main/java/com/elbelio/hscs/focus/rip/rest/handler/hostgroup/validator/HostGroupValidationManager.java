/*
 * Supplies a validator type for host-group requests, built from the host-group handler class and
 * the resource type given at construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hostgroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.HostGroupHandler;

/**
 * Host Group用のValidator管理クラス。<br>
 */
public class HostGroupValidationManager extends ValidationManager {

    private String resourceType;

    /**
     * Validator管理クラスのコンストラクタ
     *
     * @param resourceType リソースの種類
     */
    public HostGroupValidationManager(String resourceType) {
        super(resourceType);
        // Kept here as well so that createValidatorType can read it.
        this.resourceType = resourceType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
        ValidatorTypeInfo type = null;

        // The result depends only on resourceType and the handler class, not on info.
        type = new ValidatorTypeInfo(HostGroupHandler.class, resourceType);

        return type;
    }

}
