/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.serverux.data;

import java.rmi.RemoteException;

import sanproject.common.Robj_interface_RmiErrorChange;

/**
 * Control object calls of interface version 06-01-00.
 */
public interface RmiControlObj_06_01_00 extends RmiControlObj {

	/**
	 * Logs in. The result (a sanproject.common.RCobj_interface_CheckRet) names the bind name of
	 * the session object.
	 */
	Object checkLicenseSx(String userID, String userPass, int vender, String clientIP, String userNameForAudit)
			throws RemoteException, SANRmiException;

	Robj_interface_RmiErrorChange getRmiErrorChange() throws RemoteException, SANRmiException;
}
