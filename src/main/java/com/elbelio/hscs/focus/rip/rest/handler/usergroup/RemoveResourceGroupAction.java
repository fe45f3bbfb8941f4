/*
 * Handles the REST action that removes resource group IDs from a user group. invokeAsync applies
 * the same role, all-resource-group and self-lock checks as the add action and loads the named
 * group through the shared GetUserGroupLogic. It then works out which of the group's current IDs
 * remain once the requested ones are taken away. That list goes to a RemoveResourceGroupJob inside
 * an AsyncHttpResult. getDataObject checks the storage model and roles, confirms the group exists
 * and returns a template with no IDs set.
 */
package com.elbelio.hscs.focus.rip.rest.handler.usergroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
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
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic.GetUserGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic.RemoveResourceGroupJob;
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

public class RemoveResourceGroupAction extends DefaultAction {

	/**
	 * One GetUserGroupLogic serves both methods and is also handed to the job in setup, so the
	 * lookup and the job share one instance.
	 */
	private GetUserGroupLogic logic = new GetUserGroupLogic();
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemoveResourceGroupAction.class);
    /**
     * Role bit map used by both permission checks, so invokeAsync and getDataObject admit the same
     * callers.
     */
    private static Integer[] bitMap = new Integer[] { 17 };

    /**
     * Binds the action to the UserGroupRemove definition, registers UserGroupValidator under
     * UserGroupHandler and the resource type, and enables locking.
     */
    public RemoveResourceGroupAction(RipManagerContext rip, String resoruceType) {
        super(RestActionDef.ObjectActions.UserGroupRemove, rip, resoruceType);
        validationManager.registerValidator(new ValidatorTypeInfo(UserGroupHandler.class, resourceType),
                new UserGroupValidator());
        enableLock();
    }

    /**
     * <pre>
     * The API corresponding to user group management cannot be executed because the REST API support role does not exist.
     * The API corresponding to user group management cannot be executed because the user management role does not exist.
     * The API cannot be used because the log-in user belongs to the resource group lock target.
     * The specified resource group ID cannot be removed.
     * </pre>
     */
    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = new Object[] {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        Authentication auth = query.getAuthentication();
        // The caller must have the roles in bitMap and access to all resource groups, otherwise
        // the else branch answers 403.
        if (UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth, bitMap, true) && UserManagementPermissionUtils.checkIsAllResourceGroup(auth)) {
            // Checked after the roles and before the body is read, so a locked-out caller never
            // triggers a group lookup.
            SelfLockErrorMessageUtil.checkIsSelfLock(query);
            try {

                UserGroupObjectIdModel userGroupObjectIdModel =
                        (UserGroupObjectIdModel) query.getObjectIdModel();
                String userGroupName = userGroupObjectIdModel.getUserGroupObjectId();
                // Casts the body root and its parameters, so a body of another type fails with
                // ClassCastException.
                AddRemoveResourceGroupTemplate template =                        
                        (AddRemoveResourceGroupTemplate) ((ActionTemplateBodyModel) query.getBodyRootModel()).getParameters();

                // Stays null when the template or its ID array is missing.
                Integer[] resourceGroupId = null;
                if (template != null && template.getResourceGroupIds() != null) {
                    resourceGroupId = template.getResourceGroupIds();
                }

                // Loads the named group first, because the remaining IDs are computed from its
                // current list; a null result becomes a 404.
                UserGroup userGroup = logic.getSpecifiedUserGroup(auth, rip, query, userGroupName);
                if (DataCheckUtils.checkIsNull(userGroup)) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(404, msg);
                }

                // Ends up holding the group's IDs that survive the removal, and is empty unless
                // the name check below matches.
                List<Integer> resourceGroupIdValueAll = new ArrayList<Integer>();

                // Removal is computed only when the fetched group's ID equals the requested name;
                // otherwise the job receives an empty remaining list.
                if (userGroupName.equals(userGroup.getUserGroupId())) {
                    // A group with no resource group IDs has nothing to remove, so the request is
                    // refused with 412.
                    if (userGroup.getResourceGroupIds() == null) {
                        LogMsg msg = RipMessage.get().REST_SPECIFIED_RESOURCE_GROUP_ID_CANNOT_BE_REMOVED();
                        throw new RestException(412, msg);
                    }
                    // Copies are made so that retainAll can change the existing-ID list without
                    // touching the group's array or the request.
                    List<Integer> resourceGroupIdValue = new ArrayList<Integer>(Arrays.asList(resourceGroupId));
                    List<Integer> resourceGroupIdValuelist = new ArrayList<Integer>(Arrays.asList(userGroup.getResourceGroupIds()));
                    // After this, the list holds only those of the group's IDs that were also
                    // requested, in the group's order.
                    resourceGroupIdValuelist.retainAll(resourceGroupIdValue);

                    // At least one requested ID must belong to the group. Requested IDs the group
                    // lacks are otherwise ignored: request [2, 9] against [1, 2, 3] passes this
                    // check with [2].
                    if (resourceGroupIdValuelist.isEmpty()) {
                        LogMsg msg = RipMessage.get().REST_SPECIFIED_RESOURCE_GROUP_ID_CANNOT_BE_REMOVED();
                        throw new RestException(412, msg);
                    }

                    // Fail because template.resourceGroupIds don't exist. (Implemented for fail safe)
                    if(resourceGroupId == null) {
                        throw Assert.fail();
                    }

                    if (resourceGroupIdValue.size() != resourceGroupId.length) {
                        LogMsg msg = RipMessage.get().REST_SPECIFIED_RESOURCE_GROUP_ID_CANNOT_BE_REMOVED();
                        throw new RestException(412, msg);
                    }
                    // Keeps each current ID that is not in the intersection, in the group's order:
                    // group [1, 2, 3] with intersection [2] leaves [1, 3].
                    List<Integer> resourceGroupIdValueConv = Arrays.asList(userGroup.getResourceGroupIds());
                    for (int i = 0; i < userGroup.getResourceGroupIds().length; i++) {
                        boolean isExist = false;
                        // Marks the current ID as removed when any intersection entry equals it by
                        // value.
                        for (int j = 0; j < resourceGroupIdValuelist.size(); j++) {
                            if (resourceGroupIdValueConv.get(i).equals(resourceGroupIdValuelist.get(j)))
                                isExist = true;
                        }
                        if (!isExist) {
                            resourceGroupIdValueAll.add(userGroup.getResourceGroupIds()[i]);
                        }
                    }
                }

                // The job template gets the remaining IDs as its list and the raw requested IDs as
                // its array.
                AddRemoveResourceGroupJobTemplate temp = new AddRemoveResourceGroupJobTemplate();
                temp.setUserGroupName(userGroupName);
                temp.setResourceGroupId(resourceGroupIdValueAll);
                temp.setResourceGroupIdArray(resourceGroupId);

                // The job is only created and set up here; it reaches the caller inside the
                // AsyncHttpResult.
                RemoveResourceGroupJob job = new RemoveResourceGroupJob(resourceType, rip, auth, query);
                job.setup(temp, logic);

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

                // Only reached when the group exists, and the returned template never carries IDs.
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
