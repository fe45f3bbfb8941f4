/*
 * Describes one LDEV in a pair status result. It adds volume attributes, a pool ID and that LDEV's
 * pair entries to the index fields inherited from RmiInterfaceLdevIndex.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;

import java.util.List;

public class RmiInterfaceRJiSIgetPairLdev extends RmiInterfaceLdevIndex {
	
	/**
     * Represents information about LDEV.
     */
	/** Volume attributes*/
	private short volAtrb;
	private int poolId;
	/**
	 * The pair entries are themselves LDEV index subtypes. The list stays null until the setter is
	 * called.
	 */
	private List<RmiInterfaceRJiSIgetPairInf> rmiPairInf;

	
	public short getVolAtrb() {
		return volAtrb;
	}
	
	public void setVolAtrb(short volAtrb) {
		this.volAtrb = volAtrb;
	}

	public int getPoolId() {
		return poolId;
	}
	
	public void setPoolId(int poolId) {
		this.poolId = poolId;
	}

	public List<RmiInterfaceRJiSIgetPairInf> getRmiPairInf() {
		return rmiPairInf;
	}
	
	public void setRmiPairInf(List<RmiInterfaceRJiSIgetPairInf> rmiPairInf) {
		this.rmiPairInf = rmiPairInf;
	}

}
