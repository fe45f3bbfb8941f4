/*
 * Static helpers that set a user's new password over RMI, one through the interface API and one
 * through the key-value API, plus a conversion of a nullable Boolean to a primitive. Each password
 * method opens its own connection from the caller's authentication and sends one call. It maps an
 * RmiInvocationException to the REST error for its code and closes the connection when the block
 * ends. The caller picks which API to use.
 */
package com.elbelio.hscs.focus.rip.rest.handler.user.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.user.RmiInterfaceUserMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.user.RmiKeyValueUserManagementFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceUserInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiUserInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

public class ChangeSecretLogic {
	
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ChangeSecretLogic.class);
    
    /**
     * Operation code sent with the interface call in changeDkcSecretUsedInterface.
     */
    private static final int DEFAULT_UPDATE_SECRET_VALUE = 2;

	/**
	 * Sets only the name, password and operation before sending ACCChangeUserInfo, the same
	 * function AddUserGroupJob uses with another code; no explicit lock is taken here.
	 */
	public static void changeDkcSecretUsedInterface(RipManagerContext rip, Authentication auth,
			String userId, String userSecret) throws RipException {
		final String METHOD_NAME = "changeDkcSecretUsedInterface";
		logger.beginMethod(METHOD_NAME);
		try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
			RmiInterfaceUserInfo rmiInterfaceUserInfo = new RmiInterfaceUserInfo();
			rmiInterfaceUserInfo.setUserName(userId);
			rmiInterfaceUserInfo.setPassword(userSecret);
			rmiInterfaceUserInfo.setOperation(DEFAULT_UPDATE_SECRET_VALUE);
			try {
				rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceUserMeta.ACCChangeUserInfo,
						rmiInterfaceUserInfo);
			} catch (RmiInvocationException rmi) {
				throw ErrorCodeAnalyserUtils.translateInternalError(rmi);
			}
			finally {
				// Runs before the connection closes, whether invoke succeeds or throws.
				logger.endMethod(METHOD_NAME);
			}
		}
		
	}
	

    /**
     * Wraps the name and new password in an RmiUser inside an RmiUserInfo for ACCupdatePassword.
     */
    public static void changeDkcSecretUsedKeyValue(RipManagerContext rip, Authentication auth,String userId,String userSecret) throws RipException {
    	final String METHOD_NAME = "changeDkcSecretUsedKeyValue";
    	logger.beginMethod(METHOD_NAME);
    	try (IRmiKeyValueConnection rmiConnection = rip.getRmiApiCtrl().openKeyValueConnection(auth);) {
    		RmiUserInfo rmiUserInfo=new RmiUserInfo();
    		RmiUser rmiUser=new RmiUser();
    		rmiUser.setName(userId);
    		rmiUser.setNewPassword(userSecret);
    		rmiUserInfo.setUser(rmiUser);
            try {
            	rip.getRmiApiCtrl().invoke(rmiConnection, RmiKeyValueUserManagementFunction.ACCupdatePassword, rmiUserInfo);
            }
            catch (RmiInvocationException rmi) {
            	throw ErrorCodeAnalyserUtils.translateInternalError(rmi);
            }
            finally {
            	logger.endMethod(METHOD_NAME);
            }
        }
		
    }
    
    /**
     * The null test comes first because comparing with true unboxes the value. Example: null gives
     * false, Boolean.FALSE gives false, Boolean.TRUE gives true.
     */
    public static boolean convertChangesStorageDeviceListPassword(Boolean changesStorageDeviceListPassword) {
    	boolean changeStorageDeviceList=false;
    	if(changesStorageDeviceListPassword!=null &&  changesStorageDeviceListPassword == true) {
    		changeStorageDeviceList=true;
    	}
    	return changeStorageDeviceList;
    }

}
