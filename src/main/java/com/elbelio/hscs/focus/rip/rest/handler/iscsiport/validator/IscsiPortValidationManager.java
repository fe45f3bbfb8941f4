/*
 * Builds the validation managers for iSCSI port requests, one factory per request kind. The
 * constructor is private, so a manager is only obtained through a factory. Each factory registers
 * exactly one validator under a key made of IscsiPortHandler.class and the given resource type.
 * createValidatorType builds its key from the same two values, ignoring the request itself. The
 * plain factory registers only the storage-series check, while each action factory registers the
 * matching action validator, which also runs the shared body checks.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport.validator;

import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.IscsiPortHandler;

public final class IscsiPortValidationManager extends ValidationManager {
    /**
     * Kept because createValidatorType must rebuild the registration key for every request.
     */
    private final String resourceType;

    private IscsiPortValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) {
        // The ValidationInfo is not consulted, so every request handled by this manager yields a
        // key built from the same class and resource type.
        return new ValidatorTypeInfo(IscsiPortHandler.class, resourceType);
    }

    /**
     * Requests through this manager get only the unsupported-storage check and no request-body
     * validation.
     */
    public static IscsiPortValidationManager createValidationManager(String resourceType) {
        IscsiPortValidationManager manager = new IscsiPortValidationManager(resourceType);

        // 登録バリデータ
        manager.registerValidator(
                new ValidatorTypeInfo(IscsiPortHandler.class, resourceType),
                new IscsiPortValidator());

        return manager;
    }

    /**
     * Adds the discover-action body rules on top of the shared action checks.
     */
    public static IscsiPortValidationManager createDiscoverActionValidationManager(String resourceType) {
        IscsiPortValidationManager manager = new IscsiPortValidationManager(resourceType);

        // 登録バリデータ
        manager.registerValidator(
                new ValidatorTypeInfo(IscsiPortHandler.class, resourceType),
                new IscsiPortDiscoverActionValidator());

        return manager;
    }

    /**
     * Adds the check-action body rules on top of the shared action checks.
     */
    public static IscsiPortValidationManager createCheckActionValidationManager(String resourceType) {
        IscsiPortValidationManager manager = new IscsiPortValidationManager(resourceType);

        // 登録バリデータ
        manager.registerValidator(
                new ValidatorTypeInfo(IscsiPortHandler.class, resourceType),
                new IscsiPortCheckActionValidator());

        return manager;
    }

    /**
     * Adds the register-action body rule, which requires the iSCSI name.
     */
    public static IscsiPortValidationManager createRegisterActionValidationManager(String resourceType) {
        IscsiPortValidationManager manager = new IscsiPortValidationManager(resourceType);

        // 登録バリデータ
        manager.registerValidator(
                new ValidatorTypeInfo(IscsiPortHandler.class, resourceType),
                new IscsiPortRegisterActionValidator());

        return manager;
    }

    /**
     * Adds the remove-action body rules on top of the shared action checks.
     */
    public static IscsiPortValidationManager createRemoveActionValidationManager(String resourceType) {
        IscsiPortValidationManager manager = new IscsiPortValidationManager(resourceType);

        // 登録バリデータ
        manager.registerValidator(
                new ValidatorTypeInfo(IscsiPortHandler.class, resourceType),
                new IscsiPortRemoveActionValidator());

        return manager;
    }
}
