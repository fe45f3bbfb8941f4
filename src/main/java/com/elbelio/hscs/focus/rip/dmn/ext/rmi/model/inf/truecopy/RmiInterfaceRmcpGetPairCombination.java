/*
 * Bundles a pair kind with a pair query result and the LDEV indexes it concerns. The indexes are
 * held both as an array of Robj_interface_RJiLDEVIndex and as a list of RmiInterfaceLdevIndex.
 * Each setter stores the given reference as is.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;

import java.util.List;

import sanproject.common.Robj_interface_RJiLDEVIndex;

public class RmiInterfaceRmcpGetPairCombination extends RmiDataModel {

	private int pairKind;

	private RmiInterfaceRmcpGetPair rmcpGetPair;

	/**
	 * The array and the list are set separately, so nothing keeps them the same length or in the
	 * same order.
	 */
	private Robj_interface_RJiLDEVIndex[] robjLdevIndexArray;

	private List<RmiInterfaceLdevIndex> ldevIndexList;

	public int getPairKind() {
		return pairKind;
	}

	public void setPairKind(int pairKind) {
		this.pairKind = pairKind;
	}

	public RmiInterfaceRmcpGetPair getRmcpGetPair() {
		return rmcpGetPair;
	}

	public void setRmcpGetPair(RmiInterfaceRmcpGetPair rmcpGetPair) {
		this.rmcpGetPair = rmcpGetPair;
	}

	public Robj_interface_RJiLDEVIndex[] getRobjLdevIndexArray() {
		return robjLdevIndexArray;
	}

	public void setRobjLdevIndexArray(
			Robj_interface_RJiLDEVIndex[] robjLdevIndexArray) {
		this.robjLdevIndexArray = robjLdevIndexArray;
	}

	public List<RmiInterfaceLdevIndex> getLdevIndexList() {
		return ldevIndexList;
	}

	public void setLdevIndexList(List<RmiInterfaceLdevIndex> ldevIndexList) {
		this.ldevIndexList = ldevIndexList;
	}

}
