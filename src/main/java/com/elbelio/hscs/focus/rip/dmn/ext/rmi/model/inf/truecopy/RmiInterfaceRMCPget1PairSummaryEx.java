/*
 * Carries a single pair status string, which RmiInterfaceRmcpGetPairSummary holds as its extended
 * summary.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceRMCPget1PairSummaryEx extends RmiDataModel {

	/**
	 * Status of pair
	 */
	private String hostPairStatus;

	public String getHostPairStatus() {
		// Null until setHostPairStatus is called.
		return hostPairStatus;
	}

	public void setHostPairStatus(String hostPairStatus) {
		this.hostPairStatus = hostPairStatus;
	}

}
