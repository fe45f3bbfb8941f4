/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data object Robj_interface_RSGsetMigrateRsc_IN exchanged with the service processor over RMI.
 */
public class Robj_interface_RSGsetMigrateRsc_IN implements Serializable {
	private static final long serialVersionUID = 1L;

	protected ArrayList<Robj_interface_RSGsetMigrate_1Rsg> rsgs;

	public void setRsgs(ArrayList<Robj_interface_RSGsetMigrate_1Rsg> rsgs) {
		this.rsgs = rsgs;
	}
}
