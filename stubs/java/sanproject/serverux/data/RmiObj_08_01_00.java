/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.serverux.data;

import com.elbelio.sanproject.rmi.SanRmiException;

import java.rmi.RemoteException;
import java.util.BitSet;

/**
 * Session object calls of interface version 08-01-00: the service processor lock and the locks
 * of resource groups. These calls can also fail with the key-value RMI layer's SanRmiException.
 */
public interface RmiObj_08_01_00 extends RmiObj_07_00_00 {

	int svpLock() throws RemoteException, GetRmiException, SanRmiException;

	int svpUnlock() throws RemoteException, GetRmiException, SanRmiException;

	int resourceLock(String lockKey, BitSet resourceGroupIds) throws RemoteException, GetRmiException, SanRmiException;

	int resourceUnlock(String lockKey, BitSet resourceGroupIds)
			throws RemoteException, GetRmiException, SanRmiException;
}
