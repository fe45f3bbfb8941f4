/*
 * Lock request body that adds to the resource-group template a wait time in seconds, validated to
 * 0 through 7200 and defaulting to 0.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic;

import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class LockTemplate extends ResourceGroupTemplate {
	private static final Integer DEFAULT_WAIT_TIME = 0;

	@ValidateConditionInt(value = "waitTime", min = 0, max = 7200)
	private Integer waitTime = DEFAULT_WAIT_TIME;

	public Integer getWaitTime() {
		// A null passed to setWaitTime reads back as 0, so callers never unbox null.
		return waitTime != null ? waitTime : DEFAULT_WAIT_TIME;
	}

	public void setWaitTime(Integer waitTime) {
		this.waitTime = waitTime;
	}

}
