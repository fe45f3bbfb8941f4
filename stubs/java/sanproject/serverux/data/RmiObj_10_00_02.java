/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.serverux.data;

import java.rmi.RemoteException;

import sanproject.common.Robj_interface_AuditSyslogSettingEx;

/**
 * Session object calls of interface version 10-00-02.
 */
public interface RmiObj_10_00_02 extends RmiObj_09_00_00 {

	Robj_interface_AuditSyslogSettingEx getAuditSyslogSettingEx() throws RemoteException, SANRmiException;
}
