/*
 * Holds one cache size as a plain int property, with no checks. The getter returns the value the
 * setter last stored, or zero before any set.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceCacheInfo extends RmiDataModel {
	private int presentCacheSize;

	/**
	 * @return presentCacheSize
	 */
	public int getPresentCacheSize() {
		return presentCacheSize;
	}

	/**
	 * @param presentCacheSize セットする presentCacheSize
	 */
	public void setPresentCacheSize(int presentCacheSize) {
		this.presentCacheSize = presentCacheSize;
	}

}
