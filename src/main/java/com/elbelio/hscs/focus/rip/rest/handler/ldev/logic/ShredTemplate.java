/*
 * Request body shared by the shred and stop-shredding jobs. It carries the target LDEV id, an
 * operation keyword and an optional hex fill pattern, and declares validation through annotations
 * and the named XML file.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-ldevAction-shred.xml")
public class ShredTemplate extends TemplateBodyModelBase {
	/**
	 * Not taken from the action template; both jobs send it as -pldev and return it as their
	 * result.
	 */
	@ActionTemplateIgnore
	private String ldevId;

	/**
	 * Accepts start or stop in any letter case, such as "Start" or "STOP", and is passed to
	 * raidcfg -pope as given.
	 */
	@RestRequestMapKey(value = "operationType")
	@ValidateConditionString(value = "operationType", regexp = "([sS][tT][aA][rR][tT]$)|([sS][tT][oO][pP])")
	private String operationType;

	/**
	 * Between 1 and 8 hex digits; ShredLdevJob adds "0x", and a null value selects its default
	 * pattern.
	 */
	@RestRequestMapKey(value = "pattern")
	@ValidateConditionString(value = "pattern", regexp = "^[0-9a-fA-F]{1,8}$")
	private String pattern;

	public String getLdevId() {
		return ldevId;
	}

	public void setLdevId(String ldevId) {
		this.ldevId = ldevId;
	}

	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
}
