/*
 * Holds one setting for external integrations, whether search is enabled, which stays false until
 * setSearchEnabled(true) is called.
 */
package com.elbelio.hscs.focus.rip.fw.external.base;

public class ExternalEnv {

	private boolean isSearchEnabled;

	/**
	 * @return isSearchEnabled
	 */
	public boolean isSearchEnabled() {
		return isSearchEnabled;
	}

	/**
	 * @param isSearchEnabled
	 *            セットする isSearchEnabled
	 */
	public void setSearchEnabled(boolean isSearchEnabled) {
		this.isSearchEnabled = isSearchEnabled;
	}

}
