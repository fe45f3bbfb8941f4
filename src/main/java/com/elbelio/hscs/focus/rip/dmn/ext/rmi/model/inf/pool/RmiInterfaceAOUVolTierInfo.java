/*
 * Holds three long values for one tier entry, of the kind listed in RmiInterfaceAOUVolRelationSx's
 * tier list. Each value defaults to 0 until its setter is called.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceAOUVolTierInfo extends RmiDataModel {

	//　AOUVolTier情報
	private long lTierRangeValue;
	private long lTierRangeDelta;
	/**
	 * A long here, while the similarly named sUseTier in RmiInterfaceAOUVolRelationSx is a short.
	 */
	private long lUseTier;
	
	
	public long getlTierRangeValue() {
		return lTierRangeValue;
	}
	public void setlTierRangeValue(long lTierRangeValue) {
		this.lTierRangeValue = lTierRangeValue;
	}
	public long getlTierRangeDelta() {
		return lTierRangeDelta;
	}
	public void setlTierRangeDelta(long lTierRangeDelta) {
		this.lTierRangeDelta = lTierRangeDelta;
	}
	public long getlUseTier() {
		return lUseTier;
	}
	public void setlUseTier(long lUseTier) {
		this.lUseTier = lUseTier;
	}
	
	
}
