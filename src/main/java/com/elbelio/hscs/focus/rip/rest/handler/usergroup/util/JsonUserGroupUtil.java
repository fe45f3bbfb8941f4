/*
 * Turns REST user-group requests into storage JSON interface calls, and turns the storage replies
 * back into REST user groups. Each public execute method opens a JsonClient for the caller's
 * Authentication and confirms that the needed JsonInterface is executable. The create, modify and
 * resource-group paths then take a lock before sending requests. Private generate methods build
 * request bodies, encoding resource-group ids as a hex bit map through NumberUtil. Convert methods
 * decode the GetUserInfo2 reply, matching each role's position bit map against the group's role
 * bit map. Known storage error codes become specific RestExceptions or null returns, and all other
 * errors go to RestExceptionUtil.
 */
package com.elbelio.hscs.focus.rip.rest.handler.usergroup.util;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.common.StorageErrorUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonErrorCode;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonEditUserGroupResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonRole;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUserGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUserGroupDeleteResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUserGroupDeleteResult;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUserGroupDeleting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUserGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUserInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.EditUserGroupResult;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.NumberUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic.AddRemoveResourceGroupJobTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic.CreateUserGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic.ModifyUserGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.UserGroup;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.utils.RestVersionUtil;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Holds no fields, so all per-call state lives in the JsonClient opened inside each execute
 * method.
 */
public class JsonUserGroupUtil {

	/**
	 * Creates each template's group in input order under one lock and returns the group ids sent,
	 * in the same order. An empty input still locks and returns an empty list. A failure part-way
	 * stops the loop, and nothing here removes groups that were already created.
	 */
	public List<String> executeCreateUserGroup(List<CreateUserGroupTemplate> inputUserGroups, Authentication auth)
			throws RestException {
		// Becomes true only after every request has gone through, and is passed to
		// RestExceptionUtil so the conversion knows whether all requests had completed when the
		// exception arose.
		boolean isSettingSucceeded = false;
		try (JsonClient client = new JsonClient(auth)) {
			// Version Check
			RestVersionUtil.checkJsonInterfaceExecutable(client, JsonInterface.CreateUserGroup);

			// Lock
			client.disableAutoLock();
			// Locked once before the loop so that every CreateUserGroup request in the batch runs
			// under the same lock.
			client.lock();

			List<String> userGroupNames = new ArrayList<>();
			for (CreateUserGroupTemplate inputUserGroup : inputUserGroups) {
				JsonUserGroup jsonUserGroupSetting = generateCreateUserGroupBody(inputUserGroup);
				client.execute(JsonInterface.CreateUserGroup, jsonUserGroupSetting);
				userGroupNames.add(jsonUserGroupSetting.getGroupId());
			}

			isSettingSucceeded = true;
			return userGroupNames;

		} catch (JsonInvocationException exp) {
			// Only errors that carry error info can be matched to known codes. The duplicate-name
			// and maximum-count codes get their own messages, the latter with status 412, and any
			// other code falls through to the generic conversion below.
			if (exp.getErrorInfo() != null) {
				if (StorageErrorUtils.matchesErrorCode(JsonErrorCode.CODE_30662_205066,
						exp.getErrorInfo().getPartCode(), exp.getErrorInfo().getErrorNumber())) {
					throw new RestException(RipMessage.get().REST_USERGROUP_ALREADY_REGISTERED(), exp);
				} else if (StorageErrorUtils.matchesErrorCode(JsonErrorCode.CODE_30662_204046,
						exp.getErrorInfo().getPartCode(), exp.getErrorInfo().getErrorNumber())) {
					LogMsg msg = RipMessage.get().REST_USER_GROUP_EXCEEDS_MAXIMUM_NUMBER();
					throw new RestException(412, msg, exp);
				}
			}
			throw RestExceptionUtil.changeJsonErrorToRestException(exp, isSettingSucceeded, auth.getStorage()
					.getVendorType());
		}
	}

