/*
 * Requires field presence as defined in the validation XML. Mandatory entries are alternatives and
 * at least one must pass, while an entry passes only when all of its params groups pass.
 * validateParam judges each group with AND, where every named field must be non-null, or OR, where
 * at least one must be non-null. When no entry passes, a ValidationException is thrown.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationException;

import java.util.Collection;
import java.util.List;

/**
 * 必須精査を実施するクラスです。
 */
public class MandatoryElementValidator {

	public <T extends ModelBase> void validate(List<MandatoryElement> mandatories, T modelData,
			Collection<BeanUtil.Accessor> accessors) throws ValidationException {

		// A null list means no mandatory check. An empty list, though, leaves valid false and
		// throws.
		if (mandatories == null) {
			return;
		}

		// 必須精査の定義ごとにループ
		boolean valid = false;
		for (MandatoryElement mandatory : mandatories) {
			// paramsの定義ごとにループ
			for (ParamsElement params : mandatory.getParams()) {
				// 論理積精査
				valid = validateParam(params, modelData, accessors);
				// The first failing group fails this entry, and its remaining groups are skipped.
				if (valid == false) {
					break;
				}
			}
			// 1つでも判定成功であれば、true
			if (valid == true) {
				// One passing entry is enough, so later entries are not examined.
				break;
			}

		}

		// 精査失敗
		if (valid == false) {
			LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
			throw new ValidationException(msg);
		}
	}

	/**
	 * Example: OR over a=null, b="x" returns true at b, and AND over the same fields returns false
	 * at a. With no param entries, AND gives true and OR gives false.
	 */
	private <T extends ModelBase> boolean validateParam(ParamsElement params, T model,
			Collection<BeanUtil.Accessor> accessors) {

		ConjunctionAttribute conjunction = params.getConjunction();
		List<ParamElement> paramList = params.getParam();

		for (ParamElement param : paramList) {
			String fieldName = param.getName();

			// Modelのフィールドから値を取得
			boolean hasFound = false;
			for (BeanUtil.Accessor accessor : accessors) {
				if (!accessor.getField().getName().equals(fieldName)) {
					continue;
				}

				switch (conjunction) {
				case AND:
					// 非空であること
					if (accessor.getValue(model) == null) {
						return false;
					}
					break;
				case OR:
					// 非空であること
					if (accessor.getValue(model) != null) {
						return true;
					}
					break;

				default:
					// xmlで指定されたconjunctionの値が想定外
					Assert.fail("The conjunction \"" + conjunction + "\" in the validation xml file is not defined for mandatory check.");
					break;
				}
				hasFound = true;
				break;
			}
			// An unknown field name is reported through Assert.fail.
			if (!hasFound) {
				Assert.fail("The \"" + fieldName + "\" in the validation xml file is not defined data model.");
			}

		}

		// The loop ended without an early return, so for AND every field was set and for OR every
		// field was null.
		switch (conjunction) {
		case AND:
			// ここに来た場合は、大丈夫
			return true;
		case OR:
			// ここに来た場合は、すべてのパラメータがnullの場合
			return false;
		default:
			break;
		}
		// AND/OR以外の指定がある場合（想定外）
		return false;

	}
}
