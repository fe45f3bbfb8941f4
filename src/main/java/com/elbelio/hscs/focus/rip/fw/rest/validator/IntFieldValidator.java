/*
 * Checks Integer fields against the min and max of their ValidateConditionInt annotation. The
 * public validate finds the annotation through the accessor and rejects a non-Integer value as an
 * unexpected framework error (RestException, not ValidationException). It then hands the value to
 * the private overload, which skips null and applies FieldValidator's inclusive bounds.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

public class IntFieldValidator extends FieldValidator {
	private static ICommonLogger logger = CommonLoggerFactory
		.getLogger(IntFieldValidator.class);

	@Override
	public void validate(BeanUtil.Accessor accessor, Object valueObj)
			throws ValidationException, RestException {
		final String METHOD_NAME = "validate";
		// アノテーションを取得する。（なければ何もしない）
        ValidateConditionInt validateAnnotation = accessor
				.findAnnotation(ValidateConditionInt.class);
		if (validateAnnotation == null) {
			return;
		}

		// フィールドの値を取得する。
		Integer fieldValue = null;
		// A null value falls through to the else branch and is passed on as null, leaving the skip
		// to the private overload.
		if (valueObj instanceof Integer) {
			fieldValue = (Integer) valueObj;
		} else if (valueObj != null) {
			// フィールド値の型が正しくない場合、予定外エラー
            LogMsg trcMsg = RipMessage.get()
					.TRACE_REST_VALIDATOR_INVALID_FIELD_TYPE(
							valueObj.getClass().getSimpleName(),
                            Integer.class.getSimpleName());
			logger.put(METHOD_NAME, trcMsg);

            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
			logger.put(METHOD_NAME, msg);
			throw new RestException(msg);
		} else {
			fieldValue = (Integer) valueObj;
		}

		validate(fieldValue, validateAnnotation);
	}

    private void validate(Integer fieldValue,
            ValidateConditionInt validateAnnotation)
			throws ValidationException {
		final String paramName = validateAnnotation.value();

		// フィールドの値がnullの場合は何もしない
		if (fieldValue == null) {
			return;
		}

		// 以下、正常系処理

        // 最小値チェック
		final int min = validateAnnotation.min();
		// With min 1 and max 10, 0 throws the minimum error, 11 throws the maximum error, and 5
		// passes; min is always checked first.
		validateMinNumber(paramName, fieldValue, min);

        // 最大値チェック
		final int max = validateAnnotation.max();
		validateMaxNumber(paramName, fieldValue, max);
	}

}
