/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.serverux.data;

import java.rmi.RemoteException;

import sanproject.common.Robj_interface_RJiCacheInfo;
import sanproject.common.Robj_interface_RJiPRMClass;

/**
 * Session object calls of interface version 06-01-01.
 */
public interface RmiObj_06_01_01 extends RmiObj_06_01_00 {

	Robj_interface_RJiCacheInfo getCacheInfo() throws RemoteException, GetRmiException;

	Object getAllDCRInfo() throws RemoteException, SANRmiException;

	Robj_interface_RJiPRMClass getPRMClass() throws RemoteException, SANRmiException;

	Object getKeyLicenseStatus() throws RemoteException, SANRmiException;
}
