/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

/**
 * Data object Robj_interface_RJiRMCPget1PairSummaryEx exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiRMCPget1PairSummaryEx extends Robj_interface_RJiRMCPget1PairSummary {
	private static final long serialVersionUID = 1L;

	protected String sHostPairStatus;

	public String getsHostPairStatus() {
		return sHostPairStatus;
	}

	public void setsHostPairStatus(String sHostPairStatus) {
		this.sHostPairStatus = sHostPairStatus;
	}
}
