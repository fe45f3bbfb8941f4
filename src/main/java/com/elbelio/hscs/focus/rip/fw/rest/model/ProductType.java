/*
 * Lists the product targets, each with a flag for whether it runs on MApp, on SVP or on GUM, plus
 * a fixed index. HCS_REST has all three flags false, and index() returns the declared number,
 * which matches each constant's ordinal in the current order.
 */
package com.elbelio.hscs.focus.rip.fw.rest.model;

public enum ProductType {

	PLATFORM_REST_MAPP(true, true, false, 0), PLATFORM_REST_SVP(false, true, false, 1), HCS_REST(false, false, false, 2), PLATFORM_REST_GUM(false, false, true, 3), ;

	private boolean isOnMApp;
	private boolean isOnSVP;
	private boolean isOnGUM;
	private int index;

	ProductType(boolean isOnMApp, boolean isOnSVP, boolean isOnGUM, int index) {
		this.isOnMApp = isOnMApp;
		this.isOnSVP = isOnSVP;
		this.isOnGUM = isOnGUM;
		this.index = index;
	}

	public boolean isOnMApp() {
		return isOnMApp;
	}

	public boolean isOnSVP() {
		return isOnSVP;
	}

	public boolean isOnGUM() {
		return isOnGUM;
	}

	public int index() {
		return this.index;
	}
}
