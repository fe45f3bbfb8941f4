/*
 * Applies StringFieldValidator to each element of a String collection field, using the same
 * accessor for every element; a null field is skipped and the first failing element throws.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.util.Collection;

public class StringCollectionFieldValidator extends FieldValidator {
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(StringCollectionFieldValidator.class);

    @Override
    public void validate(BeanUtil.Accessor accessor, Object valueObj)
            throws ValidationException, RestException {
        final String METHOD_NAME = "validate";
        Collection<String> valueCollection = null;

        // フィールドの値を取得する。
        if (valueObj == null) {
            return;
        }
        try {
            // Because of generic erasure, this cast only checks that the value is a Collection;
            // when it is not, the catch turns the failure into a logged RestException.
            valueCollection = (Collection<String>) valueObj;
        } catch (ClassCastException exp) {
            // リスト型へのキャストに失敗した場合
            LogMsg trcMsg = RipMessage.get()
                    .TRACE_REST_VALIDATOR_INVALID_FIELD_TYPE(
                            valueObj.getClass().getSimpleName(),
                            String[].class.getSimpleName());
            logger.put(METHOD_NAME, trcMsg);

            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            logger.put(METHOD_NAME, msg);
            throw new RestException(msg);
        }

        // One validator instance serves all elements; iteration follows the collection's own
        // order, and an empty collection passes.
        StringFieldValidator validator = new StringFieldValidator();
        // 配列要素の数だけStringValidatorでチェック
        for (String value : valueCollection) {
            // validate内でチェックする文字列の種類を判断し、適切なチェックを行う
            validator.validate(accessor, value);
        }
    }

}
