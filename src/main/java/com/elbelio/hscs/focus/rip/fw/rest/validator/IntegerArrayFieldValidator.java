/*
 * Validates Integer[] fields annotated with ValidateConditionIntArray. Checks run in a fixed
 * order, and the first failure throws. Array length is compared with maxSize and then minSize.
 * Each element is checked for null or negative values and then against the inclusive min and max,
 * and finally uniqueness across elements is checked. A null field value passes untouched, and a
 * value of any other type is logged and raised as RestException rather than ValidationException.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class IntegerArrayFieldValidator extends FieldValidator {
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(IntegerArrayFieldValidator.class);

    @Override
    public void validate(BeanUtil.Accessor accessor, Object valueObj)
            throws ValidationException, RestException {
        final String METHOD_NAME = "validate";
        // アノテーションを取得する。（なければ何もしない）
        ValidateConditionIntArray validateAnnotation = accessor
                .findAnnotation(ValidateConditionIntArray.class);
        if (validateAnnotation == null) {
            return;
        }

        // フィールドの値を取得する。
        Integer[] integerArr = null;
        if (valueObj instanceof Integer[]) {
            integerArr = (Integer[]) valueObj;

            // 最小値が負の場合はプログラミングエラー
            if (validateAnnotation.min() < 0) {
                // Runs before any size or element check, so the annotation's min is vetted even
                // for an empty array.
                Assert.fail();
            }

            // 最大数を超えているとき
            if (integerArr.length > validateAnnotation.maxSize()) {
                // Reached when the length exceeds maxSize; with maxSize 3, a four-element array
                // lands here and a three-element one does not.
                LogMsg msg = RipMessage
                        .get()
                        .FW_REST_VALIDATOR_ARRAY_GREATER_THAN_MAX_NUMBER(
                                validateAnnotation.value(), integerArr.length,
                                validateAnnotation.maxSize());
                logger.put(METHOD_NAME, msg);
                throw new ValidationException(msg);
            }

            // 最小数を下回っているとき
            if (integerArr.length < validateAnnotation.minSize()) {
                LogMsg msg = RipMessage
                        .get()
                        .FW_REST_VALIDATOR_ARRAY_LESS_THAN_MIN_NUMBER(
                                validateAnnotation.value(), integerArr.length,
                                validateAnnotation.minSize());
                logger.put(METHOD_NAME, msg);
                throw new ValidationException(msg);
            }

            // An empty array that passes the size checks skips this loop and also passes the
            // duplicate check, since the empty set's size matches length 0.
            for (Integer input : integerArr) {
                // A null element is rejected here with the same ValidationException as a
                // negative one.
                if (input == null || input < 0) {
                    LogMsg msg = RipMessage
                            .get()
                            .FW_REST_VALIDATOR_INVALID_CHARACTER_WITHOUT_SPECIFIED_VALUE(
                                    validateAnnotation.value());
                    logger.put(METHOD_NAME, msg);
                    throw new ValidationException(msg);
                }
                // 個別要素の最小値と最大値をチェックする
                final int min = validateAnnotation.min();
                // Negatives were already rejected above, so only positive mins matter here; with
                // min 1 and max 5, element 0 fails validateMinNumber and 6 fails
                // validateMaxNumber.
                validateMinNumber(validateAnnotation.value(), input, min);

                final int max = validateAnnotation.max();
                validateMaxNumber(validateAnnotation.value(), input, max);
            }

            // 重複要素があるかどうかをチェックする
            Set<Integer> inputSet = new HashSet<Integer>();
            // Equal values collapse in the HashSet, so {1, 2, 2} gives a set of size 2 against
            // length 3 and throws; nulls cannot reach here because the loop rejected them.
            inputSet.addAll(Arrays.asList(integerArr));
            if (inputSet.size() != integerArr.length) {
                LogMsg msg = RipMessage.get()
                                .FW_REST_VALIDATOR_ARRAY_SAME_VALUE(
                                        validateAnnotation.value());
                logger.put(METHOD_NAME, msg);
                throw new ValidationException(msg);
            }
        } else if (valueObj != null) {
            // フィールド値の型が正しくない場合、予定外エラー
            LogMsg trcMsg = RipMessage.get()
                    .TRACE_REST_VALIDATOR_INVALID_FIELD_TYPE(
                            valueObj.getClass().getSimpleName(),
                            String[].class.getSimpleName());
            logger.put(METHOD_NAME, trcMsg);

            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            logger.put(METHOD_NAME, msg);
            throw new RestException(msg);
        } else {
            // 値がない場合は以降のチェック処理を飛ばす
            return;
        }

    }
}
