/*
 * Root of one parsed rule definition file, holding its `validation` entries in document order,
 * which is the order XmlElementValidator scans them when picking a rule.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * バリデーションルール定義XMLのルート要素
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "validation-rule")
public class ValidationRuleElement {
	/** 用意されたバリデーションルール */
	@XmlElementWrapper(name = "validations")
	@XmlElement(name = "validation", required = true)
	private List<ValidationElement> validations;

	/**
	 * 用意されたバリデーションルールを取得します。
	 *
	 * @return 用意されたバリデーションルール
	 */
	public List<ValidationElement> getValidations() {
		// Replaces a missing list with an empty one on first access, so callers can iterate
		// without a null check.
		if (validations == null) {
			validations = new ArrayList<ValidationElement>();
		}
		return validations;
	}

}
