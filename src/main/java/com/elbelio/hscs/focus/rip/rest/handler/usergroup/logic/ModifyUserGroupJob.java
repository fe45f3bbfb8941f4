/*
 * Runs a user-group modification as a DefaultJob and returns the object id of the group it
 * changed. The constructor stores the query, and setup(templates) must be called before
 * executeJob, since it supplies the templates and creates jsonLogic. executeJob first runs the
 * self-lock check. Storage whose series is SVP-less is then handled by JsonUserGroupUtil; any
 * other storage gets one key-value RMI update per template. A null name list ends in a 404
 * RestException.
 */
package com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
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

/**
 * 
 * ModifyUserGroupJob <br>
 */
public class ModifyUserGroupJob extends DefaultJob {

    /* Modify User Group Parameter */
    private List<ModifyUserGroupTemplate> templates;

    /**
     * Kept here as well as in the superclass, for the self-lock check and the series lookup in
     * executeJob.
     */
    RestQuery query;
    
    /**
     * Stays null until setup is called.
     */
    private JsonUserGroupUtil jsonLogic;
    
    /** Logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ModifyUserGroupJob.class);

    /**
     * コンストラクタ
     * 
     * @param resoruceType リソース種別
     * @param rip コンテキスト
     * @param auth 認証情報
     * @param query クエリ
     */
    public ModifyUserGroupJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {

        super(resoruceType, rip, auth, query);
        this.query = query;
    }

    /**
     * ユーザ情報設定
     * 
     * @param templates 編集ユーザユーザグループテンプレート リスト
     */
    public void setup(List<ModifyUserGroupTemplate> templates) {

        // These are the modifications executeJob applies, in list order on the RMI path.
        this.templates = templates;
        this.jsonLogic = new JsonUserGroupUtil();
    }

    /*
     * (非 Javadoc)
     * 
     * @see com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob#executeJob(
     * com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext)
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {

        // On normal return the list holds exactly one object id.
        List<String> ret = new ArrayList<String>();
        final String METHOD_NAME = "executeJob";
        logger.beginMethod(METHOD_NAME, new Object[] { "context=" + context });
        try {
        	// Runs before any modification is sent.
        	SelfLockErrorMessageUtil.checkIsSelfLock(query);
            String userGroupName = null;
            List<String> userGroupNames = null;
            // For SVPLess
            if (query.getStorage().getModel().getSeries().isSvpLess()) {
                userGroupNames  = jsonLogic.executeModifyUserGroup(templates, auth);
            } else {
            	userGroupNames = ModifyUserGroupByRMI();
            }
           
            // ModifyUserGroupByRMI always returns a list, so only the JSON path can reach this 404
            // with an invalid-argument message.
            if (userGroupNames == null) {
                LogMsg errorMsg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(404, errorMsg);
            }
            
            // Only the first name is used. An empty list leaves userGroupName null, and the object
            // id is then made from a null id.
            if(!userGroupNames.isEmpty() ){
            	userGroupName = userGroupNames.get(0); 
            }
                
            UserGroup userGroupInfo = new UserGroup();
            userGroupInfo.setUserGroupId(userGroupName);
            // The object id is derived from a UserGroup that carries only its id.
            ret.add( UserGroupUtil.makeObjectIdForUserGroup( userGroupInfo ));
            return ret;
            
        } finally {
            // endMethod is logged on both normal and exceptional exit.
            logger.endMethod(METHOD_NAME);
        }
    }

	/**
	 * One connection serves all templates, and each template issues exactly one update call. If a
	 * call fails, the loop stops, and calls already made for earlier templates are not undone
	 * here.
	 */
	private List<String> ModifyUserGroupByRMI() throws RipException {
		List<String> userGroupNames = new ArrayList<String>();
		try (IRmiKeyValueConnection rmiConnection = rip.getRmiApiCtrl().openKeyValueConnection(auth)) {
			for (ModifyUserGroupTemplate template : templates) {
				String objectIdUserGroupName = template.getUserGroupName();
				String newUserGroupName = template.getNewUserGroupName();
				String[] roleNames = template.getRoleName();
				Boolean allocateAllResourceGroup = template.getAllResourceGroup();

				RmiUserGroup rmiUserGroup = new RmiUserGroup();

				// Only non-null template fields are copied into the request.
				if (newUserGroupName != null) {
					rmiUserGroup.setNewName(newUserGroupName);
				}
				if (objectIdUserGroupName != null) {
					rmiUserGroup.setName(objectIdUserGroupName);
				}

				// A null or empty role array leaves roles unset on the request.
				List<RmiRole> roleList = new ArrayList<RmiRole>();
				if (roleNames != null) {
					for (String rmiRole : template.getRoleName()) {
						RmiRole roles = new RmiRole();
						roles.setName(rmiRole);
						roleList.add(roles);
					}
				}
                if (roleList.size() != 0) {
                    rmiUserGroup.setRoles(roleList);
                }
				if(allocateAllResourceGroup!=null){
				    rmiUserGroup.setAllResourceGroup(allocateAllResourceGroup);
				}
				RmiUserGroupInfo inputData = new RmiUserGroupInfo();
				inputData.setUserGroup(rmiUserGroup);
				try {
				    // The update function is chosen by precedence: the all-resource-group flag
				    // first, then a non-empty role list, otherwise a rename. For example, a
				    // template with roles and allResourceGroup=true issues only
				    // ACCupdateUserGroupAllResourceGrp.
				    if(allocateAllResourceGroup!=null){
				        rip.getRmiApiCtrl().invoke(rmiConnection, RmiKeyValueUserManagementFunction.ACCupdateUserGroupAllResourceGrp,
                                inputData);
				    } else if (roleList.size() != 0) {
	                    rip.getRmiApiCtrl().invoke(rmiConnection, RmiKeyValueUserManagementFunction.ACCupdateUserGroupRole, inputData);
	                } else {
	                    rip.getRmiApiCtrl().invoke(rmiConnection, RmiKeyValueUserManagementFunction.ACCupdateUserGroupName, inputData);
	                }

				} catch (RmiInvocationException rmi) {
					// This path uses translateInternalError, not translateToRestException; the
					// exception leaves the loop and the connection is closed.
					throw ErrorCodeAnalyserUtils.translateInternalError(rmi);
				}
				// The reported name is the new name when one is given, otherwise the current one;
				// renaming "g1" to "g2" records "g2".
				String userGroupName = newUserGroupName!=null? newUserGroupName:objectIdUserGroupName;
			    userGroupNames.add(userGroupName);
			}
		}
		return userGroupNames;
	}
}
