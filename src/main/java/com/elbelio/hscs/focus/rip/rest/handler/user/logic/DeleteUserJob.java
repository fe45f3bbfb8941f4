/*
 * Deletes one storage user named in setup and returns an object id built from that name. setup
 * must run before executeJob, which reads the name, query and JSON helper. The JSON helper is used
 * when the storage allows it. Otherwise RMI deletes the user through a key-value connection for
 * the HM800 series or an interface connection for other series.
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
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUserInfo;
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
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Delete User job operations
 *
 */
public class DeleteUserJob extends DefaultJob {

    /** The instance of logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(DeleteUserJob.class);
    private static ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();

    /**
     * Name of the user to delete; it is also used to build the returned id.
     */
    private String userName;

    /**
     * Its storage selects the deletion path and is checked for self-lock; setup assigns it.
     */
    RestQuery query;

    private JsonUserUtil jsonLogic;

    /**
     * 
     * Constructor of DeleteUserJob class.
     * 
     * @param resoruceType :String
     * @param rip :RipManagerContext
     * @param auth :Authentication
     * @param query :RestQuery
     */
    public DeleteUserJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
    }

    /**
     * Setup options for deleting user.
     * @param userName :String
     * @param query :RestQuery
     */
    public void setup(String userName, RestQuery query) {
        this.userName = userName;
        this.query = query;
        this.jsonLogic = new JsonUserUtil();
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";

        Object[] logParam = {"context=" + context};
        logger.beginMethod(METHOD_NAME, logParam);

        // The self-lock check runs before any deletion.
        SelfLockErrorMessageUtil.checkIsSelfLock(query);

        User userInfo = new User();
        List<String> ret = new ArrayList<String>();

        // Either branch ends the logged method in its finally block, so the end is logged whether
        // or not deletion fails.
        if (analyzer.allowsSvpLess(query.getStorage())) {
            // Execute S2V
            try {
                String deletedUserName = jsonLogic.executeDeleteUser(this.userName, this.auth);
                // A null result means the helper found no such user, which is reported as HTTP 404
                // with the requested name.
                if (deletedUserName == null) {
                    LogMsg errorMsg = RipMessage.get().REST_OBJECT_NOT_EXIST(this.userName);
                    throw new RestException(404, errorMsg);
                }
            } finally {
                logger.endMethod(METHOD_NAME);
            }
        } else {
            // Execute RMI
            try {
                deleteUserByRMI(query.getStorage().getModel().getSeries());
            } finally {
                logger.endMethod(METHOD_NAME);
            }
        }
        // The id comes from the requested name, not from any name returned by the deletion call.
        userInfo.setUserId(this.userName);
        ret.add(UserObjectId.makeObjectIdForUser(userInfo));
        return ret;
    }

    private void deleteUserByRMI(StorageSeries series) throws RipException {
        // The series test matches the one used for creation: HM800 goes through key-value, and
        // every other series goes through the interface connection.
        if (analyzer.containsSpecifiedStorageSeries(series, StorageSeries.HM800)) {
            deleteUserByRMIKeyValue();
        } else {
            deleteUserByRMIInterface();
        }
    }

    private void deleteUserByRMIKeyValue() throws RipException {
        try (IRmiKeyValueConnection rmiConnection = rip.getRmiApiCtrl().openKeyValueConnection(auth)){
            // The key-value delete call takes a list of users; here the list holds just the one
            // named user.
            RmiUser rmiUser = new RmiUser();
            rmiUser.setName(this.userName);

            List<RmiUser> rmiUserList = new ArrayList<RmiUser>();
            rmiUserList.add(rmiUser);

            RmiUserInfo rmiUserInfo = new RmiUserInfo();
            rmiUserInfo.setUsers(rmiUserList);

            // Closing the connection is handled by try-with-resources, whether the invoke succeeds
            // or throws.
            rip.getRmiApiCtrl().invoke(rmiConnection, RmiKeyValueUserManagementFunction.ACCdeleteUsers, rmiUserInfo);

        } catch (RmiInvocationException rmi) {
            // Failures from opening the connection or from the call are translated into the REST
            // error form.
            throw ErrorCodeAnalyserUtils.translateInternalError(rmi);
        }
    }

    /**
     * Unlike interface creation, this path takes no explicit lock and does not first check that
     * the user exists.
     */
    private void deleteUserByRMIInterface() throws RipException {
        try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {

            RmiInterfaceUserInfo rmiInterfaceUserInfo = new RmiInterfaceUserInfo();
            rmiInterfaceUserInfo.setUserName(this.userName);
            // Only the user name is set, since deletion is keyed by name.
            rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceUserMeta.ACCDeleteUserInfo, rmiInterfaceUserInfo);


        } catch (RmiInvocationException rmi) {
            throw ErrorCodeAnalyserUtils.translateInternalError(rmi);
        }
    }

}
