/*
 * Checks a user group request by its HTTP method, compared without regard to case, and hands the
 * request to the matching static check in UserGroupValidatorUtil. A PUT is split further by its
 * action name into add, remove or plain update. A method other than the four known ones, or a PUT
 * whose action name is neither null nor one of the two known names, returns without any check.
 */
package com.elbelio.hscs.focus.rip.rest.handler.usergroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic.UserGroupConstants;

/**
 * User Group Object Validator
 */
public class UserGroupValidator implements IRestValidator {

    /**
     * Constructor
     */
    public UserGroupValidator() {
        super();
    }

    /**
     * This method is used to validate the particular User Group object
     * according to the method GET|POST|PUT|DELETE
     */
    @Override
    public void validate(ValidationInfo info) throws RipException {

        if (UserGroupConstants.HTTP_METHOD_POST.equalsIgnoreCase(info
                .getRestQuery().getContext().getHttpMethod())) {

            UserGroupValidatorUtil.validatePOST(info);

        }else if (UserGroupConstants.HTTP_METHOD_PUT.equalsIgnoreCase(info
                .getRestQuery().getContext().getHttpMethod())) {

            // Matching ignores case, so "Remove-Resource-Group" takes the remove branch; an action
            // such as "rename" matches no branch and is not checked.
            String actionName = info.getRestQuery().getRequestData().getActionName();

            if(UserGroupConstants.HTTP_METHOD_PUT_ADD.equalsIgnoreCase(actionName)){
            	UserGroupValidatorUtil.validatePutAdd(info);

            }else if (UserGroupConstants.HTTP_METHOD_PUT_DELETE.equalsIgnoreCase(actionName)){
                UserGroupValidatorUtil.validatePutDelete(info);

            }else if (null == actionName){
            	UserGroupValidatorUtil.validatePut(info);
            }

    	}else if (UserGroupConstants.HTTP_METHOD_DELETE.equalsIgnoreCase(info
                .getRestQuery().getContext().getHttpMethod())) {

            UserGroupValidatorUtil.validateDelete(info);

        }else if (UserGroupConstants.HTTP_METHOD_GET.equalsIgnoreCase(info
                .getRestQuery().getContext().getHttpMethod())) {

            UserGroupValidatorUtil.validateGet(info);

        }
    }

}
