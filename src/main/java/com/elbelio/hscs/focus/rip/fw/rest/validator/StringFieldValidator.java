/*
 * Checks one String field of a request model against the ValidateConditionString annotation on it.
 * The checks are the length bounds, the annotation's patterns and, when defaultCheck is set, the
 * separator pattern. The public validate reads the annotation through the accessor, rejects
 * non-String values and runs the private string checks. If the factory then supplies a validator
 * for the as() type, it converts the text to that Number type and passes the result to that
 * validator with the same accessor. Fields without the annotation, and null values, pass
 * unchecked.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.cvt.ConverterFactory;
import com.elbelio.hscs.focus.rip.fw.cvt.IConverter;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

/**
 * 文字列フィールドのValidatorです。
 */
public class StringFieldValidator extends FieldValidator {

    /**
     * Default check pattern: a value matches only when it contains none of "%5C" or "%2F" (in
     * either letter case), "/" or a backslash, so the encoded and raw forms of both separators are
     * rejected.
     */
    private static final String INVALID_CHARACTERS = "(?i)^(?!.*%5C|.*%2F|.*/|.*\\\\).*$";

    /**
     * Static and shared by all instances; in this class it is used only on the wrong-type path.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(StringFieldValidator.class);

    /**
     * {@inheritDoc}
     * 
     * @param accessor
     *            {@inheritDoc}
     * @param valueObj
     *            {@inheritDoc}
     */
    @Override
    public void validate(BeanUtil.Accessor accessor, Object valueObj) throws ValidationException, RestException {
        final String METHOD_NAME = "validate";

        ValidateConditionString validateAnno = accessor.findAnnotation(ValidateConditionString.class);
        if (validateAnno == null) {
            // A field without the annotation is not subject to any string check.
            return;
        }

        String value = null;
        if (valueObj instanceof String) {
            value = (String) valueObj;
        } else if (valueObj != null) {
            // A non-null value that is not a String is logged as a trace. It is then reported as
            // an unexpected error through a plain RestException rather than a ValidationException.
            LogMsg trcMsg = RipMessage.get().TRACE_REST_VALIDATOR_INVALID_FIELD_TYPE(
                    valueObj.getClass().getSimpleName(), String.class.getSimpleName());
            logger.put(METHOD_NAME, trcMsg);
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            logger.put(METHOD_NAME, msg);
            throw new RestException(msg);
        } else {
            // Casting null yields null, so the check below returns.
            value = (String) valueObj;
        }

        if (value == null) {
            // Absent values skip the length and pattern checks.
            return;
        }

        // チェック条件に従い、値を検証
        validate(value, validateAnno);

        // asが指定されている場合、そのtypeに継承しているフィールドValidatorのチェックも行う
        Class<? extends Number> asType = validateAnno.as();
        // The conversion and the numeric check run only when the factory returns a validator for
        // the as() type.
        IFieldValidator validator = FieldValidatorFactory.createValidator(asType);
        if (validator != null) {
            Number converted = convert(value, asType);
            // A null conversion result skips the numeric check.
            if (converted != null) {
                // The same accessor is passed, with the converted number in place of the string.
                validator.validate(accessor, converted);
            }
        }
    }

    /**
     * 文字列のバリデーション(値の範囲・使用不可文字)を行います。
     * 
     * @param value
     *            値
     * @param anno
     *            チェック条件
     */
    private void validate(String value, ValidateConditionString anno) throws ValidationException {

        // The annotation's display name is passed to every check below.
        String paramName = anno.value();

        // 最小文字数
        int min = anno.minLength();
        // With the annotation defaults of Integer.MIN_VALUE and Integer.MAX_VALUE, no string
        // length falls outside the range.
        validateMinLength(paramName, value, min);

        // 最大文字数
        int max = anno.maxLength();
        validateMaxLength(paramName, value, max);

        // 使用不可文字
        String[] regexps = anno.regexp();
        // The annotation's own patterns run after both length checks; by default the array holds
        // only "^.*$".
        validateUnusableCharacter(paramName, value, regexps);

        // 使用不可文字：デフォルト
        if (anno.defaultCheck()) {
            // Wrapped in a one-element array so the same pattern check serves the default
            // separator rule; it runs after the annotation's own patterns.
            String[] invalids = new String[] { INVALID_CHARACTERS };
            validateUnusableCharacter(paramName, value, invalids);
        }

    }

    /**
     * 文字列をNumber型に変換します。
     * 
     * @param paramValue
     *            値
     * @param type
     *            変換先の型
     * @return 変換した値
     */
    private <E extends Number> E convert(String paramValue, Class<E> type) throws RestException {
        // The factory picks a converter for the target type, and its result is cast back to E
        // without a check.
        IConverter<?> converter = ConverterFactory.createNumberConverter(type);
        return (E) converter.convert(paramValue);
    }
}
