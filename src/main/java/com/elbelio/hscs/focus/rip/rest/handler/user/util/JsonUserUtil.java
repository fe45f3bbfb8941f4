/*
 * Maps REST user operations onto storage JSON commands and maps the storage's replies and errors
 * back to REST results. The write paths that change existing state open a JsonClient, switch off
 * auto-locking, and lock explicitly before doing anything else. For creating users and editing
 * group membership, one GetUserInfo snapshot is read under that lock, and every check and request
 * body is built from it. Group membership moves as a bitmap: each group's position bits are ORed
 * into a user's bitmap, and a user's groups are found by ANDing it with each position. A
 * JsonInvocationException is turned into a RestException, and some named error codes get their own
 * status or a null result.
 */
package com.elbelio.hscs.focus.rip.rest.handler.user.util;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.common.StorageErrorUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonErrorCode;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUser;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUserDeleting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUserGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUserInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.NumberUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.enums.UserAuthenticationMode;
import com.elbelio.hscs.focus.rip.rest.handler.user.UserObjectId;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.AddUserGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.CreateUserTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.user.logic.RemoveUserGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.User;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

/**
 * This class is responsible for calling the storage's user commands by JSON.
 */
public class JsonUserUtil {

    /**
     * Do CreateUser command by JSON
     *
     * @param  inputUsers
     * @param  auth
     * @throws RestException
     */
    public List<String> executeCreateUser(List<CreateUserTemplate> inputUsers, Authentication auth)
            throws RestException {

        // Becomes true only once every command has run, so the catch sees true only for an
        // exception raised after that point, such as one from closing the client.
        boolean isSettingSucceeded = false;
        try (JsonClient client = new JsonClient(auth)) {
            // The client locks explicitly rather than per command, so the snapshot read below and
            // all the CreateUser calls in the loop come after a single lock call. The
            // try-with-resources closes the client on every exit.
            client.disableAutoLock();
            client.lock();

            // Read once, before the loop, so names created earlier in this same loop are not in
            // it. A repeated name inside inputUsers therefore reaches the storage, and its
            // already-exists error is mapped in the catch.
            JsonUserInfo beforeUserInfo = client.execute(JsonInterface.GetUserInfo)
                    .getBody(JsonUserInfo.class);

            List<String> userNames = new ArrayList<>();
            // Users are created one at a time in list order. If a later entry fails, the users
            // already created stay; nothing here removes them. An empty list makes no CreateUser
            // call and returns an empty list.
            for (CreateUserTemplate template : inputUsers) {
                String userName = template.getUserName();

                // Check user that already exists
                checkUserAlreadyExist(userName, beforeUserInfo.getUsers());

                // Setup request
                JsonUser jsonUserSetting = createAddUserBody(template, beforeUserInfo.getGroups());

                // Do CreateUser command
                client.execute(JsonInterface.CreateUser, jsonUserSetting);
                // Returns names in input order, and only those whose CreateUser call returned
                // without throwing.
                userNames.add(userName);
            }

            isSettingSucceeded = true;
            return userNames;

        } catch (JsonInvocationException exp) {
            // Error info may be absent. In that case the special mappings are skipped and the
            // generic conversion below handles the exception.
            if (exp.getErrorInfo() != null) {
                // Check user name already exist error
                if (StorageErrorUtils.matchesErrorCode(JsonErrorCode.CODE_30662_205066,
                        exp.getErrorInfo().getPartCode(), exp.getErrorInfo().getErrorNumber())) {
                    LogMsg msg = RipMessage.get().REST_SPECIFIED_USER_NAME_ALREADY_EXIST();
                    // Same message and 400 status as the local pre-check, so a duplicate found by
                    // the storage looks the same to the caller as one caught in
                    // checkUserAlreadyExist.
                    throw new RestException(400, msg, exp);
                    // Check user exceeds maximum number error
                } else if (StorageErrorUtils.matchesErrorCode(JsonErrorCode.CODE_30662_204046,
                        exp.getErrorInfo().getPartCode(), exp.getErrorInfo().getErrorNumber())) {
                    LogMsg msg = RipMessage.get().REST_USER_EXCEEDS_MAXIMUM_NUMBER();
                    throw new RestException(412, msg, exp);
                }
            }
            // Covers any other storage error code. It also covers the two matched-but-unhandled
            // cases where error info is null.
            throw RestExceptionUtil.changeJsonErrorToRestException(exp, isSettingSucceeded,
                    auth.getStorage().getVendorType());
        }
    }

