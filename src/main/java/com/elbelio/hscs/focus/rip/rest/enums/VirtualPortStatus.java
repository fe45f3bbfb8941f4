/*
 * Lists virtual port states. The string field stays null until the setter fills it on the shared
 * constant.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum VirtualPortStatus {
	DWN, LOT, LIN;

	private String virtualPortStatus;

	public String getVirtualPortStatus() {
		return virtualPortStatus;
	}

	public void setVirtualPortStatus(String virtualPortStatus) {
		this.virtualPortStatus = virtualPortStatus;
	}

}