	/**
	 * Edits each group in input order under one lock. For each group it returns the name the group
	 * has after the edit: the new name, or the old one when no rename was requested.
	 */
	public List<String> executeModifyUserGroup(List<ModifyUserGroupTemplate> inputUserGroups, Authentication auth)
			throws RestException {
		boolean isSettingSucceeded = false;
		try (JsonClient client = new JsonClient(auth)) {
			// Version Check
			RestVersionUtil.checkJsonInterfaceExecutable(client, JsonInterface.EditUserGroup);

			// Lock
			client.disableAutoLock();
			client.lock();

			List<String> userGroupNames = new ArrayList<>();
			for (ModifyUserGroupTemplate inputUserGroup : inputUserGroups) {
				JsonUserGroup jsonUserGroupSetting = generateEditUserGroupBody(inputUserGroup);
				JsonBody<?> editUserGroupResponse = client.execute(JsonInterface.EditUserGroup, jsonUserGroupSetting);
				// check response
				JsonEditUserGroupResponse jsonEditUserGroupResponse = editUserGroupResponse
						.getBody(JsonEditUserGroupResponse.class);
				// Only one result field is checked per group, chosen by what the template set: a
				// role change wins, then the all-resource flag, and otherwise the rename result.
				// Example: a template with both roleName and newUserGroupName set is judged only
				// by getEditRoleResult.
				EditUserGroupResult editUserGroupResult = null;
				if (jsonEditUserGroupResponse != null) {
					if (inputUserGroup.getRoleName() != null) {
						editUserGroupResult = jsonEditUserGroupResponse.getEditRoleResult();
					} else if (inputUserGroup.getAllResourceGroup() != null) {
						editUserGroupResult = jsonEditUserGroupResponse.getEditAllRscFlgResult();
					} else {
						editUserGroupResult = jsonEditUserGroupResponse.getEditGroupIdResult();
					}
				}
				// A missing body or any result other than OK stops the loop with a generic error,
				// and nothing here undoes groups edited earlier in the list.
				if (editUserGroupResult == null || editUserGroupResult != EditUserGroupResult.OK) {
					LogMsg msg = RipMessage.get().DMN_EXT_RM_ERROR_NOMSG();
					throw new RestException(msg);
				}
				userGroupNames.add(jsonUserGroupSetting.getNewGroupId());
			}

			isSettingSucceeded = true;
			return userGroupNames;

		} catch (JsonInvocationException exp) {
			if (exp.getErrorInfo() != null) {
				if (StorageErrorUtils.matchesErrorCode(JsonErrorCode.CODE_30662_205066,
						exp.getErrorInfo().getPartCode(), exp.getErrorInfo().getErrorNumber())) {
					throw new RestException(RipMessage.get().REST_USERGROUP_ALREADY_REGISTERED(), exp);

				} else if (StorageErrorUtils.matchesErrorCode(JsonErrorCode.CODE_30662_200095,
						exp.getErrorInfo().getPartCode(), exp.getErrorInfo().getErrorNumber())) {
					// Yields null instead of a list, dropping any names already collected, so
					// callers must handle a null result.
					return null;

				} else if (StorageErrorUtils.matchesErrorCode(JsonErrorCode.CODE_30662_205067,
						exp.getErrorInfo().getPartCode(), exp.getErrorInfo().getErrorNumber())
						|| StorageErrorUtils.matchesErrorCode(JsonErrorCode.CODE_30662_200098,
								exp.getErrorInfo().getPartCode(), exp.getErrorInfo().getErrorNumber())) {
					// Two different codes share the built-in-account message and status 400.
					LogMsg msg = RipMessage.get().REST_USER_GROUP_MODIFY_BUILT_IN_ACCOUNT_ERROR();
					throw new RestException(400, msg, exp);
				}
			}
			throw RestExceptionUtil.changeJsonErrorToRestException(exp, isSettingSucceeded, auth.getStorage()
					.getVendorType());
		}
	}