    /**
     * Do EditUser command by JSON to change user's password.
     *
     * @param  inputUser
     * @param  auth
     * @throws RestException
     */
    public String executeChangeUserSecret(CreateUserTemplate inputUser, Authentication auth) throws RestException {
        boolean isSettingSucceeded = false;
        try (JsonClient client = new JsonClient(auth)) {
            client.disableAutoLock();
            // No user info is read here. The request goes straight to EditUser, and a missing user
            // is detected only from the storage's error code.
            client.lock();

            String userName = inputUser.getUserName();

            // Setup request
            JsonUser jsonUserSetting = createChangePasswordBody(inputUser);

            // Do EditUser API
            client.execute(JsonInterface.EditUser, jsonUserSetting);
            isSettingSucceeded = true;
            return userName;
        } catch (JsonInvocationException exp) {
            if (exp.getErrorInfo() != null) {
                // Check user's name does not exist error
                if (StorageErrorUtils.matchesErrorCode(JsonErrorCode.CODE_30662_205065,
                        exp.getErrorInfo().getPartCode(), exp.getErrorInfo().getErrorNumber())) {
                    // A user-not-found error is not thrown. It comes back as null, so the caller
                    // can tell "no such user" apart from other failures.
                    return null;
                }
            }
            throw RestExceptionUtil.changeJsonErrorToRestException(exp, isSettingSucceeded,
                    auth.getStorage().getVendorType());
        }
    }

    /**
     * Do EditUser command by JSON to add user group to the user.
     *
     * @param  inutUserGroup
     * @param  auth
     * @throws RestException
     */
    public String executeAddUserGroup(AddUserGroupTemplate inutUserGroup, Authentication auth) throws RestException {
        String userName = inutUserGroup.getVarUserName();
        String[] userGroupNames = inutUserGroup.getUserGroupNames();
        // Passed to executeEditUserGroup to pick the add body builder. A null return means the
        // user name was not found in the storage's user list.
        boolean isAddUserGroup = true;

        // Update user's user group
        if (executeEditUserGroup(isAddUserGroup, userName, userGroupNames, auth)) {
            return userName;
        } else {
            return null;
        }
    }

    /**
     * Do EditUser command by JSON to remove user group from the user
     *
     * @param  inutUserGroup
     * @param  auth
     * @throws RestException
     */
    public String executeRemoveUserGroup(RemoveUserGroupTemplate inutUserGroup, Authentication auth)
            throws RestException {
        String userName = inutUserGroup.getVarUserName();
        String[] userGroupNames = inutUserGroup.getUserGroupNames();
        // false selects the remove body builder. The null-on-unknown-user contract matches
        // executeAddUserGroup.
        boolean isAddUserGroup = false;

        // Update user's user group
        if (executeEditUserGroup(isAddUserGroup, userName, userGroupNames, auth)) {
            return userName;
        } else {
            return null;
        }
    }

    /**
     * Do DeleteUser command by JSON
     *
     * @param  inputUser
     * @param  auth
     * @throws RestException
     */
    public String executeDeleteUser(String inputUser, Authentication auth) throws RestException {
        boolean isSettingSucceeded = false;
        // Unlike the other writes, this path neither calls disableAutoLock nor lock, and it does
        // not read user info first.
        try (JsonClient client = new JsonClient(auth)) {
            // Setup request
            JsonUserDeleting jsonUserDeleting = generateDeleteUserBody(inputUser);

            // Do DeleteUser API
            client.execute(JsonInterface.DeleteUser, jsonUserDeleting);

            isSettingSucceeded = true;
            return inputUser;
        } catch (JsonInvocationException exp) {
            if (exp.getErrorInfo() != null) {
                // Check user's name does not exist error
                if (StorageErrorUtils.matchesErrorCode(JsonErrorCode.CODE_30662_205065,
                        exp.getErrorInfo().getPartCode(), exp.getErrorInfo().getErrorNumber())) {
                    // As in executeChangeUserSecret, a missing user yields null instead of an
                    // exception. This check runs before the built-in-account check.
                    return null;
                }

                // Check delete built in account error
                if (StorageErrorUtils.matchesErrorCode(JsonErrorCode.CODE_30662_205067,
                        exp.getErrorInfo().getPartCode(), exp.getErrorInfo().getErrorNumber())) {
                    LogMsg msg = RipMessage.get().REST_USER_DELETE_BUILT_IN_ACCOUNT_ERROR();
                    // Deleting a built-in account is reported as a 400 with its own message, not
                    // through the generic conversion.
                    throw new RestException(400, msg, exp);
                }
            }
            throw RestExceptionUtil.changeJsonErrorToRestException(exp, isSettingSucceeded,
                    auth.getStorage().getVendorType());
        }
    }

