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
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job that removes an existing user from one or more user groups and returns the user's object id
 * as its single result.
 */
public class RemoveUserGroupJob extends DefaultJob {

	private RemoveUserGroupTemplate template;

	RestQuery query;

	private GetUserLogic logic;

	private JsonUserUtil jsonLogic;

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemoveUserGroupJob.class);

	private static ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();

	/**
	 * Operation code of the change-user-info call that removes groups from the user; AddUserGroupJob
	 * uses 3 for adding groups and ChangeSecretLogic 2 for a password change.
	 */
	private static final int DEFAULT_REMOVEUSERGROUPS_VALUE = 4;

	public RemoveUserGroupJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
		super(resoruceType, rip, auth, query);
	}

	/**
	 * Must be called before executeJob, which uses these fields without null checks.
	 */
	public void setup(RemoveUserGroupTemplate template, RestQuery query) {
		this.template = template;
		this.query = query;
		this.logic = new GetUserLogic();
		this.jsonLogic = new JsonUserUtil();
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		final String METHOD_NAME = "executeJob";
		Object[] logParam = new Object[] { "context=" + context };
		logger.beginMethod(METHOD_NAME, logParam);
		// Runs before any change is made, on both the SVP-less path and the RMI path.
		SelfLockErrorMessageUtil.checkIsSelfLock(query);
		User userInfo = new User();
		String userName = null;
		List<String> ret = new ArrayList<String>();
		// SVP-less storage goes through the JSON utility; all other storage goes over RMI.
		if (analyzer.allowsSvpLess(query.getStorage())) {
			try {
				userName = jsonLogic.executeRemoveUserGroup(template, auth);
				// A null name from the JSON utility means the user was not found, so the request
				// fails with 404.
				if (userName == null) {
					LogMsg errorMsg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(template.getVarUserName()));
					throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, errorMsg);
				}
			} finally {
				// endMethod sits in a finally on each path, so the end is logged even when the job
				// throws.
				logger.endMethod(METHOD_NAME);
			}
		} else {
			try {
				userName = removeUserGroupByRMI(query.getStorage().getModel().getSeries());
			} finally {
				logger.endMethod(METHOD_NAME);
			}
		}

		userInfo.setUserId(userName);
		// The result always holds exactly one object id, built from the user name alone.
		ret.add(UserObjectId.makeObjectIdForUser(userInfo));
		return ret;
	}

	/**
	 * Removes the user from the groups over RMI, using the key-value API for HM800 and the
	 * interface API otherwise.
	 *
	 * @param series the storage series
	 * @return the user name
	 */
	private String removeUserGroupByRMI(StorageSeries series) throws RipException {
		return analyzer.containsSpecifiedStorageSeries(series, StorageSeries.HM800)
				? removeUserGroupByRMIKeyValue() : removeUserGroupByRMIInterface();
	}

	private String removeUserGroupByRMIKeyValue() throws RipException {
		String userName = null;
		// Try-with-resources closes the connection, including when a group call fails.
		try (IRmiKeyValueConnection rmiConnection = rip.getRmiApiCtrl().openKeyValueConnection(auth);) {
			String varUserName = template.getVarUserName();
			// The name returned is the requested name, not one read back from the storage.
			userName = varUserName;
			RmiUser rmiUser = new RmiUser();
			rmiUser.setName(varUserName);
			List<RmiUser> rmiUserList = new ArrayList<>();
			// The same one-user list is passed for every group.
			rmiUserList.add(rmiUser);
			// The key-value API removes the users from one group per call.
			for (String varGroupName : template.getUserGroupNames()) {
				RmiUserGroup rmiUserGroup = new RmiUserGroup();
				rmiUserGroup.setName(varGroupName);
				RmiUserGroupInfo rmiUserGroupInfo = new RmiUserGroupInfo();
				rmiUserGroupInfo.setUsers(rmiUserList);
				rmiUserGroupInfo.setUserGroup(rmiUserGroup);
				try {
					rip.getRmiApiCtrl().invoke(rmiConnection, RmiKeyValueUserManagementFunction.ACCremoveUsersFromUserGroup,
							rmiUserGroupInfo);
				} catch (RmiInvocationException rmi) {
					// Each call is translated on its own, so the first failing group ends the
					// loop.
					throw ErrorCodeAnalyserUtils.translateInternalError(rmi);
				}
			}
		}
		return userName;
	}

	/**
	 * The connection is locked before the user lookup, so the checks and the change are made under
	 * the same lock; the finally block always releases it, including when a check throws.
	 */
	private String removeUserGroupByRMIInterface() throws RipException {
		String userName = null;
		try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth);) {
			String varUserName = template.getVarUserName();
			userName = varUserName;
			String[] userGroupNames = template.getUserGroupNames();
			try {
				rip.getRmiApiCtrl().lock(rmiConnection);
				User user = logic.getUserNameInfo(query, rip, auth, rmiConnection, varUserName);
				if (DataCheckUtils.checkIsNull(user)) {
					LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
					throw new RestException(msg);
				}
				// Copied into an ArrayList because Arrays.asList is fixed-size and removeAll needs
				// a modifiable list.
				List<String> currentUserGroups = new ArrayList<>(Arrays.asList(user.getUserGroupNames()));
				List<String> userGroupNameList = Arrays.asList(userGroupNames);
				// The user must belong to every group named in the request.
				if (!currentUserGroups.containsAll(userGroupNameList)) {
					LogMsg msg = RipMessage.get().REST_USER_ALREADY_REMOVED();
					throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
				}
				// Example: a user in [A, B, C] asking to leave [B, C] keeps [A] and passes; asking
				// to leave [A, B, C] leaves [] and fails below.
				currentUserGroups.removeAll(userGroupNameList);
				// A user must keep at least one user group.
				if (currentUserGroups.isEmpty()) {
					LogMsg msg = RipMessage.get().REST_SPECIFIED_USER_GROUP_CANNOT_BE_REMOVED();
					throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
				}
				RmiInterfaceUserInfo rmiInterfaceUserInfo = new RmiInterfaceUserInfo();
				rmiInterfaceUserInfo.setUserName(varUserName);
				// The requested group names are sent, not the remaining ones; the operation code
				// marks them for removal.
				rmiInterfaceUserInfo.setGroupName(userGroupNames);
				rmiInterfaceUserInfo.setOperation(DEFAULT_REMOVEUSERGROUPS_VALUE);
				// Auto-lock is turned off because this method already holds the lock taken above.
				rmiConnection.setAutoLock(false);
				rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceUserMeta.ACCChangeUserInfo,
						rmiInterfaceUserInfo);
			} catch (RmiInvocationException rmi) {
				// Only RMI failures are translated; a RestException from the checks above
				// propagates unchanged.
				throw ErrorCodeAnalyserUtils.translateInternalError(rmi);
			} finally {
				rip.getRmiApiCtrl().unlock(rmiConnection);
			}
		}
		return userName;
	}
}
