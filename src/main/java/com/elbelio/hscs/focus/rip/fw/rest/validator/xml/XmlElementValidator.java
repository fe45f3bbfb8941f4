/*
 * Validates a model against a rule file looked up by name in the XmlValidationRuleHolder
 * singleton. It picks the first `validation` entry whose attributes match the target info, then
 * runs the unspecifiable, mandatory and combination validators in that order. A missing file or an
 * entry that matches nothing means no checks are run. A ValidationException from any validator
 * propagates at once and skips the later checks.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationException;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationTargetInfo;

import java.util.Collection;
import java.util.List;

/**
 * XMLオブジェクトからバリデーションするクラス。
 *
 */
public class XmlElementValidator {

	/**
	 * Model型のバリデーションを実施します。
	 *
	 * @param xmlFile バリデーションルールのXMLファイル名。
	 * @param modelData バリデーション対象となるModelオブジェクト。
	 * @param accessors プロパティアクセッサのセット。
	 * @param targetInfo HTTPメソッド、アクションID、対象データの型。
	 * @throws ValidationException バリデーションエラー。
	 * @param <T> Modelオブジェクト。
	 */
	public <T extends ModelBase> void validate(String xmlFile, T modelData, Collection<BeanUtil.Accessor> accessors,
			ValidationTargetInfo targetInfo) throws ValidationException {
		// XMLの解析結果を取得する。
		ValidationRuleElement ruleElement = XmlValidationRuleHolder.getInstance().getRule(xmlFile);
		// getRule returns null for any file name that registerRules did not load, including when
		// registration never ran.
		if (ruleElement == null) {
			// 対象のルールなし
			return;
		}
		ValidationElement validation = this.getTargetRule(ruleElement.getValidations(), targetInfo);
		if (validation == null) {
			// 対象のルールなし
			return;
		}

		// 指定不可チェック
		UnspecifiableElementValidator unspecifiableElementValidator = new UnspecifiableElementValidator();
		unspecifiableElementValidator.validate(validation.getUnspecifiable(), modelData, accessors);

		// 必須チェック
		MandatoryElementValidator mandatoryElementValidator = new MandatoryElementValidator();
		mandatoryElementValidator.validate(validation.getMandatories(), modelData, accessors);

		// 組み合わせチェック
		CombinationElementValidator combinationElementValidator = new CombinationElementValidator();
		combinationElementValidator.validate(validation.getCombinations(), modelData, accessors);
	}

	/**
	 * First match wins, so specific entries must come before general ones in the XML. For example,
	 * an entry with only a method attribute placed before an entry with the same method plus an
	 * action hides the second entry.
	 */
	private ValidationElement getTargetRule(List<ValidationElement> validations, ValidationTargetInfo targetInfo) {
		ValidationElement targetRule = null;
		for (ValidationElement validation : validations) {
			ModelTypeAttribute type = validation.getType();
			// Attributes are compared by reference, and a null attribute on the rule skips that
			// test.
			if (type != null && targetInfo.getType() != type) {
				continue;
			}
			HttpMethodAttribute method = validation.getMethod();
			if (method != null && targetInfo.getMethod() != method) {
				continue;
			}
			String action = validation.getAction();
			if (action != null && !action.equals(targetInfo.getAction())) {
				continue;
			}

			targetRule = validation;
			break;
		}
		return targetRule;
	}
}
