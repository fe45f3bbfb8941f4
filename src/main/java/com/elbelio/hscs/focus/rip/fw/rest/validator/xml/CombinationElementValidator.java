/*
 * Enforces combination rules from the validation XML on model field values. Within each params
 * group, the named fields must be all null or all set (AND), or have at most one set (XOR), and
 * every group of a combination must land in the same state. A combination with a pre-condition is
 * checked only when each of its specified groups is Valid, and then its own groups must also be
 * Valid. validate walks the combinations, the two judge methods classify the groups, and
 * getParamDatas reads field values through the accessors by field name. The first failing
 * combination raises a ValidationException.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CombinationElementValidator {

	/**
	 * Outcome for one params group: every value null, values present and consistent, or
	 * inconsistent.
	 */
	private enum JudgeResult {
		AllNull, Valid, Invalid
	}

	public <T extends ModelBase> void validate(List<CombinationElement> combinations, T modelData,
			Collection<BeanUtil.Accessor> accessors) throws ValidationException {

		if (combinations == null) {
			return;
		}

		// combinationを判定
		for (CombinationElement combination : combinations) {

			// Null means no expected state yet, so the first group fixes it; Valid forces every
			// group to be Valid.
			JudgeResult preJudgeResult = null;

			// pre-conditionチェック
			PreConditionElement preCondition = combination.getPreCondition();
			if (preCondition != null) {
				// specified判定
				if (isMatchedPreCondition(preCondition, modelData, accessors)) {
					preJudgeResult = JudgeResult.Valid;
				} else {
					// When the pre-condition is not met, the whole combination is skipped rather
					// than failed.
					continue;
				}

			}

			// 本体チェック
			boolean valid = validateParam(combination.getParams(), modelData, accessors, preJudgeResult);

			// 精査失敗
			if (valid == false) {
				// Stops at the first failing combination, so later ones are not checked.
				LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
				throw new ValidationException(msg);
			}

		}
	}

	/**
	 * specified判定
	 */
	private <T extends ModelBase> boolean isMatchedPreCondition(PreConditionElement preCondition, T modelData,
			Collection<BeanUtil.Accessor> accessors) {

		SpecifiedElement specified = preCondition.getSpecified();
		// pre-condition指定あり
		if (specified != null) {
			// Starting from Valid, each specified group must also be Valid; an all-null group
			// yields AllNull and fails the match.
			if (judge(specified.getParams(), modelData, accessors, JudgeResult.Valid) == false) {
				return false;
			}
		}

		return true;
	}

	/**
	 * 項目の論理積/排他的論理和 の判定して、バリデーション結果を返します。
	 * <p>
	 * 例外発生パターン - パラメータについて、論理積のバリデーション中にすべて非nullから無しに変化 - パラメータについて、論理積のバリデーション中にすべてnullから有に変化
	 * - パラメータについて、排他的論理和のバリデーション中に2つ以上のパラメータがnull以外である
	 * </p>
	 */
	private <T extends ModelBase> boolean validateParam(List<ParamsElement> paramsList, T modelData,
			Collection<BeanUtil.Accessor> accessors, JudgeResult preJudgeResult) throws ValidationException {

		// Delegates to judge with the expected state chosen by validate.
		if (!judge(paramsList, modelData, accessors, preJudgeResult)) {
			return false;
		}
		return true;

	}

	/**
	 * 論理積/排他的論理和のいずれかを実施して、バリデーション結果を返します。
	 * <p>
	 * 以下のパターンの場合は、NGとなります。 - 対象項目について、排他的論理和のバリデーション中に2つ以上のパラメータがnull以外である -
	 * 対象項目について、論理積のバリデーション中にすべて非nullから無しに変化 - 対象項目について、論理積のバリデーション中にすべてnullから有に変化
	 * - paramsごとの判定結果が一致しない
	 * </p>
	 */
	private <T extends ModelBase> boolean judge(List<ParamsElement> paramsList, T modelData,
			Collection<BeanUtil.Accessor> accessors, JudgeResult preJudgeResult) {

		// Holds the state every remaining group must match. Example without a pre-condition:
		// groups judged AllNull then AllNull pass, while AllNull then Valid fail.
		JudgeResult halfwayResult = preJudgeResult;

		for (ParamsElement params : paramsList) {
			List<Object> dataList = getParamDatas(params, modelData, accessors);

			ConjunctionAttribute conjunction = params.getConjunction();

			JudgeResult judgeResult = judge(conjunction, dataList);

			// 初回の場合
			if (halfwayResult == null) {
				// An inconsistent first group fails at once.
				if (judgeResult == JudgeResult.Invalid) {
					return false;
				} else {
					halfwayResult = judgeResult;
					continue;
				}
			}

			// 初回以外の場合
			if (judgeResult == halfwayResult) {
				continue;
			} else {
				return false;
			}

		}

		// Also reached when there are no groups, so an empty params list passes.
		return true;
	}

	/**
	 * Classifies one group's values. AND: [null, null] gives AllNull, ["a", "b"] gives Valid and
	 * ["a", null] gives Invalid. XOR: [null, "a", null] gives Valid and ["a", "b"] gives Invalid.
	 * An empty list gives AllNull.
	 */
	private JudgeResult judge(ConjunctionAttribute conjunction, List<Object> dataList) {

		// 初回フラグ
		boolean isFirst = true;
		// 最初のデータのnullか否か
		boolean isAllNull = true;

		switch (conjunction) {
		case AND:
			for (Object obj : dataList) {
				// The first value decides whether the rest of the group must be all null or all
				// set.
				if (isFirst) {
					// 最初のdatanullの場合
					isAllNull = obj == null ? true : false;
					isFirst = false;
					continue;
				}
				// 2つ目以降にnullのみだった場合
				if (obj == null && isAllNull == true) {
					continue;
				}
				// 2つ目以降に非nullのみだった場合
				else if (obj != null && isAllNull == false) {
					continue;
				} else {
					return JudgeResult.Invalid;
				}

			}
			break;

		case XOR:
			// isAllNull turns false at the first non-null value, and any later non-null value
			// makes the group Invalid.
			for (Object obj : dataList) {

				if (obj != null && isAllNull == true) {
					isAllNull = false;
					continue;
				}

				if (obj == null) {
					continue;
				} else {
					return JudgeResult.Invalid;
				}

			}
			break;

		// If control comes back from Assert.fail, the group counts as Invalid.
		default:
			// xmlで指定されたconjunctionの値が想定外
			Assert.fail("The conjunction \"" + conjunction + "\" in the validation xml file is not defined for combination check.");
			return JudgeResult.Invalid;
		}

		// Reached only when no Invalid return fired; isAllNull tells whether any value was seen
		// set.
		if (isAllNull == true) {
			return JudgeResult.AllNull;
		}
		return JudgeResult.Valid;

	}

	/**
	 * パラメータからModelのフィールドの値の一覧を取得します。
	 *
	 * @return ModelのフィールドからXMLの論理式に記載されている項目の値の一覧
	 */
	private <T extends ModelBase> List<Object> getParamDatas(ParamsElement params, T modelData,
			Collection<BeanUtil.Accessor> accessors) {

		// Values are collected in the order the XML lists the param entries.
		List<ParamElement> paramList = params.getParam();
		List<Object> dataList = new ArrayList<Object>(paramList.size());

		for (ParamElement param : paramList) {
			String fieldName = param.getName();

			// Modelのフィールドから値を取得
			boolean hasFound = false;
			// The first accessor whose field name equals the param name supplies the value.
			for (BeanUtil.Accessor accessor : accessors) {
				if (!accessor.getField().getName().equals(fieldName)) {
					continue;
				}

				dataList.add(accessor.getValue(modelData));
				hasFound = true;
				break;
			}
			// A name that matches no field is reported through Assert.fail.
			if (!hasFound) {
				Assert.fail("The \"" + fieldName + "\" in the validation xml file is not defined data model.");
			}
		}
		return dataList;
	}
}
