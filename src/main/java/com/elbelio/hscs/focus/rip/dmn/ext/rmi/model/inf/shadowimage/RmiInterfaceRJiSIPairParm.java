/*
 * Holds the input for a pair query: a short target value and a filter object that carries the LDEV
 * index array.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceRJiSIPairParm extends RmiDataModel{

	/** Number of the pool ID (primary VOLUME) */
	private short tgtPp;
	
	/** Filter of interface */
	private RmiInterfaceRJiSigetPairFilter siFlt;

	public short getTgtPp() {
		return tgtPp;
	}

	public void setTgtPp(short tgtPp) {
		this.tgtPp = tgtPp;
	}

	/**
	 * The filter is stored by reference and is null until set.
	 */
	public RmiInterfaceRJiSigetPairFilter getSiFlt() {
		return siFlt;
	}

	public void setSiFlt(RmiInterfaceRJiSigetPairFilter siFlt) {
		this.siFlt = siFlt;
	}

}
