package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A model object of list of LDEV ID
 */
@XmlRootElement
public class SalamanderLdevIds extends ModelBase{

	/**
	 * Integer array, so single entries may be null; duplicates and empty arrays are kept as given.
	 */
	private Integer[] ldevIds;
	
	/**
	 * JAXB needs a no-argument constructor to create this root element while unmarshalling.
	 */
	public SalamanderLdevIds() {
		super();
	}
	
	/**
	 * @return the ldevIds
	 */
	public Integer[] getLdevIds() {
		return ldevIds;
	}
	/**
	 * @param ldevIds the ldevIds to set
	 */
	public void setLdevIds(Integer[] ldevIds) {
		// The caller's array is kept by reference, so later changes to it show through here.
		this.ldevIds = ldevIds;
	}
}
