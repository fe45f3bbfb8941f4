/*
 * Request body model for the pool expand action. Three string fields carry @ActionTemplateIgnore
 * and are the only ones ExpandPoolJob reads. The LDEV id fields carry ToInt or ToIntArray
 * conversion annotations and integer range limits. Further validation rules are named in the XML
 * file on the class.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToIntArray;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-poolAction-expand.xml")
public class ExpandPoolTemplate extends TemplateBodyModelBase {
	@ActionTemplateIgnore
	private String varPoolId;
	@ActionTemplateIgnore
	private String varLdevId;
	@ActionTemplateIgnore
	private String optAddPool;
	
	@MapCvt(value = ToIntArray.class, type = 1)
	private Integer[] ldevIds;

	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt (value = "startLdevId", min = 0, max = 65278)
	private Integer startLdevId;
	
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt (value = "endLdevId", min = 1, max = 65279)
	private Integer endLdevId;

	public String getVarPoolId() {
		return varPoolId;
	}

	public void setVarPoolId(String varPoolId) {
		this.varPoolId = varPoolId;
	}

	public String getVarLdevId() {
		return varLdevId;
	}

	public void setVarLdevId(String varLdevId) {
		this.varLdevId = varLdevId;
	}

	public String getOptAddPool() {
		return optAddPool;
	}

	public void setOptAddPool(String optAddPool) {
		this.optAddPool = optAddPool;
	}

	public Integer[] getLdevIds() {
		return ldevIds;
	}

	public void setLdevIds(Integer[] ldevIds) {
		this.ldevIds = ldevIds;
	}

	public Integer getStartLdevId() {
		return startLdevId;
	}

	public void setStartLdevId(Integer startLdevId) {
		this.startLdevId = startLdevId;
	}

	public Integer getEndLdevId() {
		return endLdevId;
	}

	public void setEndLdevId(Integer endLdevId) {
		this.endLdevId = endLdevId;
	}
}
