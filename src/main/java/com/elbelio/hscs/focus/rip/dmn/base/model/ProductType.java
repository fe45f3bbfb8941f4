/*
 * Enumerates three integrated product types, each fixing two flags (on MApp, on SVP) and an index
 * of 0, 1 or 2. Only PLATFORM_REST_MAPP has both flags set.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model;

/**
 * Integrated product type
 * 
 */
public enum ProductType {
	PLATFORM_REST_MAPP(true, true, 0),

	PLATFORM_REST_SVP(false, true, 1),

	HCS_REST(false, false, 2);

	private int index;
	private boolean isOnMApp;
	private boolean isOnSVP;

	private ProductType(boolean isOnMApp, boolean isOnSVP, int index) {
		this.isOnMApp = isOnMApp;
		this.isOnSVP = isOnSVP;
		this.index = index;
	}

	public boolean isOnMApp() {
		return isOnMApp;
	}

	public boolean isOnSVP() {
		return isOnSVP;
	}

	public int index() {
		return index;
	}
}
