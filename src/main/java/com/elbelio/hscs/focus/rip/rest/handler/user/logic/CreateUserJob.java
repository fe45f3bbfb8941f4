/*
 * Creates one or more storage user accounts from request templates and returns an object id for
 * the created user. The caller must call setup before executeJob, which reads the templates, query
 * and helpers that setup stores. executeJob picks one of three paths: the JSON helper when the
 * storage allows it, otherwise an RMI path that uses a key-value connection for the HM800 series
 * and an interface connection for other series. Every path yields one user name, which is turned
 * into the single id in the result list.
 */
package com.elbelio.hscs.focus.rip.rest.handler.user.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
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
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceUserInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUserGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUserInfo;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.enums.UserAuthenticationMode;
import com.elbelio.hscs.focus.rip.rest.handler.user.UserObjectId;
import com.elbelio.hscs.focus.rip.rest.handler.user.util.JsonUserUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.User;
import com.elbelio.hscs.focus.rip.rest.model.v1.UserGroup;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Create User job operations
 * 
 */
public class CreateUserJob extends DefaultJob {

    /**
     * Authentication modes passed to the RMI user APIs
     */
    private static final int PASSWORD_AUTHENTICATION = 1;
    /**
     * Value 1 is used when a password applies; value 2 is used for the other case.
     */
    private static final int WITHOUT_PASSWORD_AUTHENTICATION = 2;

    /**
     * Every created account is enabled at creation.
     */
    private static final Boolean USER_ACCOUNT_ENABLE = true;
    /** The instance of logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateUserJob.class);
    /**
     * Shared analyzer that decides, from the storage, which creation path executeJob takes.
     */
    private static ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();

    /**
     * One template per user to create; each RMI path loops over all of them.
     */
    private List<CreateUserTemplate> templates;

    /**
     * Its storage decides the creation path and is checked for self-lock; setup assigns it.
     */
    RestQuery query;

    private GetUserLogic logic;
    private JsonUserUtil jsonLogic;

