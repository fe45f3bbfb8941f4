/*
 * ENABLE and DISABLE, each with a display string matching its name and a flag, returned by
 * getIsSecure, that is true only for ENABLE.
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

public enum SubscriberMode {

	ENABLE("ENABLE", true),
	DISABLE("DISABLE", false);

	private String displayName;
	private Boolean isSubscriberEnabled;

	SubscriberMode(String displayName, Boolean isSubscriberEnabled){
		this.displayName = displayName;
		this.isSubscriberEnabled = isSubscriberEnabled;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Boolean getIsSecure() {
		return isSubscriberEnabled;
	}
}
