/*
 * Pairs CIPHER and PLAIN with a display string equal to the constant name and a Boolean flag that
 * is true only for CIPHER.
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

public enum CipherMode {

	CIPHER("CIPHER", true),
	PLAIN("PLAIN", false);

	private String displayName;
	private Boolean isSecure;

	CipherMode(String displayName, Boolean isSecure) {
		this.displayName = displayName;
		this.isSecure = isSecure;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Boolean getIsSecure() {
		return isSecure;
	}
}