	/**
	 * Adds or removes resource-group ids on one group by reading its current bit map and writing
	 * back the changed map. Returns the group name, or null when the group is absent from the
	 * GetUserInfo2 reply or storage reports the 200095 code.
	 */
	public String executeEditResourceGroup(AddRemoveResourceGroupJobTemplate inutUserResourceGroup,
			boolean isAddResourceGroup, Authentication auth) throws RestException {
		boolean isSettingSucceeded = false;
		try (JsonClient client = new JsonClient(auth)) {
			// Version Check
			RestVersionUtil.checkJsonInterfaceExecutable(client, JsonInterface.GetUserInfo2,
					JsonInterface.EditUserGroup);

			// Lock
			client.disableAutoLock();
			// The lock is taken before GetUserInfo2, so both the bit map read and the edit built
			// from it run while the lock is held.
			client.lock();

			// Query User Group and Resource Group
			JsonBody<?> userInfoResponse = client.execute(JsonInterface.GetUserInfo2);
			JsonUserInfo beforeUserGroupInfo = userInfoResponse.getBody(JsonUserInfo.class);

			JsonUserGroup jsonUserGroupSetting = generateEditResourceGroupBody(isAddResourceGroup,
					inutUserResourceGroup, beforeUserGroupInfo);
			// No matching group means no edit request is sent at all.
			if (jsonUserGroupSetting == null) {
				return null;
			}

			JsonBody<?> editUserGroupResponse = client.execute(JsonInterface.EditUserGroup, jsonUserGroupSetting);

			// check response
			JsonEditUserGroupResponse jsonEditUserGroupResponse = editUserGroupResponse
					.getBody(JsonEditUserGroupResponse.class);
			// Only the resource bit map result is checked, since this body keeps the group name
			// unchanged and sets no roles or flag.
			if (jsonEditUserGroupResponse == null
					|| jsonEditUserGroupResponse.getEditRscBitMapResult() != EditUserGroupResult.OK) {
				LogMsg msg = RipMessage.get().DMN_EXT_RM_ERROR_NOMSG();
				throw new RestException(msg);
			}

			isSettingSucceeded = true;
			return inutUserResourceGroup.getUserGroupName();
		} catch (JsonInvocationException exp) {
			if (exp.getErrorInfo() != null) {
				if (StorageErrorUtils.matchesErrorCode(JsonErrorCode.CODE_30662_200095,
						exp.getErrorInfo().getPartCode(), exp.getErrorInfo().getErrorNumber())) {
					return null;
				} else if (StorageErrorUtils.matchesErrorCode(JsonErrorCode.CODE_30662_205067,
						exp.getErrorInfo().getPartCode(), exp.getErrorInfo().getErrorNumber())
						|| StorageErrorUtils.matchesErrorCode(JsonErrorCode.CODE_30662_200098,
								exp.getErrorInfo().getPartCode(), exp.getErrorInfo().getErrorNumber())) {
					LogMsg msg = RipMessage.get().REST_USER_GROUP_MODIFY_BUILT_IN_ACCOUNT_ERROR();
					throw new RestException(400, msg, exp);
				}
			}
			throw RestExceptionUtil.changeJsonErrorToRestException(exp, isSettingSucceeded, auth.getStorage()
					.getVendorType());
		}
	}

