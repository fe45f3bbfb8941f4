/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiRMCPgetPairOption exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiRMCPgetPairOption implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int behavior;

	public int getBehavior() {
		return behavior;
	}

	public void setBehavior(int behavior) {
		this.behavior = behavior;
	}
}
