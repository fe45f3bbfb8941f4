/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.serverux.data;

import java.rmi.RemoteException;

/**
 * Control object calls of interface version 07-00-00.
 */
public interface RmiControlObj_07_00_00 extends RmiControlObj_06_01_00 {

	String getStorageType() throws RemoteException, GetRmiException;

	boolean supportsServerVersion(String rmiVersion) throws RemoteException;
}
