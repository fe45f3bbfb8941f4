/*
 * Deletes a single user group by name and returns a one-element list with the object id for that
 * name. setup must run before executeJob to supply the name, the query and jsonLogic. After the
 * self-lock check, SVP-less storage deletes through JsonUserGroupUtil, where a null result is
 * reported as HTTP 404. Other storage sends a one-item group list to the key-value RMI delete
 * function. In both branches the returned id is built from the requested name, not from anything
 * the storage sends back.
 */
package com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.user.RmiKeyValueUserManagementFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUserGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUserGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.util.JsonUserGroupUtil;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.util.UserGroupUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.UserGroup;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * Job to delete user group
 */

public class DeleteUserGroupJob extends DefaultJob {

	/**
	 * Name passed in by setup; used both as the delete target and as the source of the returned
	 * id.
	 */
	private String userGroupName;
	RestQuery query;
	private JsonUserGroupUtil jsonLogic;
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(DeleteUserGroupJob.class);

	/**
	 * Creates the job.
	 *
	 * @param resoruceType the resource type of the job
	 * @param rip the manager context of the business logic
	 * @param auth the authentication information object which was created from the
	 *            username and password for REST API
	 * @param query the query to REST API server
	 */
	public DeleteUserGroupJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
		super(resoruceType, rip, auth, query);
	}

	/**
	 * Setup the user group parameters for the job.
	 *
	 * @param userGroupName - string containing the name of the user group
	 * @param query
	 */

	public void setup(String userGroupName, RestQuery query) {
		this.userGroupName = userGroupName;
		this.query = query;
		jsonLogic = new JsonUserGroupUtil();

	}

	/**
	 * @throws RipException
	 * @see DefaultJob#executeJob
	 */
	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		final String METHOD_NAME = "executeJob";
		Object[] logParam = new Object[] { "context=" + context };
		logger.beginMethod(METHOD_NAME, logParam);
		try {
			// Runs before either delete path, so if it throws, no delete request has been sent.
			SelfLockErrorMessageUtil.checkIsSelfLock(query);
			List<String> ret = new ArrayList<String>();
			UserGroup userGroupInfo = new UserGroup();
			if (query.getStorage().getModel().getSeries().isSvpLess()) {
				String userGroup = jsonLogic.executeDeleteUserGroup(userGroupName, auth);
				// A null result is treated as a missing group and turned into a 404 RestException
				// carrying the DMN_RMCLI_EX_INVARG message.
				if (userGroup == null) {
					LogMsg errorMsg = RipMessage.get().DMN_RMCLI_EX_INVARG();
					throw new RestException(404, errorMsg);
				}

			} else {
				// The connection is closed by try-with-resources whether invoke succeeds or
				// throws.
				try (IRmiKeyValueConnection rmiConnection = rip.getRmiApiCtrl().openKeyValueConnection(auth);) {

					RmiUserGroup rmiusergrp = new RmiUserGroup();
					rmiusergrp.setName(userGroupName);
					// The RMI delete function takes a list of groups; this job always sends
					// exactly one.
					List<RmiUserGroup> rmiusergrps = new ArrayList<RmiUserGroup>();
					rmiusergrps.add(rmiusergrp);
					RmiUserGroupInfo rmiInfo = new RmiUserGroupInfo();
					rmiInfo.setUserGroups(rmiusergrps);
					this.rip.getRmiApiCtrl().invoke(rmiConnection,
							RmiKeyValueUserManagementFunction.ACCdeleteUserGroups, rmiInfo);

				} catch (RmiInvocationException e) {
					// RMI failures are rethrown as the exception returned by
					// ErrorCodeAnalyserUtils, so callers see no RmiInvocationException.
					throw ErrorCodeAnalyserUtils.translateInternalError(e);
				}
			}

			// On the SVP-less path the name returned by the delete is used only for the null
			// check; the id always comes from the requested name.
			userGroupInfo.setUserGroupId(userGroupName);
			ret.add(UserGroupUtil.makeObjectIdForUserGroup(userGroupInfo));

			return ret;
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
}
