/*
 * Looks up ValidateConditionLong on the field and treats a missing annotation or a null value as
 * nothing to check. A value of the wrong runtime type becomes a logged RestException. Otherwise
 * the annotation's long min and max are enforced as inclusive bounds through FieldValidator's Long
 * overloads.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

/**
 * LongFieldValidator class due to Long type process
 *
 *
 */
public class LongFieldValidator extends FieldValidator {
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(LongFieldValidator.class);

    @Override
    public void validate(BeanUtil.Accessor accessor, Object valueObj)
            throws ValidationException, RestException {
        final String METHOD_NAME = "validate";
        // Get annotation (do nothing if not exist)
        ValidateConditionLong validateAnnotation = accessor
                .findAnnotation(ValidateConditionLong.class);
        if (validateAnnotation == null) {
            return;
        }

        // Get field value
        Long fieldValue = null;
        // Only a boxed Long passes; an Integer value, for instance, is not widened and ends in the
        // RestException branch.
        if (valueObj instanceof Long) {
            fieldValue = (Long) valueObj;
        } else if (valueObj != null) {
            // SystemException if field value type is not correct
            LogMsg trcMsg = RipMessage.get()
                    .TRACE_REST_VALIDATOR_INVALID_FIELD_TYPE(
                            valueObj.getClass().getSimpleName(),
                            Long.class.getSimpleName());
            logger.put(METHOD_NAME, trcMsg);

            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            logger.put(METHOD_NAME, msg);
            throw new RestException(msg);
        } else {
            // valueObj is null here, so the cast yields null and the private overload returns
            // without checks.
            fieldValue = (Long) valueObj;
        }
        validate(fieldValue, validateAnnotation);
    }

    /**
     * Normal validation
     *
     * @param paramValue
     * @param validateAnnotation
     * @throws ValidationException
     */
    private void validate(Long paramValue,
            ValidateConditionLong validateAnnotation)
            throws ValidationException {
        // The annotation's value names the field in any error message.
        final String paramName = validateAnnotation.value();

        // check field is null
        if (paramValue == null) {
            return;
        }

        // validate min number
        final long min = validateAnnotation.min();
        // With min 0 and max 100, -1 throws the minimum error before max is read, 100 passes, and
        // 101 throws the maximum error.
        validateMinNumber(paramName, paramValue, min);

        // validate max number
        final long max = validateAnnotation.max();
        validateMaxNumber(paramName, paramValue, max);
    }

}