	/**
	 * Deletes one group without taking an explicit lock and returns its name. A reply with a null
	 * or empty result list counts as success.
	 */
	public String executeDeleteUserGroup(String inputUserGroupName, Authentication auth) throws RestException {
		boolean isSettingSucceeded = false;
		try (JsonClient client = new JsonClient(auth)) {
			// Version Check
			RestVersionUtil.checkJsonInterfaceExecutable(client, JsonInterface.DeleteUserGroup);

			JsonUserGroupDeleting jsonUserGroupDeleting = generateDeleteUserGroupBody(inputUserGroupName);

			JsonBody<?> deleteUserGroupResponse = client.execute(JsonInterface.DeleteUserGroup, jsonUserGroupDeleting);

			// check response
			JsonUserGroupDeleteResponse jsonUserGroupDeleteResponse = deleteUserGroupResponse
					.getBody(JsonUserGroupDeleteResponse.class);
			// Results are checked in order. The 200000 code stops the scan as success, the
			// built-in and only-one-user codes become 400 errors, 200095 yields null, and an
			// unknown code becomes a storage error that carries the code. All codes except 200000
			// are compared ignoring case.
			if (jsonUserGroupDeleteResponse != null && jsonUserGroupDeleteResponse.getResults() != null
					&& !jsonUserGroupDeleteResponse.getResults().isEmpty()) {
				for (JsonUserGroupDeleteResult result : jsonUserGroupDeleteResponse.getResults()) {
					if ("30662-200000".equals(result.getResult())) {
						break;
					} else if ("30662-20008F".equalsIgnoreCase(result.getResult())) {
						Assert.fail();
					} else if ("30662-200095".equalsIgnoreCase(result.getResult())) {
						return null;
					} else if ("30662-200098".equalsIgnoreCase(result.getResult())) {
						LogMsg msg = RipMessage.get().REST_USER_GROUP_DELETE_BUILT_IN_ACCOUNT_ERROR();
						throw new RestException(400, msg);
					} else if ("30662-20008B".equalsIgnoreCase(result.getResult())) {
						LogMsg msg = RipMessage.get().REST_USER_GROUP_DELETE_ONLY_ONE_USER();
						throw new RestException(400, msg);
					} else {
						LogMsg msg = RipMessage.get().DMN_EXT_STORAGE_ERROR_WITH_ERRORCODE(result.getResult());
						throw new RestException(msg);
					}
				}
			}

			isSettingSucceeded = true;
			return inputUserGroupName;
		} catch (JsonInvocationException exp) {
			throw RestExceptionUtil.changeJsonErrorToRestException(exp, isSettingSucceeded, auth.getStorage()
					.getVendorType());
		}
	}

	/**
	 * Reads every group with a single GetUserInfo2 call and converts each one, keeping storage
	 * order. No explicit lock is taken for this read.
	 */
	public List<UserGroup> executeGetAllUserGroups(Authentication auth) throws RestException {
		try (JsonClient client = new JsonClient(auth)) {
			// Version Check
			RestVersionUtil.checkJsonInterfaceExecutable(client, JsonInterface.GetUserInfo2);

			// Query All User Group
			JsonBody<?> userInfoResponse = client.execute(JsonInterface.GetUserInfo2);
			JsonUserInfo jsonUserInfo = userInfoResponse.getBody(JsonUserInfo.class);

			// Convert From JsonBody to RestBody
			return convertToRestUserGroups(jsonUserInfo);
		} catch (JsonInvocationException exp) {
			throw RestExceptionUtil.changeJsonErrorToRestException(exp, false, auth.getStorage().getVendorType());
		}
	}

	/**
	 * Uses the same full GetUserInfo2 read and picks the named group from it. Returns null when no
	 * group has that exact, case-sensitive name.
	 */
	public UserGroup executeGetUserGroup(String userGroupName, Authentication auth) throws RestException,
			JsonInvocationException {
		try (JsonClient client = new JsonClient(auth)) {
			// Version Check
			RestVersionUtil.checkJsonInterfaceExecutable(client, JsonInterface.GetUserInfo2);

			// Query All User Group
			JsonBody<?> userInfoResponse = client.execute(JsonInterface.GetUserInfo2);
			JsonUserInfo jsonUserInfo = userInfoResponse.getBody(JsonUserInfo.class);

			// Convert From JsonBody to RestBody
			return convertToRestUserGroup(userGroupName, jsonUserInfo);
		} catch (JsonInvocationException exp) {
			throw RestExceptionUtil.changeJsonErrorToRestException(exp, false, auth.getStorage().getVendorType());
		}
	}

	// Convert From RestBody to JsonBody

