/*
 * Routes journal request validation by HTTP method, compared case-insensitively. For PUT, the
 * action name picks expand, shrink, or a plain update check.
 */
package com.elbelio.hscs.focus.rip.rest.handler.journal.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

/**
 * Journalのバリデータ.
 */
public class JournalValidator implements IRestValidator {

    @Override
    public void validate(ValidationInfo info) throws RipException {
        if ("POST".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            JournalValidatorUtil.validatePOST(info);
        } else if ("GET".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            JournalValidatorUtil.validateGET(info);
        } else if ("PUT".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            // A PUT with any other non-null action name, or with a method other than POST, GET or
            // PUT, passes without any check here.
            String actionName = info.getRestQuery().getRequestData().getActionName();
            if ("expand".equalsIgnoreCase(actionName)) {
                JournalValidatorUtil.validateActionExpandPut(info);
            } else if ("shrink".equalsIgnoreCase(actionName)) {
                JournalValidatorUtil.validateActionShrinkPut(info);
            } else if (null == actionName) {
                JournalValidatorUtil.validatePut(info);
            }
        }
    }
}
