/*
 * Runs top-level checks on resource group REST calls, choosing them by HTTP method and, for PUT,
 * by action name. ResourceGroupValidatorUtil does the actual checking.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

public class ResourceGroupValidator implements IRestValidator{

    /*
     * Root level validation for the resource group interface, chosen by HTTP method.
     */
    @Override
    public void validate(ValidationInfo info) throws RipException {

        // Methods are compared without regard to case, and a method other than PUT, GET, DELETE or
        // POST gets no checks.
        if ("PUT".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
          // actionName is dereferenced without a null check, so a PUT with no action name raises a
          // NullPointerException instead of a RipException.
          String actionName=info.getRestQuery().getRequestData().getActionName();
          // add-resource and remove-resource run the same storage and PUT checks, and any other
          // action name passes unchecked.
          if (actionName.equalsIgnoreCase("add-resource"))
            {
                ResourceGroupValidatorUtil.checkStorage(info);
                ResourceGroupValidatorUtil.validatePUT(info);
            }
            else if (actionName.equalsIgnoreCase("remove-resource"))
            {
                ResourceGroupValidatorUtil.checkStorage(info);
                ResourceGroupValidatorUtil.validatePUT(info);
            }
        }else if ("GET".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            // A GET without an object id skips validation, and only a GET that names one object
            // checks the storage.
            if(info.getRestQuery().getObjectId()!=null)
            {
                ResourceGroupValidatorUtil.checkStorage(info);

             }
        } else if ("DELETE".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {

            // DELETE checks only the storage and does no body validation.
            ResourceGroupValidatorUtil.checkStorage(info);
        }
        else if ("POST".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            // The storage check comes first, so if it throws, validatePOST never runs.
            ResourceGroupValidatorUtil.checkStorage(info);
            ResourceGroupValidatorUtil.validatePOST(info);
       }
    }
}
