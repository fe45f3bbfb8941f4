/*
 * Wraps the list of per-LDEV pair results that RmiInterfaceRJiSIPair carries as its status part.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

public class RmiInterfaceRJiSIgetPairStatus extends RmiDataModel {
	
	/** ldev */
	private List<RmiInterfaceRJiSIgetPairLdev> rmiPairLdev;

	/**
	 * Returns the stored list reference, which is null if never set.
	 */
	public List<RmiInterfaceRJiSIgetPairLdev> getRmiPairLdev() {
		return rmiPairLdev;
	}

	public void setRmiPairLdev(List<RmiInterfaceRJiSIgetPairLdev> rmiPairLdev) {
		this.rmiPairLdev = rmiPairLdev;
	}

}
