/*
 * Pairs a pool ID with a list of SalamanderTier entries, storing and returning that list by
 * reference so changes through either side show in both.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

import java.util.List;

public class SalamanderTierPool extends ModelBase {

	private Integer poolId;
	private List<SalamanderTier> tires;
	
	/**
	 * constructor
	 */
	public SalamanderTierPool(){
		super();
	}

	/**
	 * getter
	 * @return poolId
	 */
	public Integer getPoolId() {
		return poolId;
	}

	/**
	 * setter
	 * @param poolId
	 */
	public void setPoolId(Integer poolId) {
		this.poolId = poolId;
	}

	/**
	 * getter
	 * @return tires
	 */
	public List<SalamanderTier> getTires() {
		// Null until setTires is called, so iterating it earlier throws NullPointerException.
		return tires;
	}

	/**
	 * setter
	 * @param tires
	 */
	public void setTires(List<SalamanderTier> tires) {
		this.tires = tires;
	}
	
	

}
