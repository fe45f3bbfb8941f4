/*
 * Handles the REST action that adds resource group IDs to a user group. invokeAsync first checks
 * the caller's user management roles, all-resource-group access and self lock. It then loads the
 * named group through the shared GetUserGroupLogic and merges the requested IDs with the group's
 * current ones. The result goes to an AddResourceGroupJob wrapped in an AsyncHttpResult.
 * getDataObject runs a storage model check and the same role check, confirms the group exists and
 * returns a template with no IDs set.
 */
package com.elbelio.hscs.focus.rip.rest.handler.usergroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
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
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic.AddRemoveResourceGroupJobTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic.AddRemoveResourceGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic.AddResourceGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic.GetUserGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.validator.UserGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.validator.UserGroupValidator;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.validator.UserGroupValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.UserGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.UserGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;
import com.elbelio.hscs.focus.rip.rest.utils.UserManagementPermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddResourceGroupAction extends DefaultAction {

    /**
     * One GetUserGroupLogic serves both methods and is also handed to the job in setup, so the job
     * works with the same instance that looked up the group.
     */
    private GetUserGroupLogic logic = new GetUserGroupLogic();
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(AddResourceGroupAction.class);
    /**
     * Role bit map passed to every permission check in this class, so invokeAsync and
     * getDataObject accept exactly the same callers.
     */
    private static Integer[] bitMap = new Integer[] { 17 };


    /**
     * Binds the action to the UserGroupAdd definition, registers UserGroupValidator under
     * UserGroupHandler and the resource type, and turns on locking for this action.
     */
    public AddResourceGroupAction(RipManagerContext rip, String resoruceType) {
        super(RestActionDef.ObjectActions.UserGroupAdd, rip, resoruceType);
        validationManager.registerValidator(new ValidatorTypeInfo(UserGroupHandler.class, resourceType),
                new UserGroupValidator());
        enableLock();
    }

    /**
     * <pre>
     * The API corresponding to user group management cannot be executed because the REST API support role does not exist.
     * The API corresponding to user group management cannot be executed because the user management role does not exist.
     * The API cannot be used because the log-in user belongs to the resource group lock target.
     * The specified resource group ID cannot be added.
     * </pre>
     */
    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = new Object[] {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        Authentication auth = query.getAuthentication();
        // Both conditions must hold: the caller needs the roles in bitMap and access to all
        // resource groups, otherwise the else branch answers 403.
        if (UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth, bitMap, true) && UserManagementPermissionUtils.checkIsAllResourceGroup(auth)) {
            // Runs only after the role check has passed and before any request data is read, so a
            // caller in the lock target is refused without a group lookup.
            SelfLockErrorMessageUtil.checkIsSelfLock(query);
            try {

                UserGroupObjectIdModel userGroupObjectIdModel =
                        (UserGroupObjectIdModel) query.getObjectIdModel();
                String userGroupName = userGroupObjectIdModel.getUserGroupObjectId();
                // The body root is cast to ActionTemplateBodyModel and its parameters to
                // AddRemoveResourceGroupTemplate, so a body of another type fails with
                // ClassCastException.
                AddRemoveResourceGroupTemplate template =                        
                        (AddRemoveResourceGroupTemplate) ((ActionTemplateBodyModel) query.getBodyRootModel()).getParameters();

                // Stays null when the template or its ID array is missing.
                Integer[] resourceGroupId = null;
                if (template != null && template.getResourceGroupIds() != null) {
                    resourceGroupId = template.getResourceGroupIds();
                }

                // The group named in the object ID is fetched before any merging, and a null
                // result becomes a 404.
                UserGroup userGroup = logic.getSpecifiedUserGroup(auth, rip, query, userGroupName);
                if (DataCheckUtils.checkIsNull(userGroup)) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(404, msg);
                }

                // Starts with the requested IDs and then appends the group's current ones, giving
                // the full ID list after the add: request [3, 5] with the group holding [1, 2]
                // yields [3, 5, 1, 2].
                List<Integer> resourceGroupIdValueAll = new ArrayList<Integer>();
                resourceGroupIdValueAll.addAll(Arrays.asList(resourceGroupId));
                // Existing IDs are merged only when the fetched group's ID equals the requested
                // name and the group already has IDs; otherwise the list holds just the requested
                // IDs.
                if (userGroupName.equals(userGroup.getUserGroupId()) && userGroup.getResourceGroupIds() != null) {
                    for (Integer resourcesId : userGroup.getResourceGroupIds()) {
                        // An ID the group already has may not be added again: request [3, 5]
                        // against existing [1, 5] stops at 5 with a 412, before any job is built.
                        if (resourceGroupIdValueAll.contains(resourcesId)) {
                            LogMsg msg = RipMessage.get().REST_SPECIFIED_RESOURCE_GROUP_ID_CANNOT_BE_ADDED();
                            throw new RestException(412, msg);
                        }
                        resourceGroupIdValueAll.add(resourcesId);
                    }
                }

                // The job template carries both the merged list and the raw requested array, so
                // the job sees the final set as well as what was asked for.
                AddRemoveResourceGroupJobTemplate temp = new AddRemoveResourceGroupJobTemplate();
                temp.setUserGroupName(userGroupName);
                temp.setResourceGroupId(resourceGroupIdValueAll);
                temp.setResourceGroupIdArray(resourceGroupId);

                // The job is only created and set up here; it reaches the caller inside the
                // AsyncHttpResult.
                AddResourceGroupJob job = new AddResourceGroupJob(resourceType,rip, auth, query);
                job.setup(temp,logic);

                return new AsyncHttpResult(job);
            } finally {
                logger.endMethod(METHOD_NAME);
            }
        } else {
            LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
            throw new RestException(403, msg);
        }

    }

    /**
     * Returns an AddRemoveResourceGroupTemplate for the named group once the checks pass, with its
     * resource group IDs left null.
     */
    @Override
    public AddRemoveResourceGroupTemplate getDataObject(RestQuery query) throws RipException {
        final String METHOD_NAME = "getDataObject";
        Object[] logParam = new Object[] {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        Authentication auth = query.getAuthentication();

        // The storage model check comes before the role check: a model matched by
        // checkIsX700R800Storage gets a 404 naming the request path, HTTP method and device ID.
        if (UserGroupValidatorUtil.checkIsX700R800Storage(query.getStorage().getModel())) {
            LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(query.getRequestData().getContext()
                    .getUriInfo().getPath().toString(), query.getContext().getOriginalHttpMethod(), query.getStorage().getDevId());
            throw new RestException(404, msg);
        }
        if (UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth, bitMap, true) && UserManagementPermissionUtils.checkIsAllResourceGroup(auth)) {


            UserGroupObjectIdModel userGroupObjectIdModel =
                    (UserGroupObjectIdModel) query.getObjectIdModel();
            String userGroupName = userGroupObjectIdModel.getUserGroupObjectId();
            AddRemoveResourceGroupTemplate template = new AddRemoveResourceGroupTemplate();
            
            try {

                UserGroup userGroup = logic.getSpecifiedUserGroup(auth, rip, query, userGroupName);

                if (DataCheckUtils.checkIsNull(userGroup)) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(404, msg);
                }

                // Only reached when the group exists, and the returned template carries no IDs
                // whatever the group holds.
                template.setResourceGroupIds(null);

            } catch (RipException e) {
                throw e;
            } finally {
                // Logging ends here on both success and error, before the template is returned.
                logger.endMethod(METHOD_NAME);
            }

            return template;
        } else {
            LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
            throw new RestException(403, msg);
        }
    }

    /**
     * Supplies a UserGroupValidationManager built for this resource type as the action's
     * validation manager.
     */
    @Override
    protected void registerValidationManager() {
        validationManager = new UserGroupValidationManager(resourceType);
    }

}
