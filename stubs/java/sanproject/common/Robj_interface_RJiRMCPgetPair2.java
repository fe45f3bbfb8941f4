/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

/**
 * Data object Robj_interface_RJiRMCPgetPair2 exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiRMCPgetPair2 extends Robj_interface_RJiRMCPgetPair {
	private static final long serialVersionUID = 1L;

	protected Robj_interface_RJiRMCPget1PairSummary2[] pairSummary2;

	public Robj_interface_RJiRMCPget1PairSummary2[] get_PairSummary2() {
		return pairSummary2;
	}

	public void setPairSummary2(Robj_interface_RJiRMCPget1PairSummary2[] pairSummary2) {
		this.pairSummary2 = pairSummary2;
	}
}