    /**
     * 
     * Constructor of CreateUserJob class.
     * 
     * @param resoruceType :String
     * @param rip :RipManagerContext
     * @param auth :Authentication
     * @param query :RestQuery
     */
    public CreateUserJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
    }

    /**
     * Setup options for creating user.
     * @param templates :List of CreateUserTemplate
     * @param query :RestQuery
     */
    public void setup(List<CreateUserTemplate> templates, RestQuery query) {
        // These fields stay null until setup runs, so executeJob must not run before it.
        this.templates = templates;
        this.query = query;
        this.logic = new GetUserLogic();
        this.jsonLogic = new JsonUserUtil();
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";

        List<String> ret = new ArrayList<String>();
        Object[] logParam = {"context=" + context};
        logger.beginMethod(METHOD_NAME, logParam);

        // The self-lock check runs before any creation path.
        SelfLockErrorMessageUtil.checkIsSelfLock(query);

        User userInfo = new User();
        String userName = null;

        // The branch chosen here decides whether the JSON helper or RMI creates the users; either
        // way the logger's endMethod runs in a finally block.
        if (analyzer.allowsSvpLess(query.getStorage())) {
            // Execute S2V
            try {
                // Only the first returned name is used; if the list is empty, userName stays null
                // and the returned id is built from a null user id.
                List<String> userNames = jsonLogic.executeCreateUser(this.templates, auth);
                if (!userNames.isEmpty()) {
                    userName = userNames.get(0);
                }
            } finally {
                logger.endMethod(METHOD_NAME);
            }
        } else {
            // Execute RMI
            try {
              // The storage model's series selects the RMI protocol.
              userName =  createUserByRMI(query.getStorage().getModel().getSeries());
            } finally {
                logger.endMethod(METHOD_NAME);
            }
        }
        // Only one id is returned, even when several templates were processed.
        userInfo.setUserId(userName);
        ret.add(UserObjectId.makeObjectIdForUser(userInfo));
        return ret;
    }

    private String createUserByRMI(StorageSeries series) throws RipException {
        // HM800-series storage goes through the key-value connection; any other series goes
        // through the interface connection.
        return (analyzer.containsSpecifiedStorageSeries(series, StorageSeries.HM800)) ? createUserByRMIKeyValue() : createUserByRMIInterface();
    }

    private String createUserByRMIKeyValue() throws RipException {
        String userName = null;
        // One connection serves all templates and is closed by try-with-resources after the loop
        // or on the first failure.
        try (IRmiKeyValueConnection rmiConnection = rip.getRmiApiCtrl().openKeyValueConnection(auth)){
            for (CreateUserTemplate template : templates) {
                final String varUserName = template.getUserName();
                final String varPassword = template.getPassword();
                final String varAuthentication = template.getAuthentication();
                final String[] varUserGroupNames = template.getUserGroupName();
                // It is overwritten on each pass, so the method returns the last template's name.
                userName = varUserName;

                List<RmiUserGroup> rminUserGroupList = new ArrayList<RmiUserGroup>();
                for (String rmiUserGroup : varUserGroupNames) {
                    RmiUserGroup userGroup = new RmiUserGroup();
                    userGroup.setName(rmiUserGroup);
                    rminUserGroupList.add(userGroup);
                }

                RmiUser rmiUser = new RmiUser();
                rmiUser.setName(varUserName);
                rmiUser.setPassword(varPassword);
                rmiUser.setUserGroups(rminUserGroupList);

                // The match is case-insensitive, so "local" or "LOCAL" selects value 1. Any other
                // value, including null, selects value 2.
                if (UserAuthenticationMode.LOCAL.name().equalsIgnoreCase(varAuthentication)) {
                    rmiUser.setAuthentication(PASSWORD_AUTHENTICATION);
                } else {
                    rmiUser.setAuthentication(WITHOUT_PASSWORD_AUTHENTICATION);
                }
                rmiUser.setEnable(USER_ACCOUNT_ENABLE);

                RmiUserInfo rmiUserInfo = new RmiUserInfo();
                rmiUserInfo.setUser(rmiUser);
                try {

                    rip.getRmiApiCtrl().invoke(rmiConnection,  RmiKeyValueUserManagementFunction.ACCcreateUser, rmiUserInfo);
                } catch (RmiInvocationException rmi) {
                    // The first failed create ends the loop with a translated error. Users already
                    // created for earlier templates are not removed here.
                    throw ErrorCodeAnalyserUtils.translateInternalError(rmi);
                }
            }
        }
        return userName;
    }

    private String createUserByRMIInterface() throws RipException {
        String userName = null;
        try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)){
            for (CreateUserTemplate template : templates) {
                final String varUserName = template.getUserName();
                final String varPassword = template.getPassword();
                userName = varUserName;
                final String[] varGroupNames = template.getUserGroupName();
                try {
                    // The lock is held across the existence check, the group check and the add.
                    // The finally block releases it even when one of these throws.
                    rip.getRmiApiCtrl().lock(rmiConnection);
                    User user = logic.getUserNameInfo(query, rip, auth, rmiConnection, varUserName);
                    // A lookup whose returned id equals the requested name means the user already
                    // exists.
                    if (varUserName.equals(user.getUserId())) {
                        LogMsg msg = RipMessage.get().REST_SPECIFIED_USER_NAME_ALREADY_EXIST();
                        throw new RestException(msg);
                    }

                    List<UserGroup> userGroupNames = logic.getAllUserGroups(auth, rip, rmiConnection, query);

                    String varUserGroupName = null;
                    List<String> userGroupNamesList = new ArrayList<>();
                    // This keeps each requested group that matches an existing group. For example,
                    // with groups ["A","B"] requested and A and C existing, the list is [A], so 1
                    // differs from 2 and creation is refused.
                    for (int i = 0; i < userGroupNames.size(); i++) {
                        varUserGroupName = userGroupNames.get(i).getUserGroupId();
                        for (String userGroupName : varGroupNames) {
                            if (userGroupName.equals(varUserGroupName)) {
                                userGroupNamesList.add(varUserGroupName);
                            }
                        }
                    }
                    if (userGroupNamesList.size() != varGroupNames.length) {
                        LogMsg msg = RipMessage.get().REST_SPECIFIED_USER_CANNOT_BE_CREATED();
                        throw new RestException(msg);
                    }

                    RmiInterfaceUserInfo rmiInterfaceUserInf = new RmiInterfaceUserInfo();
                    rmiInterfaceUserInf.setUserName(varUserName);
                    rmiInterfaceUserInf.setPassword(varPassword);
                    // Unlike the key-value path, this choice depends on whether a password was
                    // given, not on the template's authentication setting.
                    if (varPassword != null) {
                        rmiInterfaceUserInf.setAuthPattern(PASSWORD_AUTHENTICATION);
                    } else {
                        rmiInterfaceUserInf.setAuthPattern(WITHOUT_PASSWORD_AUTHENTICATION);
                    }
                    rmiInterfaceUserInf.setGroupName(varGroupNames);
                    rmiInterfaceUserInf.setEnable(USER_ACCOUNT_ENABLE);
                    // Auto-lock is switched off before the add call; the explicit lock taken above
                    // stays held until the finally block.
                    rmiConnection.setAutoLock(false);
                    rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceUserMeta.ACCAddUserInfo, rmiInterfaceUserInf);
                } catch (RmiInvocationException rmi) {
                    throw ErrorCodeAnalyserUtils.translateInternalError(rmi);
                } finally {
                    rip.getRmiApiCtrl().unlock(rmiConnection);
                }
            }
        }
        return userName;
    }

}
