/*
 * Adds resource groups to one user group as a job and returns that group's object id. executeJob
 * repeats the self-lock check, then takes one of two paths. For a storage series reported as
 * SVP-less, it hands the edit to JsonUserGroupUtil and turns a null name into a 404. Otherwise it
 * opens an RMI key-value connection and locks it, confirms the group exists, rejects any requested
 * ID the group already has, and sends a new resource group bitmap. setup must run before
 * executeJob, because it supplies the template, the lookup logic and the JSON helper.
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
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;

public class AddResourceGroupJob extends DefaultJob {

	private static ICommonLogger logger = CommonLoggerFactory
			.getLogger(AddResourceGroupJob.class);

	/**
	 * These three fields stay null until setup is called.
	 */
	private AddRemoveResourceGroupJobTemplate template;
	private GetUserGroupLogic logic;
    private JsonUserGroupUtil jsonLogic;
    /**
     * Read by executeJob for the storage series, the self-lock check and the group lookup.
     */
    private final RestQuery query;
	public AddResourceGroupJob(String resourceType, RipManagerContext rip,
			Authentication auth, RestQuery query) {
		super(resourceType, rip, auth, query);
		this.query = query;
	}

	/**
	 * A new JsonUserGroupUtil is created on every setup call.
	 */
	public void setup(AddRemoveResourceGroupJobTemplate template, GetUserGroupLogic logic) {
		this.template = template;
		this.logic = logic;
		this.jsonLogic = new JsonUserGroupUtil();
	}

	@Override
	public List<String> executeJob(JobContext context) throws RipException {
		final String METHOD_NAME = "executeJob";
		Object[] logParam = { "context=" + context.toString() };
		logger.beginMethod(METHOD_NAME, logParam);

		try {
			// Repeated at execution time against the same query.
			SelfLockErrorMessageUtil.checkIsSelfLock(query);
			List<String> ret = new ArrayList<String>();
			UserGroup userGroupInfo = new UserGroup();
			String userGroupName = null;
			if (query.getStorage().getModel().getSeries().isSvpLess()) {
                // true is passed as the edit flag; a null return means no group name came back and
                // ends in a 404.
                userGroupName = jsonLogic.executeEditResourceGroup(template, true, auth);
				if (userGroupName == null) {
                    LogMsg errorMsg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(404,
                            errorMsg);
				}
			} else {
				// try-with-resources closes the connection only after the finally below has
				// unlocked it.
				try (IRmiKeyValueConnection rmiConnection = rip.getRmiApiCtrl().openKeyValueConnection(auth)) {

			    	// The lock is taken outside the inner try, so the unlock in finally runs only
			    	// after this call has returned.
			    	rip.getRmiApiCtrl().lock(rmiConnection);
			    	userGroupName = template.getUserGroupName();
			    	final List<Integer> resourceGroupId = template.getResourceGroupId();
			    	final Integer[] resourceGroupIdArray = template.getResourceGroupIdArray();

			    	try {
			    		// check if user group exists
			    		// GET specific usergroup and to check whether the user group exists
			    		final UserGroup userGroup = logic.getSpecifiedUserGroup(auth, rip, query, userGroupName);
			    		if (DataCheckUtils.checkIsNull(userGroup)) {
			    			final LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
			    			logger.put(METHOD_NAME, msg);
			    			throw new RestException(404, msg);
			    		}
			    		// get all available resource groups id values
			    		final List<Integer> resourceGroupIdValueAll = new ArrayList<>();
			    		//adding the resourceGroupIdArray to resourceGroupIdValueAll
			    		resourceGroupIdValueAll.addAll(Arrays.asList(resourceGroupIdArray));
			    		// The overlap check runs only when the returned group's id equals the
			    		// requested name and it has resource groups; otherwise no requested ID is
			    		// rejected. Example: the group has 1 and 2 and the array holds 3, so the
			    		// list becomes [3, 1, 2] with no error; if the array held 2, the loop
			    		// would throw when it reached 2.
			    		if (userGroupName.equals(userGroup.getUserGroupId()) && userGroup.getResourceGroupIds() != null) {
			    			for (final Integer resourcesId : userGroup.getResourceGroupIds()) {
				    			if (resourceGroupIdValueAll.contains(resourcesId)) {
				    				final LogMsg msg = RipMessage.get().REST_SPECIFIED_RESOURCE_GROUP_ID_CANNOT_BE_ADDED();
				    				logger.put(METHOD_NAME, msg);
				    				// Thrown without an explicit status code, unlike the 404s in
				    				// this method.
				    				throw new RestException(msg);

				    			} else {
				    				resourceGroupIdValueAll.add(resourcesId);
				    			}
				    		}
			    		}


			    		// create bitset from the template's resource group id values
			    		final BitSet bitset = new BitSet();

				    		// The bitmap is built from the list field, not from the array used in
				    		// the overlap check, and a null list leaves it empty. Example: a list
				    		// of [0, 5] sets bits 0 and 5.
				    		if (resourceGroupId != null) {

					    		for (final int resourceGroupValue : template.getResourceGroupId()) {

					    			bitset.set(resourceGroupValue);
					    		}
				    		}

			            // EXECUTE Update User Resource Group
			    		rmiConnection.setAutoLock(false);
			            // Auto-lock was switched off on the connection just above while the
			            // explicit lock is still held; RMI identifies the group by name only.
			            final RmiUserGroup rmiUserGroup = new RmiUserGroup();
			            rmiUserGroup.setName(userGroupName);
			            rmiUserGroup.setResourceGroupBitmap(bitset);
				    	final RmiUserGroupInfo rmiUserGrpInfo = new RmiUserGroupInfo();
			            rmiUserGrpInfo.setUserGroup(rmiUserGroup);
			            // The update goes out as a one-element RmiUserGroupInfo array; an
			            // RmiInvocationException is converted by ErrorCodeAnalyserUtils and
			            // rethrown.
			            rip.getRmiApiCtrl().invoke(rmiConnection, RmiKeyValueUserManagementFunction.ACCupdateUserGroupResourceGrpBmp, new RmiUserGroupInfo[] { rmiUserGrpInfo });
			    	}catch (RmiInvocationException rmi ) {
			    		throw ErrorCodeAnalyserUtils.translateInternalError(rmi);
		            } finally {
		            	// Runs on success and on any exception from the lookup, the overlap check
		            	// or the invoke.
		            	rip.getRmiApiCtrl().unlock(rmiConnection);
		            }


				}
			}

			// Both paths reach this point with the group name, and that name alone builds the
			// returned object id.
			userGroupInfo.setUserGroupId(userGroupName);
			ret.add(UserGroupUtil.makeObjectIdForUserGroup(userGroupInfo));

			return ret;
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
}
