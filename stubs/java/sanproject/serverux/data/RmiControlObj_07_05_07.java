/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.serverux.data;

import java.rmi.RemoteException;

import sanproject.common.Robj_interface_RmiErrorCodeManager;

/**
 * Control object calls of interface version 07-05-07.
 */
public interface RmiControlObj_07_05_07 extends RmiControlObj_07_00_00 {

	Robj_interface_RmiErrorCodeManager getRmiErrorCodeManager() throws RemoteException, SANRmiException;
}
