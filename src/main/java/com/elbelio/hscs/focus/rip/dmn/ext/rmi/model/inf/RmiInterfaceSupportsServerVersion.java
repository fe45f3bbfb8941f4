/*
 * Pairs the version string RmiVersion with an isSupported flag as an RmiDataModel.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceSupportsServerVersion extends RmiDataModel {
	private String RmiVersion;
	private boolean isSupported;
	public String getRmiVersion() {
		return RmiVersion;
	}
	public void setRmiVersion(String rmiVersion) {
		this.RmiVersion = rmiVersion;
	}
	/**
	 * The flag is read through isSupported() and written through setSupported, and it is false
	 * until set.
	 */
	public boolean isSupported() {
		return isSupported;
	}
	public void setSupported(boolean isSupported) {
		this.isSupported = isSupported;
	}
}
