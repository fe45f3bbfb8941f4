package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * Filter by LDEV index; the array is kept by reference.
 */
public class RmiInterfaceRJiSigetPairFilter extends RmiDataModel {
	private int[] lDEVIndex;

	/** @return the lDEVIndex */
	public int[] getLDEVIndex() {
		return lDEVIndex;
	}

	/** @param value the lDEVIndex to set */
	public void setLDEVIndex(int[] value) {
		lDEVIndex = value;
	}
}
