package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Request body for splitting a local pair. Boolean options default to false when omitted.
 */
@XmlRootElement
public class SplitLocalPairTemplate extends ModifyPairTemplate {

	private Boolean quickMode = false;

	/**
	 * Copy pace is optional; when given it must be 1 to 15, the same range as the TC pace
	 * decoding.
	 */
	@ValidateConditionInt(value = "copyPace", min = 1, max = 15)
	private Integer copyPace = null;

	private Boolean forceSuspend = false;

	private Boolean forceSplit = false;

	/**
	 * @return the quickMode
	 */
	public Boolean getQuickMode() {
		return this.quickMode;
	}

	/**
	 * @param quickMode the quickMode to set
	 */
	public void setQuickMode(Boolean quickMode) {
		this.quickMode = quickMode;
	}

	/**
	 * @return the copyPace
	 */
	public Integer getCopyPace() {
		return this.copyPace;
	}

	/**
	 * @param copyPace the copyPace to set
	 */
	public void setCopyPace(Integer copyPace) {
		this.copyPace = copyPace;
	}

	/**
	 * @return the forceSuspend
	 */
	public Boolean getForceSuspend() {
		return this.forceSuspend;
	}

	/**
	 * @param forceSuspend the forceSuspend to set
	 */
	public void setForceSuspend(Boolean forceSuspend) {
		this.forceSuspend = forceSuspend;
	}

	/**
	 * @return the forceSplit
	 */
	public Boolean getForceSplit() {
		return this.forceSplit;
	}

	/**
	 * @param forceSplit the forceSplit to set
	 */
	public void setForceSplit(Boolean forceSplit) {
		this.forceSplit = forceSplit;
	}


}
