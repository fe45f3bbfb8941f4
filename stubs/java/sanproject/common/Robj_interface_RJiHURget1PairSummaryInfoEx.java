/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

/**
 * Data object Robj_interface_RJiHURget1PairSummaryInfoEx exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiHURget1PairSummaryInfoEx extends Robj_interface_RJiHURget1PairSummaryInfo {
	private static final long serialVersionUID = 1L;

	protected int modelID_V;
	protected String pairSN_V;
	protected int sLDEV_V;
	protected int sPort_V;

	public int getModelID_V() {
		return modelID_V;
	}

	public String getPairSN_V() {
		return pairSN_V;
	}

	public int getSLDEV_V() {
		return sLDEV_V;
	}

	public int getSPort_V() {
		return sPort_V;
	}
}
