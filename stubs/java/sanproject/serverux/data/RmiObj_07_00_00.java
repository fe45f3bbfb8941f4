/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.serverux.data;

import java.rmi.RemoteException;

/**
 * Session object calls of interface version 07-00-00.
 */
public interface RmiObj_07_00_00 extends RmiObj_06_02_00 {

	/** Answers a sanproject.common.Robj_interface_DISKgetSubsystemInfoEx2. */
	Object getSubsystemInfoEx() throws RemoteException, GetRmiException;
}
