/*
 * Request body carrying one virtual LDEV id, converted to an integer by ToInt and validated by
 * both an annotation and the named XML file.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-vldevAction-put.xml")
public class VirtualLdevTemplate extends TemplateBodyModelBase {

	/**
	 * Range 0 to 65535 inclusive; UnAssignVirtualLdevJob treats the top value 65535 as its reserve
	 * case.
	 */
	@MapCvt(value = ToInt.class, type = 1)
	@ValidateConditionInt(value = "virtualLdevId", min = 0, max = 65535)
	private Integer virtualLdevId = null;

	public Integer getVirtualLdevId() {
		return virtualLdevId;
	}

	public void setVirtualLdevId(Integer virtualLdevId) {
		this.virtualLdevId = virtualLdevId;
	}
}
