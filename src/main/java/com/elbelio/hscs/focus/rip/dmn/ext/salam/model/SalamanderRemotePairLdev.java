package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

import java.util.List;

/**
 * A model object for Salamander RemotePairLdev.
 * 
 */
public class SalamanderRemotePairLdev extends ModelBase{

	/**
	 * Groups every pair for one ldevId; nothing checks that each pair's pvol or svol id equals
	 * this value.
	 */
	private Integer ldevId;
	/**
	 * The list is held by reference and stays null rather than empty when nothing is set.
	 */
	private List<SalamanderRemotePair> pairs;
	
	public SalamanderRemotePairLdev(){
		super();
	}
	
	/**
	 * @return the ldevId
	 */
	public Integer getLdevId() {
		return ldevId;
	}
	/**
	 * @param ldevId the ldevId to set
	 */
	public void setLdevId(Integer ldevId) {
		this.ldevId = ldevId;
	}
	/**
	 * @return the pairs
	 */
	public List<SalamanderRemotePair> getPairs() {
		return pairs;
	}
	/**
	 * @param pairs the pairs to set
	 */
	public void setPairs(List<SalamanderRemotePair> pairs) {
		this.pairs = pairs;
	}
}
