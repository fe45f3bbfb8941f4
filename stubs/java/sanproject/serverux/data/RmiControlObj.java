/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.serverux.data;

import java.rmi.Remote;

/**
 * Control object of the service processor's RMI server, looked up in its registry before login.
 * The calls are declared by the versioned subinterfaces.
 */
public interface RmiControlObj extends Remote {
}
