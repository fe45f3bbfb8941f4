/*
 * Request form that names its call by a numeric function code and carries exactly one parameter
 * item plus the inherited timeout. NCCodeFormSerializer turns it into JSON, writing the code in
 * hex and asking the item for its parameter text and length.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize(using = NCCodeFormSerializer.class)
public class NCCodeForm extends NCForm {

	private Long dwFuncCode;
	private NCFormItem formItem;

	public NCCodeForm(Long dwFuncCode, NCFormItem item) {
		// Without a timeout argument, NCForm.DEFAULT_TIMEOUT, 300, is used.
		this(dwFuncCode, NCForm.DEFAULT_TIMEOUT, item);
	}

	public NCCodeForm(Long dwFuncCode, Integer usTimeout, NCFormItem item) {
		super(usTimeout);
		this.dwFuncCode = dwFuncCode;
		this.formItem = item;
	}

	/**
	 * @param dwFuncCode
	 *            セットする dwFuncCode
	 */
	public void setDwFuncCode(Long dwFuncCode) {
		this.dwFuncCode = dwFuncCode;
	}

	/**
	 * @return dwFuncCode
	 */
	public Long getDwFuncCode() {
		return dwFuncCode;
	}

	/**
	 * @param formItem
	 *            セットする formItem
	 */
	public void setFormItem(NCFormItem formItem) {
		this.formItem = formItem;
	}

	/**
	 * @return formItem
	 */
	public NCFormItem getFormItem() {
		return formItem;
	}
}