    /**
     * Do GetUserInfo command by JSON
     *
     * @param  auth
     * @throws RestException
     */
    public List<User> executeGetAllUsers(Authentication auth) throws RestException {
        // A read-only path: it does no explicit locking and passes false as the settings flag when
        // converting errors.
        try (JsonClient client = new JsonClient(auth)) {
            JsonBody<?> userInfoResponse = client.execute(JsonInterface.GetUserInfo);
            JsonUserInfo jsonUserInfo = userInfoResponse.getBody(JsonUserInfo.class);
            return convertToRestUsers(jsonUserInfo);
        } catch (JsonInvocationException exp) {
            throw RestExceptionUtil.changeJsonErrorToRestException(exp, false, auth.getStorage().getVendorType());
        }
    }

    /**
     * Do GetUserInfo command by JSON
     *
     * @param  userName,auth
     * @throws RestException
     */
    public User executeGetUser(String userName, Authentication auth) throws RestException {
        try (JsonClient client = new JsonClient(auth)) {
            JsonBody<?> userInfoResponse = client.execute(JsonInterface.GetUserInfo);
            JsonUserInfo jsonUserInfo = userInfoResponse.getBody(JsonUserInfo.class);
            // Returns null when no user in the snapshot has this id. The comparison is exact and
            // case-sensitive.
            return convertToRestUser(userName, jsonUserInfo);
        } catch (JsonInvocationException exp) {
            throw RestExceptionUtil.changeJsonErrorToRestException(exp, false, auth.getStorage().getVendorType());
        }
    }

    /**
     * Do EditUser command by JSON
     *
     * @param  isAddUserGroup
     * @param  userName
     * @param  userGroupNames
     * @param  auth
     * @throws RestException
     */
    private boolean executeEditUserGroup(boolean isAddUserGroup, String userName, String[] userGroupNames,
            Authentication auth) throws RestException {
        boolean isSettingSucceeded = false;
        try (JsonClient client = new JsonClient(auth)) {
            client.disableAutoLock();
            // The lock is taken before GetUserInfo so that the membership computed from the
            // snapshot is what EditUser then writes.
            client.lock();

            // Get User's Info from storage
            JsonUserInfo beforeUserInfo = client.execute(JsonInterface.GetUserInfo)
                    .getBody(JsonUserInfo.class);

            // Update updatedUserBodySetting
            JsonUser jsonUserSetting = null;
            if (isAddUserGroup) {
                jsonUserSetting = generateAddUserGroupBody(userName, userGroupNames, beforeUserInfo);
            } else {
                jsonUserSetting = generateRemoveUserGroupBody(userName, userGroupNames, beforeUserInfo);
            }

            // null here means the builder found no user with this name. No EditUser is sent and
            // the caller gets null from the public method.
            if (jsonUserSetting == null) {
                return false;
            }

            // Do EditUser API
            client.execute(JsonInterface.EditUser, jsonUserSetting);
            isSettingSucceeded = true;
            return true;
        } catch (JsonInvocationException exp) {
            throw RestExceptionUtil.changeJsonErrorToRestException(exp, isSettingSucceeded,
                    auth.getStorage().getVendorType());
        }
    }

    /**
     * Compares the requested name against every existing user id with case-sensitive equals and
     * throws on the first match. It relies on each user from the storage having a non-null id.
     */
    private void checkUserAlreadyExist(String userName, List<JsonUser> jsonUsers) throws RestException {
        for (JsonUser jsonUser : jsonUsers) {
            if (jsonUser.getUserId().equals(userName)) {
                // Throws error: BadRequest user name already exist error
                LogMsg msg = RipMessage.get().REST_SPECIFIED_USER_NAME_ALREADY_EXIST();
                throw new RestException(400, msg);
            }
        }
    }