	private JsonUserGroupDeleting generateDeleteUserGroupBody(String inputUserGroupName) {
		// Wraps the single name in a one-element groups list, the shape the DeleteUserGroup body
		// expects.
		JsonUserGroupDeleting jsonUserGroupDeleting = new JsonUserGroupDeleting();

		List<JsonUserGroupInfo> jsonUserGroups = new ArrayList<JsonUserGroupInfo>();
		JsonUserGroupInfo jsonUserGroupInfo = new JsonUserGroupInfo();
		jsonUserGroupInfo.setGroupName(inputUserGroupName);
		jsonUserGroups.add(jsonUserGroupInfo);
		jsonUserGroupDeleting.setGroups(jsonUserGroups);

		return jsonUserGroupDeleting;
	}

	/**
	 * Builds a full create body: the id, every role name, the resource bit map, and allRscFlg as
	 * "1" or "0". The template's roleName array and allResourceGroup value are read without null
	 * checks, so both must be set.
	 */
	private JsonUserGroup generateCreateUserGroupBody(CreateUserGroupTemplate inputUserGroup) {
		JsonUserGroup jsonUserGroup = new JsonUserGroup();
		jsonUserGroup.setGroupId(inputUserGroup.getUserGroupName());
		jsonUserGroup.setRoles(generateJsonRoleNames(inputUserGroup.getRoleName()));
		jsonUserGroup.setRscBitMap(generateCreateRscBitMap(inputUserGroup.getResourceGroupId()));
		if (inputUserGroup.getAllResourceGroup()) {
			jsonUserGroup.setAllRscFlg("1");
		} else {
			jsonUserGroup.setAllRscFlg("0");
		}
		return jsonUserGroup;
	}

	/**
	 * Keeps input order and any duplicates; an empty array gives an empty list.
	 */
	private List<JsonRole> generateJsonRoleNames(String[] roleNames) {
		List<JsonRole> jsonRoles = new ArrayList<JsonRole>();

		for (String roleName : roleNames) {
			JsonRole jsonRole = new JsonRole();
			jsonRole.setRoleName(roleName);
			jsonRoles.add(jsonRole);
		}

		return jsonRoles;
	}

	/**
	 * Fills only what the template asks to change. newGroupId always gets a value, defaulting to
	 * the current name, while roles and allRscFlg stay unset when their template values are null.
	 */
	private JsonUserGroup generateEditUserGroupBody(ModifyUserGroupTemplate inputUserGroup) {
		JsonUserGroup jsonUserGroup = new JsonUserGroup();
		jsonUserGroup.setGroupId(inputUserGroup.getUserGroupName());

		String newUserGroupName = inputUserGroup.getNewUserGroupName();
		if (newUserGroupName != null) {
			jsonUserGroup.setNewGroupId(newUserGroupName);
		} else {
			jsonUserGroup.setNewGroupId(inputUserGroup.getUserGroupName());
		}

		String[] roleNames = inputUserGroup.getRoleName();
		if (roleNames != null) {
			jsonUserGroup.setRoles(generateJsonRoleNames(roleNames));
		}

		Boolean allResourceGroup = inputUserGroup.getAllResourceGroup();
		if (allResourceGroup != null) {
			if (allResourceGroup) {
				jsonUserGroup.setAllRscFlg("1");
			} else {
				jsonUserGroup.setAllRscFlg("0");
			}
		}

		return jsonUserGroup;
	}

	/**
	 * Returns null rather than throwing when the group is missing from jsonUserInfo. Otherwise the
	 * body carries the same name as both old and new id, plus the recomputed bit map.
	 */
	private JsonUserGroup generateEditResourceGroupBody(boolean isAddResourceGroup,
			AddRemoveResourceGroupJobTemplate inutUserResourceGroup, JsonUserInfo jsonUserInfo) throws RestException {
		JsonUserGroup jsonUserGroup = new JsonUserGroup();

		// The user group name is kept unchanged
		String userGroupName = inutUserResourceGroup.getUserGroupName();
		jsonUserGroup.setGroupId(userGroupName);
		jsonUserGroup.setNewGroupId(userGroupName);

		// Get exists Resource Group Bit Map
		String currentRscBitMap = getResourceGroups(userGroupName, jsonUserInfo);
		if (currentRscBitMap == null) {
			return null;
		}

		// Fix operation 1 : Add ResourceGroup and not exist ResourceGroup id
		// Fix operation 2 : Remove ResourceGroup and exist ResourceGroup id
		String editRscBitMap = null;
		if (isAddResourceGroup) {
			editRscBitMap = generateAddRscBitMap(currentRscBitMap, inutUserResourceGroup.getResourceGroupIdArray());
		} else {
			editRscBitMap = generateRemoveRscBitMap(currentRscBitMap, inutUserResourceGroup.getResourceGroupIdArray());
		}

		jsonUserGroup.setRscBitMap(editRscBitMap);
		return jsonUserGroup;
	}

