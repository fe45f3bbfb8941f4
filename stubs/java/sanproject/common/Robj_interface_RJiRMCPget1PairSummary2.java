/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiRMCPget1PairSummary2 exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiRMCPget1PairSummary2 implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int pairLDEV_V;
	protected int pairModel_V;
	protected int[] pairOption_V;
	protected int pairPort_V;
	protected String pairSN_V;
	protected int pairSSID_V;
	protected int virtual;

	public int getPairLDEV_V() {
		return pairLDEV_V;
	}

	public int getPairModel_V() {
		return pairModel_V;
	}

	public int[] getPairOption_V() {
		return pairOption_V;
	}

	public int getPairPort_V() {
		return pairPort_V;
	}

	public String getPairSN_V() {
		return pairSN_V;
	}

	public int getPairSSID_V() {
		return pairSSID_V;
	}

	public int getVirtual() {
		return virtual;
	}
}
