package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * Carries a single int code for the error or SIM behaviour of a pair.
 */
public class RmiInterfaceRJiRMCPgetPairOption extends RmiDataModel {

	/**
	 * Behavior when an error or a SIM occurs
	 */
	private int behavior;

	public int getBehavior() {
		return behavior;
	}

	public void setBehavior(int behavior) {
		this.behavior = behavior;
	}
}