    private List<User> convertToRestUsers(JsonUserInfo jsonUserInfo) throws RestException {
        List<User> users = new ArrayList<>();
        // Users for which convertToRestUser returns null are left out of the result, so the list
        // can be shorter than the storage's user list.
        for (JsonUser jsonUser : jsonUserInfo.getUsers()) {
            User user = convertToRestUser(jsonUser, jsonUserInfo);
            if (user != null) {
                users.add(convertToRestUser(jsonUser, jsonUserInfo));
            }
        }
        return users;
    }

    private User convertToRestUser(String userName, JsonUserInfo jsonUserInfo) throws RestException {
        for (JsonUser jsonUser : jsonUserInfo.getUsers()) {
            if (userName.equals(jsonUser.getUserId())) {
                return convertToRestUser(jsonUser, jsonUserInfo);
            }
        }
        return null;
    }

    /**
     * Builds the REST view of one storage user. Each flag counts as set only when it is exactly
     * "1"; null or any other value maps to false.
     */
    private User convertToRestUser(JsonUser jsonUser, JsonUserInfo jsonUserInfo) throws RestException {
        User user = new User();
        user.setUserId(jsonUser.getUserId());
        // Get the user groups the user belongs to
        List<String> userGroupNames = getUserGroupNames(jsonUser.getUserId(), jsonUserInfo);
        // getUserGroupNames looks the user up again by id in the same snapshot and returns null
        // only when no id matches.
        if (userGroupNames == null) {
            return null;
        }
        user.setUserGroupNames(userGroupNames.toArray(new String[0]));
        if ("1".equals(jsonUser.getBuiltinFlg())) {
            user.setIsBuiltIn(true);
        } else {
            user.setIsBuiltIn(false);
        }
        if ("1".equals(jsonUser.getValidFlg())) {
            user.setIsAccountStatus(true);
        } else {
            user.setIsAccountStatus(false);
        }
        // ExtAuthFlg "1" maps to "local" and anything else to "external". This is the same
        // encoding generateExtAuthFlg writes.
        if ("1".equals(jsonUser.getExtAuthFlg())) {
            user.setAuthentication("local");
        } else {
            user.setAuthentication("external");
        }
        // The object id is derived from the already populated user, so it must be set last.
        user.setUserObjectId(UserObjectId.makeObjectIdForUser(user));
        return user;
    }

    /**
     * Generate Add User Group by JSON
     *
     * @param  userName
     * @param  userGroupNames
     * @param  jsonUserInfo
     * @throws RestException
     */
    private JsonUser generateAddUserGroupBody(String userName, String[] userGroupNames, JsonUserInfo jsonUserInfo)
            throws RestException {
        JsonUser jsonUser = new JsonUser();
        jsonUser.setUserId(userName);

        // A fresh ArrayList is returned, so it can be grown below. Arrays.asList gives a
        // fixed-size view, but it is only read.
        List<String> currentUserGroups = getUserGroupNames(userName, jsonUserInfo);
        if (currentUserGroups == null) {
            return null;
        }
        List<String> userGroupNameList = Arrays.asList(userGroupNames);

        // Check The user already added the specified user group
        if (!Collections.disjoint(currentUserGroups, userGroupNameList)) {
            // Throws error: BadRequest user already added
            LogMsg msg = RipMessage.get().REST_USER_ALREADY_ADDED();
            throw new RestException(400, msg);
        }

        // The user does not belong to any of the specified user groups yet
        currentUserGroups.addAll(userGroupNameList);

        // Check The specified user exceeds the maximum number of the user group
        if (currentUserGroups.size() > 8) {
            // Throws error: BadRequest specified user exceeds the
            // maximum number of the user group.
            LogMsg msg = RipMessage.get().REST_SPECIFIED_USER_EXCEEDS_MAXIMUM_NUMBER_OF_USER_GROUP();
            throw new RestException(400, msg);
        }

        // Requested names that match no group are rejected inside generateGroupBitMap with a 400.
        // This happens after the duplicate and count checks.
        jsonUser.setGroupBitMap(generateGroupBitMap(currentUserGroups.toArray(new String[0]), jsonUserInfo.getGroups()));
        // groups lists only the requested names, while the bitmap holds the full resulting
        // membership.
        jsonUser.setGroups(generateGroups(userGroupNames));
        return jsonUser;
    }

