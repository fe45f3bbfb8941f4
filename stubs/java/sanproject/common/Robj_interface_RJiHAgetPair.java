/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiHAgetPair exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiHAgetPair implements Serializable {
	private static final long serialVersionUID = 1L;

	protected Robj_interface_RJiHAget1PairSummary[] pairSummary;

	public Robj_interface_RJiHAget1PairSummary[] get_PairSummary() {
		return pairSummary;
	}

	public void setPairSummary(Robj_interface_RJiHAget1PairSummary[] pairSummary) {
		this.pairSummary = pairSummary;
	}
}
