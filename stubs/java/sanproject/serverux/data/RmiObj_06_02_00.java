/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.serverux.data;

import java.rmi.RemoteException;

import sanproject.common.Robj_interface_DISKgetLDEVCapacity2;
import sanproject.common.Robj_interface_RJiFcoePortInfo;

/**
 * Session object calls of interface version 06-02-00.
 */
public interface RmiObj_06_02_00 extends RmiObj_06_01_01 {

	Robj_interface_RJiFcoePortInfo[] getFcoePortInfo() throws RemoteException, SANRmiException;

	Robj_interface_DISKgetLDEVCapacity2 getLDEVCapacity2() throws RemoteException, SANRmiException;
}
