/*
 * Eager singleton that gives the generic base class its paths under /validator. The list file and
 * both schemas sit directly in that directory, and rule files are read from /validator/xml.
 * getRule finds nothing until registerRules has loaded each file named in the list.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.xml.RipXmlRuleHolder;

/**
 * バリデーションXMLルールの保持クラス
 *
 */
public class XmlValidationRuleHolder extends RipXmlRuleHolder<ValidationRuleElement, ValidationFileListElement> {
	/** 自身のインスタンス */
	private static XmlValidationRuleHolder instance = new XmlValidationRuleHolder();

	/**
	 * インスタンスを取得します。
	 *
	 * @return 自身のインスタンス
	 */
	public static XmlValidationRuleHolder getInstance() {
		return instance;
	}

	private XmlValidationRuleHolder() {

	}

	/**
	 * 各種XMLルールを読み込み、保持します。
	 *
	 * @throws RipException システム内でスローするExceptionの親クラス。
	 */
	public void registerRules() throws RipException {
		// Passes the concrete root types, because the generic base class cannot obtain them from
		// its type parameters at run time.
		super.registerRules(ValidationRuleElement.class, ValidationFileListElement.class);
	}

	/** {@inheritDoc} */
	@Override
	protected String getRuleXmlDir() {
		return ValidationXmlConst.VALIDATOR_XML_DIR;
	}

	/** {@inheritDoc} */
	@Override
	protected String getRuleSchemaFilePath() {
		// Yields /validator/validation-rule.xsd, which the base class hands to the analyzer only
		// in debug mode.
		return ValidationXmlConst.VALIDATOR_DIR + "/" + ValidationXmlConst.VALIDATION_RULE_XSD;
	}

	/** {@inheritDoc} */
	@Override
	protected String getListXmlFilePath() {
		return ValidationXmlConst.VALIDATOR_DIR + "/" + ValidationXmlConst.VALIDATION_LIST_FILE;
	}

	/** {@inheritDoc} */
	@Override
	protected String getListSchemaFilePath() {
		return ValidationXmlConst.VALIDATOR_DIR + "/" + ValidationXmlConst.VALIDATION_LIST_XSD;
	}
}
