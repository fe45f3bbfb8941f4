/*
 * Request body for an LDEV expand action, checked against validation-ldevAction-expand.xml and by
 * per-field patterns. ExpandLdevJob reads the two capacity fields, using additionalBlockCapacity
 * when it is non-null and otherwise additionalByteFormatCapacity.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToBoolean;
import com.elbelio.hscs.focus.rip.fw.cvt.ToLong;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-ldevAction-expand.xml")
public class ExpandTemplate extends TemplateBodyModelBase{

	@ActionTemplateIgnore
	private String ldevId;

	/**
	 * Accepts digits followed by a T, G, M or K unit in either case, or the word all in any case;
	 * "100G" and "ALL" pass, while a bare "100" has no unit and fails.
	 */
	@ValidateConditionString(value="additionalByteFormatCapacity", regexp="([0-9]+(T|t|G|g|M|m|K|k)$)|([aA][lL][lL])")
	private String additionalByteFormatCapacity;
	
	@MapCvt(value=ToLong.class, type=1)
	private Long additionalBlockCapacity;
	
	/**
	 * Checked against a true/false pattern whose letters match in either case, then converted by
	 * ToBoolean.
	 */
	@ActionTemplateIgnore
	@MapCvt(ToBoolean.class)
	@ValidateConditionString(value="enhancedExpansion", regexp="^[tT][rR][uU][eE]|[fF][aA][lL][sS][eE]$")
	private Boolean enhancedExpansion;
	
    public ExpandTemplate() {}

	public String getAdditionalByteFormatCapacity() {
		return additionalByteFormatCapacity;
	}

	public void setAdditionalByteFormatCapacity(
			String additionalByteFormatCapacity) {
		this.additionalByteFormatCapacity = additionalByteFormatCapacity;
	}

	public String getLdevId() {
		return ldevId;
	}

	public void setLdevId(String ldevId) {
		this.ldevId = ldevId;
	}

	public Long getAdditionalBlockCapacity() {
		return additionalBlockCapacity;
	}

	public void setAdditionalBlockCapacity(Long additionalBlockCapacity) {
		this.additionalBlockCapacity = additionalBlockCapacity;
	}

	public Boolean getEnhancedExpansion() {
		return enhancedExpansion;
	}

	public void setEnhancedExpansion(Boolean enhancedExpansion) {
		this.enhancedExpansion = enhancedExpansion;
	}

}
