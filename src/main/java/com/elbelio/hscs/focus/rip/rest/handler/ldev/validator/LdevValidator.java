/*
 * Static request checks for LDEV operations that choose a LdevValidatorUtil routine from the HTTP
 * method and, for PUT, the action name. Each branch delegates fully, and any exception from the
 * chosen routine passes up as RipException. Methods other than POST, GET, PUT and DELETE, and PUT
 * requests with an unlisted action name, pass without any check. Storage-dependent checks live
 * separately in LdevDynamicValidatorUtil.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

public class LdevValidator implements IRestValidator {

    public LdevValidator() {

    }

    @Override
    public void validate(ValidationInfo info) throws RipException {

        // Common Static Check on POST
        if ("POST".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            LdevValidatorUtil.validatePOST(info);
        }
        // Common Static Check on GET
        else if ("GET".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            LdevValidatorUtil.validateGET(info);
        }
        // Common Static Check on PUT
        else if ("PUT".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            String actionName = info.getRestQuery().getRequestData().getActionName();
            // The action of PUT Method

            if ("assign-virtual-ldevid".equalsIgnoreCase(actionName)) {
                LdevValidatorUtil.validateActionAssignPut(info);
            } else if ("unassign-virtual-ldevid".equalsIgnoreCase(actionName)) {
                LdevValidatorUtil.validateActionUnAssignPut(info);
            } else if ("expand".equalsIgnoreCase(actionName)) {
                LdevValidatorUtil.validateActionExpandPut(info);
            } else if ("format".equalsIgnoreCase(actionName)) {
                LdevValidatorUtil.validateActionFormatPut(info);
            } else if ("shred".equalsIgnoreCase(actionName)) {
                LdevValidatorUtil.validateActionShredPut(info);
            } else if ("assign-clpr".equalsIgnoreCase(actionName)) {
                LdevValidatorUtil.validateActionAssignClprPut(info);
            } else if ("set-qos".equalsIgnoreCase(actionName)) {
                LdevValidatorUtil.validateActionSetQosPut(info);
            } else if (null == actionName) {
                LdevValidatorUtil.validatePUT(info);
            }
        }

        // Common Static Check on DELETE
        else if ("DELETE".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            // DELETE has no action variants, so it always goes to a single check.
            LdevValidatorUtil.validateDELETE(info);
        }
    }

}
