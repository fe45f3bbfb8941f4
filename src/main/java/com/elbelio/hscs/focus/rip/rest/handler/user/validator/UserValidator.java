/*
 * Checks the body of requests on the user resource before they are processed, choosing the checks
 * by HTTP method and, for PUT, by action name. validate reads the method from the query context. A
 * POST goes to validatePost. A PUT with the add-user-group or remove-user-group action checks only
 * the group names in that action's parameters. A PUT without an action goes to validatePut. Any
 * other method, and a PUT with some other action name, passes without a check; the first failed
 * check throws and stops the rest.
 */
package com.elbelio.hscs.focus.rip.rest.handler.user.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.enums.UserAuthenticationMode;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.AddUserGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.RemoveUserGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.User;

/**
 * User Object Validator. Checks the request body of POST and PUT on the user resource and of its
 * add-user-group and remove-user-group actions.
 */
public class UserValidator implements IRestValidator {

    /**
     * Compared case-insensitively with the request's HTTP method, so "post" and "Post" match as
     * well.
     */
    private static final String HTTP_METHOD_POST = "POST";
    private static final String HTTP_METHOD_PUT = "PUT";
    /**
     * Action names are compared case-insensitively with the action name in the request data.
     */
    private static final String ACTION_ADD_USER_GROUP = "add-user-group";
    private static final String ACTION_REMOVE_USER_GROUP = "remove-user-group";

    /**
     * Constructor
     */
    public UserValidator() {
        super();
    }

    @Override
    public void validate(ValidationInfo info) throws RipException {
        // The method decides the branch; a method that is neither POST nor PUT, such as GET or
        // DELETE, skips every check.
        String httpMethod = info.getRestQuery().getContext().getHttpMethod();
        if (HTTP_METHOD_POST.equalsIgnoreCase(httpMethod)) {
            validatePost(info);
        } else if (HTTP_METHOD_PUT.equalsIgnoreCase(httpMethod)) {
            // For a plain PUT the action name is null; a non-null name other than the two actions
            // matches no branch and is not checked.
            String actionName = info.getRestQuery().getRequestData().getActionName();
            if (ACTION_ADD_USER_GROUP.equalsIgnoreCase(actionName)) {
                // The body of an action request is an ActionTemplateBodyModel whose parameters are
                // cast to that action's template; a body of another type fails the cast with
                // ClassCastException.
                AddUserGroupTemplate template = (AddUserGroupTemplate) ((ActionTemplateBodyModel) info
                        .getRestQuery().getBodyRootModel()).getParameters();
                validateUserGroupNames(info.getRestQuery().getContext(), template.getUserGroupNames());
            } else if (ACTION_REMOVE_USER_GROUP.equalsIgnoreCase(actionName)) {
                RemoveUserGroupTemplate template = (RemoveUserGroupTemplate) ((ActionTemplateBodyModel) info
                        .getRestQuery().getBodyRootModel()).getParameters();
                validateUserGroupNames(info.getRestQuery().getContext(), template.getUserGroupNames());
            } else if (actionName == null) {
                validatePut(info);
            }
        }
    }

    /**
     * The user ID and the user groups are required. A given authentication must be "local" or
     * "external" in any case, and a local user needs a password.
     */
    private void validatePost(ValidationInfo info) throws RipException {
        QueryContext context = info.getRestQuery().getContext();
        // The body of a POST is cast to User.
        User user = (User) info.getRestQuery().getBodyRootModel();

        // The user ID is checked first, so a body missing both the ID and the groups fails on the
        // ID.
        ValidatorUtil.validateBodyMandatory(context, user.getUserId());

        String authentication = user.getAuthentication();
        // Matches the enum constant name case-insensitively, so "local" and "LOCAL" both select
        // the password check.
        if (UserAuthenticationMode.LOCAL.name().equalsIgnoreCase(authentication)) {
            ValidatorUtil.validateBodyMandatory(context, user.getUserPassword());
        } else if (authentication != null
                && !UserAuthenticationMode.EXTERNAL.name().equalsIgnoreCase(authentication)) {
            // The detail message names the field and the given value, and is then wrapped in the
            // general invalid-body message.
            LogMsg bodyInputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("authentication",
                    authentication);
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(bodyInputMsg, context));
            throw new ValidationException(msg);
        }

        // Group names are checked last, after the authentication.
        validateUserGroupNames(context, user.getUserGroupNames());
    }

    /**
     * A PUT changes the password, so the password is required.
     */
    private void validatePut(ValidationInfo info) throws RipException {
        User user = (User) info.getRestQuery().getBodyRootModel();
        ValidatorUtil.validateBodyMandatory(info.getRestQuery().getContext(), user.getUserPassword());
    }

    /**
     * The user group names are required, and an empty list is an invalid value.
     */
    private void validateUserGroupNames(QueryContext context, String[] userGroupNames) throws RestException {
        // Runs before the length test, which itself does not guard against a null array.
        ValidatorUtil.validateBodyMandatory(context, userGroupNames);
        // An empty array, as sent by "userGroupNames": [], is rejected; the elements of a
        // non-empty array are not inspected.
        if (userGroupNames.length == 0) {
            LogMsg resMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE("userGroupNames", "");
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(resMsg, context));
            // Unlike the authentication error, which throws ValidationException, this error
            // carries status 400 explicitly.
            throw new RestException(400, msg);
        }
    }
}
