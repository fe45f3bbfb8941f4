/*
 * Supplies the validation manager for change-notification-setting resources: whatever the request,
 * it resolves validators under the ChangeNotificationSettingHandler class and the resource type
 * given at construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.ChangeNotificationSettingHandler;

public class ChangeNotificationSettingValidationManager extends ValidationManager {
    private String resourceType;

    public ChangeNotificationSettingValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException{
        return new ValidatorTypeInfo(ChangeNotificationSettingHandler.class, resourceType);
    }
}
