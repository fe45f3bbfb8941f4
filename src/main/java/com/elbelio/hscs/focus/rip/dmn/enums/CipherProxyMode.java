/*
 * Maps ENABLE and DISABLE to a display string equal to the constant name and a Boolean that is
 * true only for ENABLE.
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

public enum CipherProxyMode {

	ENABLE("ENABLE", true),
	DISABLE("DISABLE", false);

	private String displayName;
	private Boolean isCipherProxyEnabled;

	CipherProxyMode(String displayName, Boolean isCipherProxyEnabled) {
		this.displayName = displayName;
		this.isCipherProxyEnabled = isCipherProxyEnabled;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Returns a boxed Boolean, but both constants set it, so it is never null.
	 */
	public Boolean getIsCipherProxyEnabled() {
		return isCipherProxyEnabled;
	}
}
