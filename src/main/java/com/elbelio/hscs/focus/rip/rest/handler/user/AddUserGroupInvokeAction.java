/*
 * Handles the action that adds user groups to an existing user. getDataObject returns an empty
 * AddUserGroupTemplate after checking the storage model, the caller's roles and that the user
 * exists. invokeAsync repeats the role check and adds a self-lock check. It then reads the user
 * name from the object ID and the group names from the action body. It builds an AddUserGroupJob
 * from a fresh template and returns that job inside an AsyncHttpResult. Both methods share the
 * GetUserLogic instance and the static role-code array used in the permission check.
 */
package com.elbelio.hscs.focus.rip.rest.handler.user;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.AddUserGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.AddUserGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.GetUserLogic;
import com.elbelio.hscs.focus.rip.rest.handler.user.validator.UserValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.user.validator.UserValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.User;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.UserObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;
import com.elbelio.hscs.focus.rip.rest.utils.UserManagementPermissionUtils;

import java.net.HttpURLConnection;

/**
 * The HTTP action handler for adding the user groups to a specified user.
 *
 */
public class AddUserGroupInvokeAction extends DefaultAction {

    /**
     * The logic to get user info.
     */
    private GetUserLogic logic = new GetUserLogic();
    /**
     * The object of ICommonLogger.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(AddUserGroupInvokeAction.class);
    /**
     * The user management permission roles codes array.
     */
    private static Integer[] bitMap = new Integer[] {17};

    /**
     * A constructor for AddUserGroupInvokeAction with rip variable and the resource type.
     *
     * @param rip is the reference to RIP context.
     * @param resourceType is the resource type defined in the REST definition.
     */
    public AddUserGroupInvokeAction(RipManagerContext rip, String resourceType) {
        // resourceType is kept by the base class and reused below for the validator key and the
        // job.
        super(RestActionDef.ObjectActions.AddUserGroup, rip, resourceType);
        // Keys the validator by UserHandler plus this resource type, so request bodies for this
        // action go through UserValidator.
        validationManager.registerValidator(new ValidatorTypeInfo(UserHandler.class, resourceType), new UserValidator());
        enableLock();
    }

    /**
     * The method to invoke asynchronously.
     *
     * @param query is the request query.
     * @return the Async result that includes a job.
     * @throws RipException if it fails to execute.
     */
    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        String METHOD_NAME = "invokeAsync";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        Authentication auth = query.getAuthentication();
        // Both conditions must hold or the call fails with 403. The caller needs a role matching
        // one of the codes in bitMap (here 17) and must belong to all resource groups.
        if (!UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth, bitMap, true)
                || !UserManagementPermissionUtils.checkIsAllResourceGroup(auth)) {
            LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
            throw new RestException(HttpURLConnection.HTTP_FORBIDDEN, msg);
        }
        // Runs after the permission check and before any body parsing or user lookup.
        SelfLockErrorMessageUtil.checkIsSelfLock(query);
        try {
            // These casts rely on the request having been parsed into a UserObjectIdModel and an
            // ActionTemplateBodyModel whose parameters are an AddUserGroupTemplate; any other type
            // fails with ClassCastException.
            UserObjectIdModel userModel = (UserObjectIdModel) query.getObjectIdModel();
            String userName = userModel.getUserName();
            ActionTemplateBodyModel body =
                    (ActionTemplateBodyModel) query.getBodyRootModel();
            AddUserGroupTemplate userBody = (AddUserGroupTemplate) body.getParameters();
            String[] userGroupNames = userBody.getUserGroupNames();
            // Confirms the target user exists before a job is created; a null result becomes 404.
            User user = logic.getUserInfo(query, rip, auth, userName);
            if (DataCheckUtils.checkIsNull(user)) {
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }
            // A new template carries only the user name and group names into the job, not any
            // other fields of the request body.
            AddUserGroupTemplate temp = new AddUserGroupTemplate();
            temp.setVarUserName(userName);
            temp.setUserGroupNames(userGroupNames);
            // The job is set up and returned inside the result rather than executed in this
            // method.
            AddUserGroupJob job = new AddUserGroupJob(resourceType, rip, auth, query);
            job.setup(temp, query);
            return new AsyncHttpResult(job);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * The method to return an empty object template.
     *
     * @param query is the RestQuery.
     * @return template for the add operation.
     * @throws RipException if it fails to execute.
     */
    @Override
    public AddUserGroupTemplate getDataObject(RestQuery query) throws RipException {
        final String METHOD_NAME = "getDataObject";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        Authentication auth = query.getAuthentication();
        // X700 storage is rejected with 404 before the role check, so such storage reports 404
        // even to callers without the role. Only getDataObject makes this model check.
        if (StorageModelUtil.checkIsX700Storage(query.getStorage().getModel())) {
            LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                    query.getRequestData().getContext().getUriInfo().getPath().toString(),
                    query.getContext().getOriginalHttpMethod(),
                    query.getStorage().getDevId());
            throw new RestException(HttpURLConnection.HTTP_NOT_FOUND,
                    msg);
        }
        // Same role and resource-group condition as in invokeAsync, giving 403 when either fails.
        if (!UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth, bitMap, true)
                || !UserManagementPermissionUtils.checkIsAllResourceGroup(auth)) {
            LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
            throw new RestException(HttpURLConnection.HTTP_FORBIDDEN, msg);
        }
        UserObjectIdModel userModel = (UserObjectIdModel) query.getObjectIdModel();
        String userName = userModel.getUserName();
        AddUserGroupTemplate template = new AddUserGroupTemplate();
        try {
            User user = logic.getUserInfo(query, rip, auth, userName);
            if (DataCheckUtils.checkIsNull(user)) {
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
            }
            // Group names are left null so the template is empty. The user lookup above still
            // makes a missing user yield 404 here.
            template.setUserGroupNames(null);
            return template;
        } catch (RipException rip) {
            // Rethrows unchanged; the catch only lets the finally block log the method end.
            throw rip;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Register for validation manager.
     */
    @Override
    protected void registerValidationManager() {
        // Supplies the user-specific validation manager built for this action's resource type.
        this.validationManager = new UserValidationManager(resourceType);
    }
}
