package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

public class SalamanderTier  extends ModelBase{

	/**
	 * Integer here, but String in SalamanderLdev.tierLevel; converting between the two is left to
	 * the caller.
	 */
	private Integer tierLevel;
	private String  diskType;

	/**
	 * constructor
	 */
	public SalamanderTier(){
		super();
	}

	/**
	 * getter
	 * @return tierLevel
	 */
	public Integer getTierLevel() {
		return tierLevel;
	}

	/**
	 * setter
	 * @param tierLevel
	 */
	public void setTierLevel(Integer tierLevel) {
		this.tierLevel = tierLevel;
	}

	/**
	 * getter
	 * @return diskType
	 */
	public String getDiskType() {
		return diskType;
	}

	/**
	 * setter
	 * @param diskType
	 */
	public void setDiskType(String diskType) {
		this.diskType = diskType;
	}
}
