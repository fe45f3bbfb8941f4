/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.serverux.data;

import java.rmi.RemoteException;

/**
 * Session object calls of interface version 09-00-00.
 */
public interface RmiObj_09_00_00 extends RmiObj_08_01_00 {

	/** Starts a transaction under the resource lock of the given ID. */
	void setTransactionStartEx(long resourceLockId) throws RemoteException, SetRmiException;
}
