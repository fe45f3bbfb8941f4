/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.serverux.sn;

import java.rmi.Remote;
import java.rmi.RemoteException;

import sanproject.serverux.data.SANRmiException;
import sanproject.serverux.dataimpl.BASEgetDkcLockList;

/**
 * Session object calls used by the web console side: the list of the storage's current locks.
 */
public interface RmiObj_Webcon extends Remote {

	BASEgetDkcLockList[] getDkcLockList() throws RemoteException, SANRmiException;
}
