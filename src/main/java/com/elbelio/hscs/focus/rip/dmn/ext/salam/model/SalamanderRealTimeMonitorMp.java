package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A model object for Salamander Real Time Monitor MP info.
 *
 */@JsonIgnoreProperties(ignoreUnknown = true)
public class SalamanderRealTimeMonitorMp extends ModelBase {

	/**
	 * Only mpId is mapped; every other property in the input is dropped.
	 */
	private Integer mpId;
	
	public SalamanderRealTimeMonitorMp(){
		super();
	}
	
	/**
	 * @return the mpId
	 */
	public Integer getMpId() {
		return mpId;
	}
	/**
	 * @param mpId the mpId to set
	 */
	public void setMpId(Integer mpId) {
		this.mpId = mpId;
	}
}
