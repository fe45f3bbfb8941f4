/*
 * Reads storage user accounts and user groups and maps them onto the REST `User` and `UserGroup`
 * models. `getUserInfo` and `getAllUserInfo` pick a source per request: `JsonUserUtil` when the
 * analyzer allows SVP-less access for the storage, otherwise RMI. On the RMI path, the storage
 * series picks the protocol: HM800 uses a key-value connection and every other series uses an
 * interface connection. `getAllUserGroups` and `getUserNameInfo` invoke on a connection the caller
 * already opened and never close it. Every RMI invocation failure in these paths is rethrown as
 * the `RestException` built by `ErrorCodeAnalyserUtils`.
 */
package com.elbelio.hscs.focus.rip.rest.handler.user.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.user.RmiInterfaceUserMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.user.RmiKeyValueUserManagementFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceUserGrpInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceUserInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUserGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUserInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.user.UserObjectId;
import com.elbelio.hscs.focus.rip.rest.handler.user.util.JsonUserUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.User;
import com.elbelio.hscs.focus.rip.rest.model.v1.UserGroup;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The get user logic class<br>
 *
 * <pre>
 * [Class processing]
 * This class is the class processing of getUserInfo, GetUserNameInfo, GetAllUserInfo and GetAllUserGroups
 * [Premise]
 * none
 * </pre>
 */
public class GetUserLogic {

    /**
     * Values written to `User.authentication`: "local" when the storage reports password
     * authentication, "external" for any other code.
     */
    private final static String AUTHENTICATION_LOCAL = "local";
    private final static String AUTHENTICATION_EXTERNAL = "external";
    /**
     * Authentication code meaning password login; both the key-value `getAuthentication()` and the
     * interface `getAuthPattern()` are compared against it, so a code of 2 or 0 alike becomes
     * "external".
     */
    private final static int PASSWORD_AUTHENTICATION = 1;

