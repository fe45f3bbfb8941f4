/*
 * Adds an existing storage user to one or more user groups as a REST job and returns that user's
 * object ID. setup must run before executeJob, because it stores the request template and query
 * and creates the helpers that the RMI paths use. executeJob first runs the self-lock check. It
 * then either passes the template to the JSON user utility when the storage allows the SVP-less
 * route, or goes over RMI. On the RMI route the storage series decides between one key-value call
 * per group and a single interface call made under a lock after the user and groups are checked.
 * Each path yields the user name that becomes the returned ID.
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
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUserGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.user.UserObjectId;
import com.elbelio.hscs.focus.rip.rest.handler.user.util.JsonUserUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.User;
import com.elbelio.hscs.focus.rip.rest.model.v1.UserGroup;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class AddUserGroupJob extends DefaultJob {

	/**
	 * Request body giving the user name and the group names to add; null until setup runs.
	 */
	private AddUserGroupTemplate template;

	/**
	 * Package-visible field set by setup and read for the self-lock check, the storage choice and
	 * the user and group lookups.
	 */
	RestQuery query;
	
	private GetUserLogic logic;
	
	private JsonUserUtil jsonLogic;
	
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(AddUserGroupJob.class);
	
	private static ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
	
	/**
	 * Operation code sent with the interface change call; ChangeSecretLogic sends a different code
	 * with the same function.
	 */
	private static final int DEFAULT_ADDUSERGROUPS_VALUE = 3;
	
	public AddUserGroupJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
		super(resoruceType, rip, auth,query);
	}

	/**
	 * Must be called before executeJob, since the RMI paths read these fields; each call creates
	 * new helper instances.
	 */
	public void setup(AddUserGroupTemplate template,RestQuery query) {
		this.template = template;
		this.query=query;
		this.logic = new GetUserLogic();
		this.jsonLogic=new JsonUserUtil();
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		final String METHOD_NAME = "executeJob";
		Object[] logParam = new Object[] { "context=" + context };
		logger.beginMethod(METHOD_NAME, logParam);
		// Comes before either path, so anything it throws stops the request before any storage
		// call.
		SelfLockErrorMessageUtil.checkIsSelfLock(query);
		User userInfo = new User();
		String userName = null;
		List<String> ret = new ArrayList<String>();
		if (analyzer.allowsSvpLess(query.getStorage())) {
			try {				
				// On this route the utility performs the whole change and returns the user name; a
				// null result becomes a 404 naming the requested user.
				userName = jsonLogic.executeAddUserGroup(template, auth);
				if(userName == null) {
					LogMsg errorMsg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(template.getVarUserName()));
					throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, errorMsg);
				}
				
			}finally {
				// Logs the method end even when a path throws.
				logger.endMethod(METHOD_NAME);
			}
		} else {
			try {
				userName=addUserGroupByRMI(query.getStorage().getModel().getSeries());
			}finally {
				logger.endMethod(METHOD_NAME);
			}
		}

		// Example: adding user "alice" returns a one-element list holding the object ID built from
		// a User whose ID is "alice".
		userInfo.setUserId(userName);
		ret.add(UserObjectId.makeObjectIdForUser(userInfo));
		return ret;
	}


	/**
	 * Adds the user to the groups over RMI, using the key-value API for HM800 and the interface API otherwise.
	 *
	 * @param series the storage series
	 * @return the user name
	 */
	private String addUserGroupByRMI(StorageSeries series) throws RipException {
		return analyzer.containsSpecifiedStorageSeries(series,StorageSeries.HM800)
				? addUserGroupByRMIKeyValue() : addUserGroupByRMIInterface();
	}

	/**
	 * Returns the template's user name as given; no lookup checks that the user or groups exist,
	 * so an unknown name shows up only as a translated RMI error. Groups go one call each, and
	 * nothing here undoes calls that already succeeded when a later one fails.
	 */
	private String addUserGroupByRMIKeyValue() throws RipException {
		String userName=null;
		try (IRmiKeyValueConnection rmiConnection = rip.getRmiApiCtrl().openKeyValueConnection(auth);) {
			String varUserName = template.getVarUserName();
			String[] varGroupNames = template.getUserGroupNames();
			userName = varUserName;
			// Each group name in the template is sent in its own call. A null array throws
			// before the connection is used.
			for (String varGroupName : varGroupNames) {
				RmiUserGroup rminUserGroup = new RmiUserGroup();
				rminUserGroup.setName(varGroupName);
				RmiUser rmiUser=new RmiUser();
				RmiUserGroupInfo rmiUserGroupInfo=new RmiUserGroupInfo();
				rmiUser.setName(varUserName);
				List<RmiUser> rmiUserList=new ArrayList<>();
				rmiUserList.add(rmiUser);
				rmiUserGroupInfo.setUsers(rmiUserList);
				rmiUserGroupInfo.setUserGroup(rminUserGroup);
				try {
					rip.getRmiApiCtrl().invoke(rmiConnection, RmiKeyValueUserManagementFunction.ACCaddUsersToUserGroup,
							rmiUserGroupInfo);
				} catch (RmiInvocationException rmi) {
					// Maps the RMI failure to the REST error for its code, which ends the loop.
					throw ErrorCodeAnalyserUtils.translateInternalError(rmi);
				}
			}

		} 
		return userName;
	}
	
	/**
	 * The lock is taken before the user and group lookups and released in the finally on every
	 * outcome, including the validation errors thrown below.
	 */
	private String addUserGroupByRMIInterface() throws RipException {
		String userName = null;
		try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth);) {
			String varUserName = template.getVarUserName();
			userName = varUserName;
			String[] userGroupNames = template.getUserGroupNames();
			try {
				rip.getRmiApiCtrl().lock(rmiConnection);
				User user = logic.getUserNameInfo(query, rip, auth, rmiConnection, varUserName);
				// A name that resolves to no user is reported as an invalid-argument error, not a
				// 404.
				if(DataCheckUtils.checkIsNull(user)) {
					LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
					throw new RestException(msg);
				}
				// a user can belong to at most 8 user groups
				if (user.getUserGroupNames().length == 8) {
					LogMsg msg = RipMessage.get().REST_SPECIFIED_USER_EXCEEDS_MAXIMUM_NUMBER_OF_USER_GROUP();
					throw new RestException(msg);
				}
				// Each requested name is counted once for every existing group whose ID equals it,
				// so a name with no match leaves the count short. Example: requested [a, b]
				// against existing [a, c] gives [a], size 1 against 2, and the request is rejected
				// before any change is sent.
				List<UserGroup> varUserGroupNames = logic.getAllUserGroups(auth, rip, rmiConnection, query);
				String varUserGroupName = null;
				List<String> userGroupNamesList = new ArrayList<>();
				for (int i = 0; i < varUserGroupNames.size(); i++) {
					varUserGroupName = varUserGroupNames.get(i).getUserGroupId();
					for (String userGroupName : userGroupNames) {
						if (userGroupName.equals(varUserGroupName)) {
							userGroupNamesList.add(varUserGroupName);
						}
					}
				}
				if (userGroupNamesList.size() != userGroupNames.length) {
					LogMsg msg = RipMessage.get().REST_SPECIFIED_USER_GROUP_CANNOT_BE_ADDED();
					throw new RestException(msg);
				}
				RmiInterfaceUserInfo rmiInterfaceUserInfo = new  RmiInterfaceUserInfo();
				rmiInterfaceUserInfo.setUserName(varUserName);
				rmiInterfaceUserInfo.setGroupName(userGroupNames);
				rmiInterfaceUserInfo.setOperation(DEFAULT_ADDUSERGROUPS_VALUE);
				rmiConnection.setAutoLock(false);
				// All requested groups go in this one call, unlike the key-value path.
				rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceUserMeta.ACCChangeUserInfo,
						rmiInterfaceUserInfo);
			} catch (RmiInvocationException rmi) {
				throw ErrorCodeAnalyserUtils.translateInternalError(rmi);
			} finally {
				rip.getRmiApiCtrl().unlock(rmiConnection);
			}
		} return userName;
	}
}
