/*
 * Holds one conditional validation rule bound by JAXB field access from a `validation` element.
 * The method, type and action attributes select when the rule applies, and the unspecifiable,
 * mandatory and combination children hold the checks to run. An attribute left out of the XML
 * stays null, and XmlElementValidator treats a null attribute as matching anything.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 返却対象Modelオブジェクトに対する条件付きバリデーションルールの要素
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "validation")
public class ValidationElement {
	/** Modelの指定不可チェック */
	@XmlElement(name = "unspecifiable")
	private UnspecifiableElement unspecifiable;
	/** Modelの必須チェック */
	@XmlElementWrapper(name = "mandatories")
	@XmlElement(name = "mandatory", required = true)
	private List<MandatoryElement> mandatories;
	/** Modelのフィールド組み合わせチェック */
	@XmlElementWrapper(name = "combinations")
	@XmlElement(name = "combination", required = true)
	private List<CombinationElement> combinations;
	/** 対象のHTTPメソッド */
	@XmlAttribute(name = "method")
	private HttpMethodAttribute method;
	/** 対象のModel種別 */
	@XmlAttribute(name = "type")
	private ModelTypeAttribute type;
	/** 対象のAction */
	@XmlAttribute(name = "action")
	private String action;

	/**
	 * 指定不可バリデーションルールを取得します。
	 *
	 * @return 指定不可バリデーションルール
	 */
	public UnspecifiableElement getUnspecifiable() {
		return unspecifiable;
	}

	/**
	 * 指定不可バリデーションルールを設定します。
	 *
	 * @param unspecifiable 指定不可バリデーションルール
	 */
	public void setUnspecifiable(UnspecifiableElement unspecifiable) {
		this.unspecifiable = unspecifiable;
	}

	/**
	 * 必須バリデーションルールを取得します。
	 *
	 * @return 必須バリデーションルール
	 */
	public List<MandatoryElement> getMandatories() {
		// Returned as-is with no null guard and no setter, so this is null when the `mandatories`
		// wrapper is absent, unlike ValidationRuleElement.getValidations, which substitutes an
		// empty list.
		return mandatories;
	}

	/**
	 * 組み合わせバリデーションルールを取得します。
	 *
	 * @return 組み合わせバリデーションルール
	 */
	public List<CombinationElement> getCombinations() {
		// Also returned without a null guard, so it is null when the `combinations` wrapper is
		// missing from the XML.
		return combinations;
	}

	/**
	 * 関連づくHTTPメソッドを取得します。
	 *
	 * @return 関連づくHTTPメソッド
	 */
	public HttpMethodAttribute getMethod() {
		// Null means the rule applies to any HTTP method.
		return method;
	}

	/**
	 * 関連づくHTTPメソッドを設定します。
	 *
	 * @param method 関連づくHTTPメソッド
	 */
	public void setMethod(HttpMethodAttribute method) {
		this.method = method;
	}

	/**
	 * バリデート対象のModel種別を取得します。
	 *
	 * @return バリデート対象のModel種別
	 */
	public ModelTypeAttribute getType() {
		return type;
	}

	/**
	 * バリデート対象のModel種別を設定します。
	 *
	 * @param type バリデート対象のModel種別
	 */
	public void setType(ModelTypeAttribute type) {
		this.type = type;
	}

	/**
	 * バリデート対象のActionを取得します。
	 *
	 * @return バリデート対象のAction
	 */
	public String getAction() {
		// Compared with equals against the request's action, and null matches any action.
		return action;
	}

	/**
	 * バリデート対象のActionを設定します。
	 *
	 * @param action バリデート対象のAction
	 */
	public void setAction(String action) {
		this.action = action;
	}
}
