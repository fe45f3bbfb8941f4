/*
 * Creates one or more user groups on a storage system and returns a single-element list holding an
 * object id built from a group name. setup must run before executeJob, because executeJob reads
 * the templates, query and jsonLogic fields that only setup assigns. executeJob first runs the
 * self-lock check, then branches on whether the storage series is SVP-less. On that path the whole
 * template list goes to JsonUserGroupUtil and the first returned name is used. Otherwise each
 * template becomes an RmiUserGroup sent in its own key-value RMI call, and the last template's
 * name is used.
 */
package com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.user.RmiKeyValueUserManagementFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiRole;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUserGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUserGroupInfo;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.util.JsonUserGroupUtil;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.util.UserGroupUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.UserGroup;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/*
 * Job to create User group
 */
public class CreateUserGroupJob extends DefaultJob {

	/**
	 * Groups to create, in order; on the RMI path the last entry's name becomes the returned id.
	 */
	private List<CreateUserGroupTemplate> templates;
	/**
	 * Read by executeJob for the self-lock check and the storage series lookup; null until setup
	 * is called.
	 */
	RestQuery query;
	private JsonUserGroupUtil jsonLogic;
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateUserGroupJob.class);

	/**
	 * Creates the job.
	 *
	 * @param resoruceType the resource type of the job
	 * @param rip the manager context of the business logic
	 * @param auth the authentication information object which was created from the
	 *            username and password for REST API
	 * @param query the query to REST API server
	 */
	public CreateUserGroupJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
		super(resoruceType, rip, auth, query);
	}

	/**
	 * Setup the user group parameters for creating the job.
	 *
	 * @param templates - list of templates containing the user group details
	 * @param query
	 *
	 */

	public void setup(List<CreateUserGroupTemplate> templates, RestQuery query) {
		this.templates = templates;
		this.query = query;
		jsonLogic = new JsonUserGroupUtil();
	}

	/**
	 * @throws RipException
	 * @see DefaultJob#executeJob
	 */
	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		List<String> ret = new ArrayList<String>();
		final String METHOD_NAME = "executeJob";
		Object[] logParam = new Object[] { "context=" + context };
		logger.beginMethod(METHOD_NAME, logParam);
		try {
			// Runs before any create request, so if it throws, nothing has been sent to the
			// storage yet.
			SelfLockErrorMessageUtil.checkIsSelfLock(query);

			UserGroup userGroupInfo = new UserGroup();
			String userGroupName = null;
			if (query.getStorage().getModel().getSeries().isSvpLess()) {
				List<String> userGroupNames = jsonLogic.executeCreateUserGroup(templates, auth);
				// An empty result leaves userGroupName null, and the id is then built from null.
				if (!userGroupNames.isEmpty()) {
					userGroupName = userGroupNames.get(0);
				}
			} else {

				for (CreateUserGroupTemplate template : templates) {

					String groupName = template.getUserGroupName();
					// Overwritten on every pass, so templates "g1" then "g2" yield an id for "g2";
					// an empty list leaves it null.
					userGroupName = groupName;
					Boolean allResourceGroup = template.getAllResourceGroup();
					String roleName[] = template.getRoleName();
					Integer resourceGroupBitmap[] = template.getResourceGroupId();
					RmiUserGroup rmiUserGroup = new RmiUserGroup();
					rmiUserGroup.setName(groupName);

					List<RmiRole> roleList = new ArrayList<RmiRole>();
					// A null role array gives the group an empty role list rather than a null one.
					if (roleName != null) {
						for (String rmiRole : template.getRoleName()) {
							RmiRole roles = new RmiRole();
							roles.setName(rmiRole);
							roleList.add(roles);
						}
					}
					rmiUserGroup.setRoles(roleList);
					// Each resource group id sets the bit at that index, so ids {0, 3} set bits 0
					// and 3; a negative id makes BitSet.set throw IndexOutOfBoundsException, and a
					// null element fails on unboxing.
					BitSet bitset = new BitSet();
					if (resourceGroupBitmap != null) {
						for (Integer groupId : template.getResourceGroupId()) {
							bitset.set(groupId);
						}
					}

					rmiUserGroup.setResourceGroupBitmap(bitset);
					// When the template gives no value, the RmiUserGroup keeps its own default.
					if (allResourceGroup != null) {
						rmiUserGroup.setAllResourceGroup(allResourceGroup);
					}
					RmiUserGroupInfo rmiusergrpinfo = new RmiUserGroupInfo();

					rmiusergrpinfo.setUserGroup(rmiUserGroup);
					// A new connection is opened for each template and closed by
					// try-with-resources even when invoke throws.
					try (IRmiKeyValueConnection rmiConnection = rip.getRmiApiCtrl().openKeyValueConnection(auth);) {

						this.rip.getRmiApiCtrl().invoke(rmiConnection,
								RmiKeyValueUserManagementFunction.ACCcreateUserGroup, rmiusergrpinfo);
					} catch (RmiInvocationException e) {
						// The first failure ends the loop, so groups created from earlier
						// templates stay created.
						throw ErrorCodeAnalyserUtils.translateInternalError(e);
					}

				}
			}

			userGroupInfo.setUserGroupId(userGroupName);
			ret.add(UserGroupUtil.makeObjectIdForUserGroup(userGroupInfo));

			return ret;
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
}
