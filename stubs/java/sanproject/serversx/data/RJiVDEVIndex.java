/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.serversx.data;

import sanproject.common.Robj_interface_RJiVDEVIndex;

/**
 * The service processor's own VDEV index object, as the LDEV detail reports it.
 */
public class RJiVDEVIndex extends Robj_interface_RJiVDEVIndex {
	private static final long serialVersionUID = 1L;
}