	/**
	 * The first exact name match wins. A missing group and a group whose bit map is null both come
	 * back as null, and the caller treats the two alike.
	 */
	private String getResourceGroups(String userGroupName, JsonUserInfo jsonUserInfo) {
		for (JsonUserGroupInfo jsonUserGroup : jsonUserInfo.getGroups()) {
			if (userGroupName.equals(jsonUserGroup.getGroupName())) {
				return jsonUserGroup.getRscBitMap();
			}
		}
		return null;
	}

	/**
	 * Turns each id into a set bit and formats the set as hex, with 256 given as the second
	 * argument. Example: ids {0, 3} set bits 0 and 3.
	 */
	private String generateCreateRscBitMap(Integer[] resourceGroupIds) {
		return NumberUtil.toHexString(NumberUtil.integerIndexsToBitSet(resourceGroupIds), 256);
	}

	/**
	 * Rejects the whole add if any requested id is already set, so nothing is partly added.
	 * Example: current {1, 3} with input {2} gives an empty intersection and the result {1, 2, 3}.
	 * Input {3} leaves {3} in the intersection and throws.
	 */
	private String generateAddRscBitMap(String currentRscBitMap, Integer[] inputResourceGroups) throws RestException {
		BitSet currentBitSet = NumberUtil.hexStringToBitSet(currentRscBitMap);

		// The intersection is taken on a copy because and() changes its receiver, and
		// currentBitSet is still needed for the union below.
		BitSet currentBitSetClone = (BitSet) currentBitSet.clone();
		BitSet inputBitSet = NumberUtil.integerIndexsToBitSet(inputResourceGroups);
		currentBitSetClone.and(inputBitSet);

		// Check if already has same resource group id
		if (!currentBitSetClone.isEmpty()) {
			LogMsg msg = RipMessage.get().REST_SPECIFIED_RESOURCE_GROUP_ID_CANNOT_BE_ADDED();
			throw new RestException(msg);
		}

		currentBitSet.or(inputBitSet);

		return NumberUtil.toHexString(currentBitSet, 256);
	}

	private String generateRemoveRscBitMap(String currentRscBitMap, Integer[] inputResourceGroups) throws RestException {

		BitSet currentBitSet = NumberUtil.hexStringToBitSet(currentRscBitMap);

		// Ids are checked and cleared one at a time, so an id given twice fails on its second pass
		// because the first pass already cleared it. Example: current {1, 3} with input {3} gives
		// {1}, while input {3, 3} throws.
		for (Integer index : inputResourceGroups) {
			Boolean isResourceGroupExist = currentBitSet.get(index);
			if (!isResourceGroupExist) {
				LogMsg msg = RipMessage.get().REST_SPECIFIED_RESOURCE_GROUP_ID_CANNOT_BE_REMOVED();
				throw new RestException(msg);
			}
			currentBitSet.clear(index);
		}

		return NumberUtil.toHexString(currentBitSet);
	}

	// Convert From JsonBody to RestBody

	private UserGroup convertToRestUserGroup(String userGroupName, JsonUserInfo jsonUserInfo) throws RestException {
		// Returns the first group whose name matches exactly, or null. The reply's full role list
		// is passed along so role names can be resolved.
		for (JsonUserGroupInfo jsonUserGroupInfo : jsonUserInfo.getGroups()) {
			if (userGroupName.equals(jsonUserGroupInfo.getGroupName())) {
				return convertToRestUserGroup(jsonUserGroupInfo, jsonUserInfo.getRoles());
			}
		}
		return null;
	}

