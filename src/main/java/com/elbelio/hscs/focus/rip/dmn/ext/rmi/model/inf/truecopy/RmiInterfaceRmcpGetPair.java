/*
 * Keeps two lists from a pair query: one of RmiInterfaceRmcpGetPairSummary entries, and one of
 * RmiInterfaceRmcpGetPairSummary2 entries that carry virtual-identity fields. Nothing here links
 * entries across the two lists or compares their lengths.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

public class RmiInterfaceRmcpGetPair extends RmiDataModel {

	private List<RmiInterfaceRmcpGetPairSummary> rmcpPairSummaryList;

	private List<RmiInterfaceRmcpGetPairSummary2> rmcpPairSummary2List;

	public List<RmiInterfaceRmcpGetPairSummary> getRmcpPairSummaryList() {
		// Null until setRmcpPairSummaryList is called.
		return rmcpPairSummaryList;
	}

	public void setRmcpPairSummaryList(
			List<RmiInterfaceRmcpGetPairSummary> rmcpPairSummaryArray) {
		this.rmcpPairSummaryList = rmcpPairSummaryArray;
	}

	public List<RmiInterfaceRmcpGetPairSummary2> getRmcpPairSummary2List() {
		return rmcpPairSummary2List;
	}

	public void setRmcpPairSummary2List(
			List<RmiInterfaceRmcpGetPairSummary2> rmcpPairSummary2List) {
		this.rmcpPairSummary2List = rmcpPairSummary2List;
	}

}
