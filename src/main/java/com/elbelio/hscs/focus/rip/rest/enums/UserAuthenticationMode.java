/*
 * Names the two authentication modes with matching text; the setter changes that text on the
 * shared constant for every caller.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum UserAuthenticationMode {

	LOCAL("LOCAL"), EXTERNAL("EXTERNAL");

	private String authenticationMode;

	private UserAuthenticationMode(String authenticationMode) {
		this.authenticationMode = authenticationMode;
	}

	public String getAuthenticationMode() {
		return authenticationMode;
	}

	public void setAuthenticationMode(String authenticationMode) {
		this.authenticationMode = authenticationMode;
	}
}