    /** Logger. */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetUserLogic.class);

    /** ArchitectureAnalyzer. */
    private static ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();

    /**
     * Helper for the SVP-less branches; each `GetUserLogic` instance builds its own in the
     * constructor.
     */
    private JsonUserUtil jsonLogic;

    public GetUserLogic() {
        jsonLogic = new JsonUserUtil();
    }

    /**
     * Get the user information identified with the input user name and get device storage.
     * @param query interface of RestQuery
     * @param rmi interface of RipManagerContext
     * @param auth authentication
     * @param userName User name
     * @return new User information
     * @throws RipException if getting the user information fails
     */
    public User getUserInfo(RestQuery query, RipManagerContext rmi, Authentication auth, String userName)
            throws RipException {
        final String METHOD_NAME = "getUserInfo";
        logger.beginMethod(METHOD_NAME);
        // Starts as an empty `User`, so the caller gets an object with no fields set, rather than
        // null, when the JSON lookup finds nothing.
        User userNameInfo = new User();

        // SVP-less storages are read through the JSON helper; all others go through RMI and need
        // `rmi` and the storage model's series.
        if (analyzer.allowsSvpLess(query.getStorage())) {
            try {
                User user = this.jsonLogic.executeGetUser(userName, auth);
                // A null result from the JSON helper keeps the empty `User` created above.
                if (user != null) {
                    userNameInfo = user;
                }
            } finally {
                logger.endMethod(METHOD_NAME);
            }
        } else {
            // The series comes from the storage model in the query and decides which RMI protocol
            // `getUserByRMI` uses.
            userNameInfo = getUserByRMI(rmi, auth, userName, query.getStorage().getModel().getSeries());
        }
        return userNameInfo;
    }

    private User getUserByRMI(RipManagerContext rmi, Authentication auth, String userName, StorageSeries series)
            throws RestException {
        // Only a series matching HM800 takes the key-value call; every other series falls through
        // to the interface call, which reads the full user list.
        if (analyzer.containsSpecifiedStorageSeries(series, StorageSeries.HM800)) {
            return getUserByRMIKeyValue(rmi, auth, userName);
        } else {
            return getUserByRMIInterface(rmi, auth, userName);

        }
    }

    /**
     * Get the user information identified with the input user name.
     * @param rmi interface of RipManagerContext
     * @param auth authentication
     * @param userName User name
     * @return new User information
     * @throws RestException if the RMI invocation fails
     */
    private User getUserByRMIKeyValue(RipManagerContext rmi, Authentication auth, String userName)
            throws RestException {
        User userNameInfo = new User();
        // Try-with-resources closes the key-value connection after the single invocation,
        // including when it throws.
        try (IRmiKeyValueConnection rmiConnection = rmi.getRmiApiCtrl().openKeyValueConnection(auth)) {
            // Builds a request holding one `RmiUser` with only the name set, so
            // `ACCreadUserInfoEx` is asked about that single user.
            RmiUser rmiUser = new RmiUser();
            rmiUser.setName(userName);
            List<RmiUser> rmiUserList = new ArrayList<>();
            rmiUserList.add(rmiUser);
            RmiUserInfo rmiUserInfo = new RmiUserInfo();
            rmiUserInfo.setUsers(rmiUserList);
            RmiKeyValueResponse<RmiUserInfo> specifiedUserName = rmi.getRmiApiCtrl().invoke(rmiConnection,
                    RmiKeyValueUserManagementFunction.ACCreadUserInfoEx, rmiUserInfo);
            // Each returned entry overwrites the same `User`, so with several entries the last one
            // wins; with none, the empty `User` is returned.
            for (RmiUser userinfo : specifiedUserName.getDataModel().getUsers()) {
                userNameInfo.setUserId(userinfo.getName());
                // Copies the group names in response order, e.g. groups A and B become {"A", "B"};
                // a user with no groups gets an empty array.
                String[] userGroups = new String[userinfo.getUserGroups().size()];
                for (int i = 0; i < userinfo.getUserGroups().size(); i++) {
                    userGroups[i] = userinfo.getUserGroups().get(i).getName();
                }
                userNameInfo.setUserGroupNames(userGroups);
                if (userinfo.getAuthentication() == PASSWORD_AUTHENTICATION) {
                    userNameInfo.setAuthentication(AUTHENTICATION_LOCAL);
                } else {
                    userNameInfo.setAuthentication(AUTHENTICATION_EXTERNAL);
                }
                userNameInfo.setIsBuiltIn(userinfo.isBuiltin());
                userNameInfo.setIsAccountStatus(userinfo.isEnable());
                // The object ID is computed from the `User` built so far, so this call has to stay
                // after the fields above are set.
                userNameInfo.setUserObjectId(UserObjectId.makeObjectIdForUser(userNameInfo));
            }
        } catch (RmiInvocationException rip) {
            // Converts the RMI error into the REST exception declared by this method.
            throw ErrorCodeAnalyserUtils.translateToRestException(rip);
        }

        return userNameInfo;
    }

    private User getUserByRMIInterface(RipManagerContext rmi, Authentication auth, String userName)
            throws RestException {
        User userNameInfo = new User();
        try (IRmiInterfaceConnection rmiConnection = rmi.getRmiApiCtrl().openInterfaceConnection(auth)) {
            // The interface call returns every user, so the requested one is found by filtering
            // below.
            List<RmiInterfaceUserInfo> rmiInterfaceUserInfo = rmi.getRmiApiCtrl().invoke(rmiConnection,
                    RmiInterfaceUserMeta.ACCgetUserInfo, RmiInterfaceUserInfo.class);
            for (RmiInterfaceUserInfo userInfo : rmiInterfaceUserInfo) {
                // Exact, case-sensitive match on the name; `userName` must be non-null or `equals`
                // throws `NullPointerException`.
                if (userName.equals(userInfo.getUserName())) {
                    userNameInfo.setUserId(userInfo.getUserName());
                    if (userInfo.getAuthPattern() == PASSWORD_AUTHENTICATION) {
                        userNameInfo.setAuthentication(AUTHENTICATION_LOCAL);
                    } else {
                        userNameInfo.setAuthentication(AUTHENTICATION_EXTERNAL);
                    }
                    // Group names are passed through as the interface returns them, with no
                    // per-group conversion as in the key-value path.
                    userNameInfo.setUserGroupNames(userInfo.getGroupName());
                    userNameInfo.setIsBuiltIn(userInfo.isBuiltin());
                    userNameInfo.setIsAccountStatus(userInfo.isEnable());
                    userNameInfo.setUserObjectId(UserObjectId.makeObjectIdForUser(userNameInfo));
                    // Stops at the first matching name; if none matches, the empty `User` is
                    // returned rather than an error.
                    break;
                }
            }
        } catch (RmiInvocationException rip) {
            throw ErrorCodeAnalyserUtils.translateToRestException(rip);
        }
        return userNameInfo;
    }

    /**
     * Get all users registered in device storage.
     * @param query interface of RestQuery
     * @param rmi interface of RipManagerContext
     * @param auth authentication
     * @return all users registered in device storage
     * @throws RipException if getting the users fails
     */
    public List<User> getAllUserInfo(RestQuery query, RipManagerContext rmi, Authentication auth) throws RipException {
        final String METHOD_NAME = "getAllUserInfo";
        logger.beginMethod(METHOD_NAME);

        if (analyzer.allowsSvpLess(query.getStorage())) {
            // SVP-less storages return the JSON helper's list as it is, with no RMI connection.
            return jsonLogic.executeGetAllUsers(auth);
        } else {
            return getAllUsersByRMI(rmi, auth, query.getStorage().getModel().getSeries());
        }
    }

    private List<User> getAllUsersByRMI(RipManagerContext rmi, Authentication auth, StorageSeries series)
            throws RestException {
        if (analyzer.containsSpecifiedStorageSeries(series, StorageSeries.HM800)) {
            return getAllUsersByRMIKeyValue(rmi, auth);
        } else {
            return getAllUsersByRMIInterface(rmi, auth);
        }
    }

    /**
     * Needs two calls on one key-value connection: first the list of user names, then the detailed
     * info for exactly those users.
     */
    private List<User> getAllUsersByRMIKeyValue(RipManagerContext rmi, Authentication auth) throws RestException {
        List<User> allUserInformation = new ArrayList<User>();
        try (IRmiKeyValueConnection rmiConnection = rmi.getRmiApiCtrl().openKeyValueConnection(auth)) {
            // The users returned here only seed the next request, whose input is this same list.
            RmiKeyValueResponse<RmiUserInfo> resAllUserNames = rmi.getRmiApiCtrl().invoke(rmiConnection,
                    RmiKeyValueUserManagementFunction.ACCreadAllUserNames, RmiUserInfo.class);
            RmiUserInfo inputUsers = new RmiUserInfo();
            // The second request must follow the first, because it takes the users returned by
            // `ACCreadAllUserNames` as its input.
            inputUsers.setUsers(resAllUserNames.getDataModel().getUsers());

            RmiKeyValueResponse<RmiUserInfo> resAllUserInfo = rmi.getRmiApiCtrl().invoke(rmiConnection,
                    RmiKeyValueUserManagementFunction.ACCreadUserInfoEx, inputUsers);
            // Builds one `User` per returned entry, mapping groups, authentication, built-in flag
            // and enable flag the same way as the single-user lookup.
            for (RmiUser userinfo : resAllUserInfo.getDataModel().getUsers()) {
                User userName = new User();
                userName.setUserId(userinfo.getName());
                String[] userGroups = new String[userinfo.getUserGroups().size()];
                for (int i = 0; i < userinfo.getUserGroups().size(); i++) {
                    userGroups[i] = userinfo.getUserGroups().get(i).getName();
                }
                userName.setUserGroupNames(userGroups);
                if (userinfo.getAuthentication() == PASSWORD_AUTHENTICATION) {
                    userName.setAuthentication(AUTHENTICATION_LOCAL);
                } else {
                    userName.setAuthentication(AUTHENTICATION_EXTERNAL);
                }
                userName.setIsBuiltIn(userinfo.isBuiltin());
                userName.setIsAccountStatus(userinfo.isEnable());
                userName.setUserObjectId(UserObjectId.makeObjectIdForUser(userName));
                allUserInformation.add(userName);
            }
        } catch (RmiInvocationException rip) {
            throw ErrorCodeAnalyserUtils.translateToRestException(rip);
        }
        return allUserInformation;
    }

    private List<User> getAllUsersByRMIInterface(RipManagerContext rmi, Authentication auth)
            throws RestException {
        List<User> allUserInformation = new ArrayList<User>();
        try (IRmiInterfaceConnection rmiConnection = rmi.getRmiApiCtrl().openInterfaceConnection(auth)) {
            // Unlike the single-user interface lookup, every returned entry is converted, with no
            // name filter.
            List<RmiInterfaceUserInfo> rmiInterfaceUserInfo = rmi.getRmiApiCtrl().invoke(rmiConnection,
                    RmiInterfaceUserMeta.ACCgetUserInfo, RmiInterfaceUserInfo.class);
            for (RmiInterfaceUserInfo userInfo : rmiInterfaceUserInfo) {
                User userName = new User();
                userName.setUserId(userInfo.getUserName());
                if (userInfo.getAuthPattern() == PASSWORD_AUTHENTICATION) {
                    userName.setAuthentication(AUTHENTICATION_LOCAL);
                } else {
                    userName.setAuthentication(AUTHENTICATION_EXTERNAL);
                }
                userName.setUserGroupNames(userInfo.getGroupName());
                userName.setIsBuiltIn(userInfo.isBuiltin());
                userName.setIsAccountStatus(userInfo.isEnable());
                // Object ID is derived after the other fields are set, the same order as the
                // single-user paths.
                userName.setUserObjectId(UserObjectId.makeObjectIdForUser(userName));
                allUserInformation.add(userName);
            }

        } catch (RmiInvocationException rip) {
            throw ErrorCodeAnalyserUtils.translateToRestException(rip);
        }
        return allUserInformation;
    }

    /**
     * Get user group id.
     * @param auth authentication
     * @param rmi interface of RipManagerContext
     * @param rmiConnection interface of IRmiInterfaceConnection
     * @param query interface of RestQuery
     * @return user group id
     * @throws RipException if the RMI invocation fails
     */
    public List<UserGroup> getAllUserGroups(Authentication auth, RipManagerContext rmi,
            IRmiInterfaceConnection rmiConnection, RestQuery query) throws RipException {
        // Uses the connection passed in by the caller; this method neither opens nor closes it.
        final String METHOD_NAME = "getAllUserGroups";
        logger.beginMethod(METHOD_NAME);
        List<UserGroup> userGroups = new ArrayList<>();

        try {
            // Each group entry becomes a `UserGroup` whose only field set is the ID, taken from
            // the group name.
            List<RmiInterfaceUserGrpInfo> rmiInterfaceUserInfo = rmi.getRmiApiCtrl().invoke(rmiConnection,
                    RmiInterfaceUserMeta.ACCgetUserGrpInfo, RmiInterfaceUserGrpInfo.class);
            for (RmiInterfaceUserGrpInfo userGroupInfo : rmiInterfaceUserInfo) {
                UserGroup userGroup = new UserGroup();
                userGroup.setUserGroupId(userGroupInfo.getGroupName());
                userGroups.add(userGroup);
            }
        } catch (RmiInvocationException rip) {
            throw ErrorCodeAnalyserUtils.translateToRestException(rip);
        } finally {
            // Logs method exit on success and also when the translated exception is thrown.
            logger.endMethod(METHOD_NAME);
        }
        return userGroups;
    }

    /**
     * Get the user information identified with the input user name and get device storage.
     * @param query interface of RestQuery
     * @param rmi interface of RipManagerContext
     * @param auth authentication
     * @param rmiConnection interface of IRmiInterfaceConnection
     * @param userName User name
     * @return new User information
     * @throws RipException if the RMI invocation fails
     */
    public User getUserNameInfo(RestQuery query, RipManagerContext rmi, Authentication auth,
            IRmiInterfaceConnection rmiConnection, String userName) throws RipException {
        // Reads the full user list on the caller's interface connection and keeps the first entry
        // whose name equals `userName`.
        final String METHOD_NAME = "getUserNameInfo";
        logger.beginMethod(METHOD_NAME);
        User userNameInfo = new User();

        try {
            List<RmiInterfaceUserInfo> rmiInterfaceUserInfo = rmi.getRmiApiCtrl().invoke(rmiConnection,
                    RmiInterfaceUserMeta.ACCgetUserInfo, RmiInterfaceUserInfo.class);
            for (RmiInterfaceUserInfo userInfo : rmiInterfaceUserInfo) {
                if (userName.equals(userInfo.getUserName())) {
                    // Only the user ID and group names are filled here; authentication, flags and
                    // object ID stay unset, unlike `getUserByRMIInterface`.
                    userNameInfo.setUserId(userInfo.getUserName());
                    userNameInfo.setUserGroupNames(userInfo.getGroupName());
                    break;
                }
            }
        } catch (RmiInvocationException rip) {
            throw ErrorCodeAnalyserUtils.translateToRestException(rip);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        // With no matching name, the returned `User` has no fields set.
        return userNameInfo;
    }
}