    /**
     * Generate Remove User Group by JSON
     *
     * @param  userName
     * @param  userGroupNames
     * @param  jsonUserInfo
     * @throws RestException
     */
    private JsonUser generateRemoveUserGroupBody(String userName, String[] userGroupNames, JsonUserInfo jsonUserInfo)
            throws RestException {
        JsonUser jsonUser = new JsonUser();
        jsonUser.setUserId(userName);

        // Check invalid user group name
        checkInvalidUserGroup(userGroupNames, jsonUserInfo.getGroups());

        List<String> currentUserGroups = getUserGroupNames(userName, jsonUserInfo);
        if (currentUserGroups == null) {
            return null;
        }
        List<String> userGroupNameList = Arrays.asList(userGroupNames);

        // If the user does not belong to all of the specified user groups.
        if (!currentUserGroups.containsAll(userGroupNameList)) {
            LogMsg msg = RipMessage.get().REST_USER_ALREADY_REMOVED();
            throw new RestException(400, msg);
        }

        // removeAll drops every occurrence, so a name repeated in the request is harmless.
        currentUserGroups.removeAll(userGroupNameList);

        // If the user does not have any user group left after being removed.
        if (currentUserGroups.isEmpty()) {
            LogMsg msg = RipMessage.get().REST_SPECIFIED_USER_GROUP_CANNOT_BE_REMOVED();
            throw new RestException(400, msg);
        }

        jsonUser.setGroupBitMap(generateGroupBitMap(currentUserGroups.toArray(new String[0]), jsonUserInfo.getGroups()));
        jsonUser.setGroups(generateGroups(userGroupNames));

        return jsonUser;
    }

    // check the specified user group is invalid or not
    private void checkInvalidUserGroup(String[] userGroupNames, List<JsonUserGroupInfo> jsonUserGroups)
            throws RestException {
        for (String userGroupName : userGroupNames) {
            boolean findUserGroup = false;
            for (JsonUserGroupInfo jsonUserGroup : jsonUserGroups) {
                // Group names are matched exactly. The loop keeps scanning after a match, but only
                // the flag matters.
                if (userGroupName.equals(jsonUserGroup.getGroupName())) {
                    findUserGroup = true;
                }
            }
            if (!findUserGroup) {
                // Throws error: cannot be added to the specified user group.
                LogMsg msg = RipMessage.get().REST_SPECIFIED_USER_GROUP_CANNOT_BE_ADDED();
                throw new RestException(400, msg);
            }
        }
    }

    /**
     * Returns null only when no user id in the snapshot equals userName. Otherwise it returns a
     * possibly empty list that callers may modify.
     */
    private List<String> getUserGroupNames(String userName, JsonUserInfo jsonUserInfo) {

        for (JsonUser jsonUser : jsonUserInfo.getUsers()) {
            if (userName.equals(jsonUser.getUserId())) {
                return getUserGroupNamesFromBitMap(jsonUser.getGroupBitMap(), jsonUserInfo.getGroups());
            }
        }
        return null;
    }

    /**
     * Groups come back in the order of the storage's group list, not in the order of any request.
     */
    private List<String> getUserGroupNamesFromBitMap(String groupBitMap, List<JsonUserGroupInfo> allUserGroups) {
        List<String> userGroups = new ArrayList<>();
        for (JsonUserGroupInfo jsonUserGroup : allUserGroups) {
            if (hasSelectedUserGroup(groupBitMap, jsonUserGroup.getGroupBitMapPos())) {
                userGroups.add(jsonUserGroup.getGroupName());
            }
        }
        return userGroups;
    }

    /**
     * Tests membership by intersecting the user's bitmap with the group's position bits. For
     * example, user bits {0, 2} AND group bits {2} gives {2}, which is non-empty, so the user is a
     * member; group bits {1} gives the empty set, so not a member.
     */
    private boolean hasSelectedUserGroup(String groupBitMap, String groupBitMapPos) {
        BitSet userBitSet = NumberUtil.hexLongStringToBitSet(groupBitMap);
        BitSet userGroupBitSet = NumberUtil.hexLongStringToBitSet(groupBitMapPos);
        userBitSet.and(userGroupBitSet);
        if (userBitSet.isEmpty()) {
            return false;
        }
        return true;
    }

