/*
 * Serves the user group REST resource. Collection URIs take GET and POST, single-group URIs take
 * GET, PUT and DELETE, and the constructor registers add and remove resource group actions. Each
 * handler reads the caller's Authentication first. It then needs both a user-management role check
 * and checkIsAllResourceGroup to pass, or it throws a 403. The GET handlers call GetUserGroupLogic
 * at once and return 200. POST, PUT and DELETE run the self-lock check, copy request values into a
 * create template, a modify template or a delete job, and return that job wrapped in an
 * AsyncHttpResult to run later.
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
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic.CreateUserGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic.CreateUserGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic.DeleteUserGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic.GetUserGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic.ModifyUserGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic.ModifyUserGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.validator.UserGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.validator.UserGroupValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.UserGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.UserGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;
import com.elbelio.hscs.focus.rip.rest.utils.UserManagementPermissionUtils;

import java.util.Arrays;
import java.util.List;

public class UserGroupHandler extends DefaultObjectHandler {

	/**
	 * One instance per handler, shared by both GET handlers across all requests rather than
	 * created per request.
	 */
	private GetUserGroupLogic logic = new GetUserGroupLogic();
	private static ICommonLogger logger = CommonLoggerFactory
			.getLogger(UserGroupHandler.class);
	/**
	 * Role list given to the permission check by POST, PUT and DELETE; it holds one entry.
	 */
	private static Integer[] bitMap = new Integer[] { 17 };
	/**
	 * Role list for the two GET handlers: it holds bitMap's entry plus one more, so reads are
	 * checked against a longer list than writes.
	 */
	private static Integer[] getBitMap = new Integer[] { 16,
			17

	};

	public UserGroupHandler(RipManagerContext rip) {
		super(RestResourceDef.Objects.UserGroup, rip);
		// A single-instance URI names one group in its path and allows reading, replacing or
		// deleting it; creation is only reachable through POST on the collection.
		setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET,
				AllowMethod.PUT, AllowMethod.DELETE);
		setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET,
				AllowMethod.POST);

		// Both actions share this handler's RipManagerContext and resource type.
		registerAction(new AddResourceGroupAction(rip, resourceType));
		registerAction(new RemoveResourceGroupAction(rip, resourceType));
		validationManager.registerValidator(new ValidatorTypeInfo(
				UserGroupHandler.class, resourceType), new UserGroupValidator());
		// Only the three mutating methods are lock-enabled; neither GET is.
		enableLock(AllowMethod.POST, AllowMethod.DELETE, AllowMethod.PUT);

	}

	@Override
	public HttpResult<ResourceCollection<UserGroup>> handleCollectionGetMethodSync(
			RestQuery query) throws RipException {
		final String METHOD_NAME = "handleCollectionGetMethodSync";
		Object[] logParam = { "query=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		Authentication auth = query.getAuthentication();

		// Both conditions must be true; if either fails, control drops to the 403 branch with the
		// missing-role message.
		if ((UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth,
				getBitMap, true))
				&& (UserManagementPermissionUtils.checkIsAllResourceGroup(auth))) {
			try {
				List<UserGroup> userGroups = logic.getAllUserGroups(auth,
						this.rip, query);
				ResourceCollection<UserGroup> ret = new ResourceCollection<UserGroup>(
						userGroups);
				// The logic's list is wrapped as is, so an empty list still gives 200 with an
				// empty collection.
				return new HttpResult<ResourceCollection<UserGroup>>(200, ret);

			} catch (RipException rip) {
				throw rip;
			} finally {
				// Closes the log span opened above both on return and when the RipException is
				// rethrown.
				logger.endMethod(METHOD_NAME);
			}
		} else {
			LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
			throw new RestException(403, msg);
		}
	}

	@Override
	public HttpResult<UserGroup> handleSingleGetMethodSync(RestQuery query)
			throws RipException {
		final String METHOD_NAME = "handleSingleGetMethodSync";
		Object[] logParam = { "query=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		Authentication auth = query.getAuthentication();

		if ((UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth,
				getBitMap, true))
				&& (UserManagementPermissionUtils.checkIsAllResourceGroup(auth))) {

			// The path's object id is cast to the user group model, and only the group name is
			// taken from it.
			UserGroupObjectIdModel userGroupObjectIdModel = (UserGroupObjectIdModel) query
					.getObjectIdModel();
			String userGroupName = userGroupObjectIdModel
					.getUserGroupObjectId();
			try {
				UserGroup userGroup = logic.getSpecifiedUserGroup(auth, rip,
						query, userGroupName);
				// A result that DataCheckUtils treats as null becomes a 404, so a missing group is
				// never returned as a 200 with an empty body.
				if (DataCheckUtils.checkIsNull(userGroup)) {
					LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
					throw new RestException(404,
							msg);
				}
				return new HttpResult<UserGroup>(200, userGroup);
			} catch (RipException ex) {
				throw ex;

			} finally {
				logger.endMethod(METHOD_NAME);
			}
		} else {
			LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
			throw new RestException(403, msg);
		}
	}

	@Override
	public AsyncHttpResult handlePostMethodAsync(RestQuery query)
			throws RestException, RipException {
		final String METHOD_NAME = "handlePostMethodAsync";
		Object[] logParam = { "query=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		Authentication auth = query.getAuthentication();

		if ((UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth,
				bitMap, true))
				&& (UserManagementPermissionUtils.checkIsAllResourceGroup(auth))) {
			// Called before the body is read, so a self-lock case stops the request before any
			// template is built.
			SelfLockErrorMessageUtil.checkIsSelfLock(query);
			// BodyModel(CreateUserGroupTemplate)
			UserGroup userGroup = (UserGroup) query.getBodyRootModel();
			String userGroupName = userGroup.getUserGroupId();
			String[] roleName = userGroup.getRoleNames();
			Integer[] resourceGroupId = userGroup.getResourceGroupIds();
			Boolean isAllResourceGroup = userGroup.getHasAllResourceGroup();

			// BodyModel(CreateUserGroupTemplate)
			CreateUserGroupTemplate template = new CreateUserGroupTemplate();
			template.setUserGroupName(userGroupName);
			template.setRoleName(roleName);
			template.setResourceGroupId(resourceGroupId);
			template.setAllResourceGroup(isAllResourceGroup);

			// EndBodyModel(CreateUserGroupTemplate)

			CreateUserGroupJob job = new CreateUserGroupJob(resourceType, rip,
					auth, query);
			// The job gets a one-element list, so one POST supplies exactly one create template,
			// and setup also receives the query.
			job.setup(Arrays.asList(template), query);
			logger.endMethod(METHOD_NAME);
			// Nothing has been created at this point; the work happens when the wrapped job runs.
			return new AsyncHttpResult(job);
		} else {
			LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
			throw new RestException(403, msg);
		}
	}

	@Override
	public AsyncHttpResult handleDeleteMethodAsync(RestQuery query)
			throws RipException {
		final String METHOD_NAME = "handleDeleteMethodAsync";
		Object[] logParam = { "query=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		Authentication auth = query.getAuthentication();

		if ((UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth,
				bitMap, true))
				&& (UserManagementPermissionUtils.checkIsAllResourceGroup(auth))) {
			// case when Self-lock deletion should not be possible
			SelfLockErrorMessageUtil.checkIsSelfLock(query);

			UserGroupObjectIdModel userGroupObjectIdModel = (UserGroupObjectIdModel) query
					.getObjectIdModel();
			String userGroupName = userGroupObjectIdModel
					.getUserGroupObjectId();
			// DELETE reads no body: the job carries only the group name taken from the path.
			DeleteUserGroupJob job = new DeleteUserGroupJob(resourceType, rip,
					auth, query);
			job.setup(userGroupName, query);
			logger.endMethod(METHOD_NAME);
			return new AsyncHttpResult(job);
		} else {
			LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
			throw new RestException(403, msg);
		}
	}

	@Override
	public AsyncHttpResult handlePutMethodAsync(RestQuery query)
			throws RipException {
		final String METHOD_NAME = "handlePutMethodAsync";
		Object[] logParam = { "query=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		Authentication auth = query.getAuthentication();

		if ((UserManagementPermissionUtils.hasUserMangementPermissionRoles(auth,
				bitMap, true))
				&& (UserManagementPermissionUtils.checkIsAllResourceGroup(auth))) {
			// case when Self-lock modification should not be possible
			SelfLockErrorMessageUtil.checkIsSelfLock(query);
			UserGroupObjectIdModel userGroupObjectIdModel = (UserGroupObjectIdModel) query
					.getObjectIdModel();
			// The path name picks the group to change, while the body's userGroupId is passed on
			// as the new name.
			String userGroupName = userGroupObjectIdModel
					.getUserGroupObjectId();
			// BodyModel(ModifyUserGroupTemplate)
			UserGroup userGroup = (UserGroup) query.getBodyRootModel();
			String userGroupNameModify = userGroup.getUserGroupId();
			// Only the new name, the roles and the all-resource-group flag come from the body;
			// resource group IDs are not copied into the modify template.
			String[] roleName = userGroup.getRoleNames();
			Boolean isAllResourceGroup = userGroup.getHasAllResourceGroup();

			// BodyModel(ModifyUserGroupTemplate)
			ModifyUserGroupTemplate template = new ModifyUserGroupTemplate();
			template.setUserGroupName(userGroupName);
			template.setNewUserGroupName(userGroupNameModify);
			template.setRoleName(roleName);
			template.setAllResourceGroup(isAllResourceGroup);

			// EndBodyModel(ModifyUserGroupTemplate)

			ModifyUserGroupJob job = new ModifyUserGroupJob(resourceType, rip,
					auth, query);
			// Unlike create, setup here gets only the template list; the query reached the job
			// through its constructor.
			job.setup(Arrays.asList(template));
			logger.endMethod(METHOD_NAME);
			return new AsyncHttpResult(job);
		} else {
			LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
			throw new RestException(403, msg);
		}
	}
	@Override
	protected void registerValidationManager() {
		// Supplies the user-group validation manager for this resource type; the constructor
		// registers UserGroupValidator on validationManager for this handler class.
		validationManager = new UserGroupValidationManager(resourceType);
	}
}
