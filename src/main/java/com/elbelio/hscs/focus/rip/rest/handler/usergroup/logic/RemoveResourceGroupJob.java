/*
 * Removes resource groups from one user group and returns a one-element list holding that group's
 * object ID. The constructor keeps the query, setup must then supply the template and lookup
 * logic, and only then can executeJob run. executeJob picks one of two paths from the storage
 * model's series: a JSON-based edit through JsonUserGroupUtil, or an RMI key-value update made
 * under an explicit lock. On the RMI path the current group is first read back, to reject requests
 * that share no resource group ID with it.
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

/**
 * This class contains all logic in remove resource group by using REST
 */
public class RemoveResourceGroupJob extends DefaultJob {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemoveResourceGroupJob.class);
	/**
	 * Set by setup rather than by the constructor; executeJob dereferences template, logic and
	 * jsonLogic, so calling it before setup fails with a NullPointerException.
	 */
	private AddRemoveResourceGroupJobTemplate template;
    private GetUserGroupLogic logic;
    private JsonUserGroupUtil jsonLogic;

    /**
     * Kept here as well as being passed to the superclass, for the self-lock check, the series
     * lookup and the user group search.
     */
    private final RestQuery query;


    /**
     * Sets up a job
     *
     * @param resourceType     _users
     * @param rip              RIPManagerContext
     * @param auth             Authentication
     * @param query            Rest query
     */
    public RemoveResourceGroupJob(String resourceType, RipManagerContext rip, Authentication auth,
			RestQuery query) {
		super(resourceType, rip, auth, query);
		this.query = query;
	}

    /**
     * Must be called once before executeJob; it also creates a fresh JSON helper for the series
     * that takes the JSON path.
     */
    public void setup(AddRemoveResourceGroupJobTemplate template, GetUserGroupLogic logic){
    	this.template = template;
    	this.logic = logic;
    	this.jsonLogic = new JsonUserGroupUtil();
    }

    /**
     * Removes the specified resource groups from the user group
     * and returns the object ID of the user group
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException{

        final String METHOD_NAME = "executeJob";
        Object[] logParam = {"context=" + context.toString()};
        // Paired with endMethod in the outer finally, so the end is logged on every exit,
        // including thrown exceptions.
        logger.beginMethod(METHOD_NAME, logParam);

        try{
        	// Check SelfLock to return Error if the SelfLock flag is set
        	SelfLockErrorMessageUtil.checkIsSelfLock(query);

            List<String> ret = new ArrayList<>();
            UserGroup userGroupInfo = new UserGroup();

            String userGroupName = null;
            // The series decides the path: series reported as SVP-less edit through JSON, all
            // others through an RMI key-value connection.
            if (this.query.getStorage().getModel().getSeries().isSvpLess()) {
                userGroupName = this.jsonLogic.executeEditResourceGroup(this.template, false, this.auth);
                // result must be String when remove is executed
                if (userGroupName == null){
                    LogMsg errorMsg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(404, errorMsg);
                }

            } else {

                // The connection is closed by try-with-resources only after the inner finally has
                // unlocked it.
                try (IRmiKeyValueConnection rmiConnection  = this.rip.getRmiApiCtrl().openKeyValueConnection(this.auth)) {

                    this.rip.getRmiApiCtrl().lock(rmiConnection);
                    String groupName = this.template.getUserGroupName();
                    userGroupName = groupName;
                    // The list feeds the bitmap sent to the RMI call, while the array feeds the
                    // membership checks below.
                    List<Integer> resourceGroupId = this.template.getResourceGroupId();
                    Integer[] resourceGroupIdArray = this.template.getResourceGroupIdArray();

                    try{
                        // First search the userGroup
                        UserGroup userGroup = this.logic.getSpecifiedUserGroup(this.auth,
                                this.rip, this.query, groupName);
                        if (DataCheckUtils.checkIsNull(userGroup)){
                            LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                            logger.put(METHOD_NAME,msg);
                            throw new RestException(404, msg);

                        }else if (groupName.equals(userGroup.getUserGroupId())){
                            if (userGroup.getResourceGroupIds() == null) {
                                LogMsg msg = RipMessage.get().REST_SPECIFIED_RESOURCE_GROUP_ID_CANNOT_BE_REMOVED();
                                logger.put(METHOD_NAME, msg);
                                throw new RestException(msg);
                            }

                            // Intersection of requested and current IDs: with current [1, 2, 5]
                            // and request [2, 7], retainAll leaves [2], which is non-empty, so the
                            // request passes; a request of [7] alone leaves an empty list and is
                            // rejected.
                            List<Integer> resourceGroupIdValue = new ArrayList<Integer>(Arrays.asList(resourceGroupIdArray));
                            List<Integer> resourceGroupIdValuelist = new ArrayList<Integer>(Arrays.asList(userGroup.getResourceGroupIds()));

                            resourceGroupIdValuelist.retainAll(resourceGroupIdValue);

                            if (resourceGroupIdValuelist.isEmpty()) {
                                LogMsg msg = RipMessage.get().REST_SPECIFIED_RESOURCE_GROUP_ID_CANNOT_BE_REMOVED();
                                logger.put(METHOD_NAME, msg);
                                throw new RestException(msg);
                            } else {
                                if (resourceGroupIdValue.size() != resourceGroupIdArray.length) {
                                    LogMsg msg = RipMessage.get().REST_SPECIFIED_RESOURCE_GROUP_ID_CANNOT_BE_REMOVED();
                                    logger.put(METHOD_NAME, msg);
                                    throw new RestException(msg);
                                }
                            }
                        }

                        RmiUserGroupInfo rmiUserGrpInfo;
                        // Each requested ID becomes one set bit, so IDs 3 and 10 set bits 3 and
                        // 10; a null ID list leaves the bitmap empty.
                        BitSet bitset = new BitSet();

                        if (resourceGroupId != null) {
                            for(int resourceGroupValue: this.template.getResourceGroupId())
                            {
                                bitset.set(resourceGroupValue);
                            }
                        }

                        // Switched off while the explicit lock taken above is still held; the
                        // finally block below is what releases that lock.
                        rmiConnection.setAutoLock(false);

                        // set the values into rmi model class
                        RmiUserGroup rmiUserGroup = new RmiUserGroup();
                        rmiUserGroup.setName(groupName);
                        rmiUserGroup.setResourceGroupBitmap(bitset);
                        rmiUserGrpInfo = new RmiUserGroupInfo();
                        rmiUserGrpInfo.setUserGroup(rmiUserGroup);
                        // Sends the group name with the bitmap of requested IDs as a
                        // single-element array to the resource group bitmap update function.
                        this.rip.getRmiApiCtrl().invoke(rmiConnection,
                                RmiKeyValueUserManagementFunction.ACCupdateUserGroupResourceGrpBmp,
                                new RmiUserGroupInfo[] { rmiUserGrpInfo });

                    }catch (RmiInvocationException rmi) {
                        // The translator returns the exception to throw, so RMI failures reach the
                        // caller as translated errors rather than as RmiInvocationException.
                        throw ErrorCodeAnalyserUtils.translateInternalError(rmi);//common error message translator
                    }finally {
                        // Runs on success and on every exception after the lock was taken,
                        // including the 404 and the rejections above.
                        this.rip.getRmiApiCtrl().unlock(rmiConnection);
                    }
                }

            }
            // Both paths end here: the name returned by the JSON edit, or the requested name on
            // the RMI path, becomes the ID of the returned object.
            userGroupInfo.setUserGroupId(userGroupName);
            ret.add(UserGroupUtil.makeObjectIdForUserGroup(userGroupInfo));
            return ret;

        }finally{
            logger.endMethod(METHOD_NAME);
        }

    }
}