    private JsonUser createChangePasswordBody(CreateUserTemplate inputUserSetting) {
        JsonUser jsonUser = new JsonUser();
        jsonUser.setUserId(inputUserSetting.getUserName());
        jsonUser.setNewPassword(inputUserSetting.getPassword());
        // The admin flag is always set to "1" for this request; nothing in the template changes
        // it.
        jsonUser.setAdminFlg("1");
        return jsonUser;
    }

    private JsonUser createAddUserBody(CreateUserTemplate inputUserSetting, List<JsonUserGroupInfo> jsonUserGroups)
            throws RestException {

        JsonUser jsonUser = new JsonUser();
        jsonUser.setUserId(inputUserSetting.getUserName());
        // Fails with a 400 if any requested group name is unknown, before the password or any
        // other field is set.
        jsonUser.setGroupBitMap(generateGroupBitMap(inputUserSetting.getUserGroupName(), jsonUserGroups));
        jsonUser.setValidFlg("1");
        // Any authentication value other than "local" (ignoring case), including null, is encoded
        // as "2".
        jsonUser.setExtAuthFlg(generateExtAuthFlg(inputUserSetting.getAuthentication()));

        // For authentication local, the given password is sent
        // to the storage; for authentication external, an empty
        // string is sent as password
        if ("external".equals(inputUserSetting.getAuthentication())) {
            jsonUser.setPassword("");
        } else {
            jsonUser.setPassword(inputUserSetting.getPassword());
        }
        jsonUser.setGroups(generateGroups(inputUserSetting.getUserGroupName()));

        return jsonUser;
    }

    /**
     * The delete body wraps a single user, carrying only the id, in a one-element users list.
     */
    private JsonUserDeleting generateDeleteUserBody(String inputUser) {

        JsonUserDeleting jsonUserDeleting = new JsonUserDeleting();
        List<JsonUser> jsonUsers = new ArrayList<>();
        JsonUser jsonUser = new JsonUser();
        jsonUser.setUserId(inputUser);
        jsonUsers.add(jsonUser);
        jsonUserDeleting.setUsers(jsonUsers);
        return jsonUserDeleting;
    }

    /**
     * Builds a bitmap by ORing the position bits of every named group. Repeated names or positions
     * are harmless because OR is idempotent. An empty name array yields an empty BitSet, which is
     * then formatted by NumberUtil.
     */
    private String generateGroupBitMap(String[] userGroupNames, List<JsonUserGroupInfo> jsonUserGroups)
            throws RestException {
        BitSet groupBitMap = new BitSet();
        for (String userGroupName : userGroupNames) {
            boolean findUserGroup = false;
            for (JsonUserGroupInfo jsonUserGroup : jsonUserGroups) {
                // Groups sharing a name would all contribute their bits, because the scan does not
                // stop at the first match.
                if (userGroupName.equals(jsonUserGroup.getGroupName())) {
                    BitSet groupBitMapPos = NumberUtil.hexLongStringToBitSet(jsonUserGroup.getGroupBitMapPos());
                    groupBitMap.or(groupBitMapPos);
                    findUserGroup = true;
                }
            }
            // Each name must match at least one group, or the whole request fails with a 400
            // before any bitmap is returned.
            if (!findUserGroup) {
                // Throws error: cannot be added to the specified user group.
                LogMsg msg = RipMessage.get().REST_SPECIFIED_USER_GROUP_CANNOT_BE_ADDED();
                throw new RestException(400, msg);
            }
        }
        return NumberUtil.toHexLongString(groupBitMap);
    }

    private String generateExtAuthFlg(String authentication) {
        // name() is the enum constant's identifier, compared ignoring case, so "local" and "LOCAL"
        // both yield "1".
        if (UserAuthenticationMode.LOCAL.name().equalsIgnoreCase(authentication)) {
            return "1";
        }
        return "2";
    }

    /**
     * Builds one group entry per name, in input order and with only the name set. Duplicates are
     * kept as separate entries.
     */
    private List<JsonUserGroupInfo> generateGroups(String[] userGroupNames) {
        List<JsonUserGroupInfo> jsonUserGroups = new ArrayList<>();
        for (String userGroupName : userGroupNames) {
            JsonUserGroupInfo jsonUserGroup = new JsonUserGroupInfo();
            jsonUserGroup.setGroupName(userGroupName);
            jsonUserGroups.add(jsonUserGroup);
        }
        return jsonUserGroups;
    }
}
