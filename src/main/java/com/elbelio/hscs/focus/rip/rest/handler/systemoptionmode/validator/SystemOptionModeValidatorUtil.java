/*
 * Holds the object ID check for PUT requests without an action, called from
 * SystemOptionModeValidator. The object ID from the request must equal 'system' exactly, case
 * included, or a RestException with status 400 is thrown.
 */
package com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

/**
 *         Utils for validation
 * 
 */
public class SystemOptionModeValidatorUtil {
    public static void validatePUT(ValidationInfo validationInfo) throws RestException {
        String modeSettingTargetId = validationInfo.getRestQuery().getObjectId();
        // The mode setting target ID must be 'system'
        if (!"system".equals(modeSettingTargetId)) {
            // A null object ID also fails the check and is passed into the message as it is.
            LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(modeSettingTargetId);
            throw new RestException(400, msg);
        }
    }
}
