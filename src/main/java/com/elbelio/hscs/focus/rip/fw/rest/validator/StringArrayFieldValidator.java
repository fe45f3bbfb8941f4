/*
 * Validates a String[] field by running StringFieldValidator on each element with the same
 * accessor, so every element must meet the field's string rules. A null array is skipped, a value
 * of another type becomes a logged RestException, and the first failing element throws.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

public class StringArrayFieldValidator extends FieldValidator {
    private static ICommonLogger logger = CommonLoggerFactory
    .getLogger(StringArrayFieldValidator.class);

    @Override
    public void validate(BeanUtil.Accessor accessor, Object valueObj)
    throws ValidationException, RestException {

        final String METHOD_NAME = "validate";
        // フィールドの値を取得する。
        String[] strArr = null;
        if (valueObj instanceof String[]) {
            strArr = (String[]) valueObj;
        } else if (valueObj != null) {
            // フィールド値の型が正しくない場合、予定外エラー
            LogMsg trcMsg = RipMessage.get()
            .TRACE_REST_VALIDATOR_INVALID_FIELD_TYPE(
                    valueObj.getClass().getSimpleName(),
                    String[].class.getSimpleName());
            logger.put(METHOD_NAME, trcMsg);

            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            logger.put(METHOD_NAME, msg);
            // A type mismatch is raised as the common unexpected error instead of a
            // ValidationException.
            throw new RestException(msg);
        } else {
            // 値がない場合は以降のチェック処理を飛ばす
            return;
        }

        // 配列要素の数だけStringValidatorでチェック
        StringFieldValidator validator = new StringFieldValidator();

        // Elements are checked in array order, and checking stops at the first
        // ValidationException; an empty array passes.
        for (String str : strArr) {
            // validate内でチェックする文字列の種類を判断し、適切なチェックを行う
            validator.validate(accessor, str);
        }
    }

}