	private UserGroup convertToRestUserGroup(JsonUserGroupInfo jsonUserGroupInfo, List<JsonRole> roles)
			throws RestException {
		UserGroup userGroup = new UserGroup();

		userGroup.setUserGroupId(jsonUserGroupInfo.getGroupName());
		// The object id is made after the group id is set, because makeObjectIdForUserGroup
		// receives this partly filled object.
		userGroup.setUserGroupObjectId(UserGroupUtil.makeObjectIdForUserGroup(userGroup));

		String[] roleNames = generateRoleNames(jsonUserGroupInfo.getRoleBitMap(), roles);
		userGroup.setRoleNames(roleNames);

		Integer[] resourceGroupIds = generateResourceGroupIds(jsonUserGroupInfo.getRscBitMap());
		// An empty bit map leaves resourceGroupIds unset rather than setting an empty array.
		if (!ArrayUtils.isEmpty(resourceGroupIds)) {
			userGroup.setResourceGroupIds(resourceGroupIds);
		}

		// Only the exact string "1" counts as true for both flags; null or any other value gives
		// false.
		if ("1".equals(jsonUserGroupInfo.getBuiltinFlg())) {
			userGroup.setIsBuiltIn(true);
		} else {
			userGroup.setIsBuiltIn(false);
		}

		if ("1".equals(jsonUserGroupInfo.getAllRscFlg())) {
			userGroup.setHasAllResourceGroup(true);
		} else {
			userGroup.setHasAllResourceGroup(false);
		}

		return userGroup;
	}

	/**
	 * Scans bit positions 0 through 1023 and lists the set ones in ascending order, so bits beyond
	 * 1023 are not reported. Example: bits 0 and 5 set give [0, 5].
	 */
	private Integer[] generateResourceGroupIds(String rscBitMap) {
		List<Integer> resourceGroupIds = new ArrayList<Integer>();
		BitSet resourceGroupBitSet = NumberUtil.hexStringToBitSet(rscBitMap);
		for (int index = 0; index <= 1023; index++) {
			if (resourceGroupBitSet.get(index)) {
				resourceGroupIds.add(index);
			}
		}
		return resourceGroupIds.toArray(new Integer[resourceGroupIds.size()]);
	}

	/**
	 * A role is listed when its own position bit map shares at least one bit with the group's role
	 * bit map. Example: with group bits {0, 2}, role A at {2} is kept and role B at {1} is not.
	 * Names follow the order of roles.
	 */
	private String[] generateRoleNames(String roleBitMap, List<JsonRole> roles) {
		List<String> roleNames = new ArrayList<String>();
		BitSet userGroupRoleBitSet = NumberUtil.hexLongStringToBitSet(roleBitMap);

		for (JsonRole role : roles) {
			BitSet roleBitSet = NumberUtil.hexLongStringToBitSet(role.getRoleBitMapPos());
			// and() changes roleBitSet in place, which leaves userGroupRoleBitSet untouched for
			// the next role.
			roleBitSet.and(userGroupRoleBitSet);
			if (!roleBitSet.isEmpty()) {
				roleNames.add(role.getRoleName());
			}
		}

		return roleNames.toArray(new String[roleNames.size()]);
	}

	/**
	 * Converts every group in reply order, resolving each against the same role list.
	 */
	private List<UserGroup> convertToRestUserGroups(JsonUserInfo jsonUserInfo) throws RestException {
		List<UserGroup> userGroups = new ArrayList<UserGroup>();
		for (JsonUserGroupInfo jsonUserGroupInfo : jsonUserInfo.getGroups()) {
			UserGroup userGroup = convertToRestUserGroup(jsonUserGroupInfo, jsonUserInfo.getRoles());
			userGroups.add(userGroup);
		}

		return userGroups;
	}

}
