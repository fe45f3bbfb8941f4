/*
 * Base for the type-specific field validators, giving them shared checks on string length,
 * allowed-character patterns and Integer or Long bounds. Each check ignores a null value. On
 * failure it builds a RipMessage, logs it under the calling method's name and throws
 * ValidationException, so the first failing check stops validation of the field. Subclasses
 * implement IFieldValidator.validate and call these checks.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

public abstract class FieldValidator implements IFieldValidator {

	private static ICommonLogger logger = CommonLoggerFactory
	.getLogger(FieldValidator.class);

	/**
	 * Passes when the whole value matches at least one pattern; String.matches needs a full match,
	 * so with pattern [a-z]+ the value abc passes and ab1 throws. An empty regexps array rejects
	 * every non-null value, because isMatched stays false.
	 */
	protected void validateUnusableCharacter(String paramName, String value,
	        String[] regexps) throws ValidationException {
	    final String METHOD_NAME = "validateUnusableCharacter";

	    if (value == null) {
	        return;
	    }

	    boolean isMatched = false;
	    for (String regexp : regexps) {
	        if (value.matches(regexp)) {
	            isMatched = true;
	            break;
	        }
	    }

	    if (!isMatched) {
            LogMsg msg = RipMessage.get()
	                    .FW_REST_VALIDATOR_INVALID_CHARACTER(paramName, value);
	        logger.put(METHOD_NAME, msg);
	        throw new ValidationException(msg);
	    }

	}

    /**
     * Limits are inclusive: with min 3, a three-character value passes and a two-character value
     * throws.
     */
    protected void validateMinLength(String paramName, String value, int min)
			throws ValidationException {
        final String METHOD_NAME = "validateMinLength";

		if (value != null && value.length() < min) {
            LogMsg msg = RipMessage.get()
					.FW_REST_VALIDATOR_INVALID_MINNUM(paramName, value, min);
			logger.put(METHOD_NAME, msg);
			throw new ValidationException(msg);
		}
	}

	/**
	 * With max 5, a five-character value passes and a six-character value throws.
	 */
	protected void validateMaxLength(String paramName, String value, int max)
			throws ValidationException {
        final String METHOD_NAME = "validateMaxLength";

		if (value != null && max < value.length()) {
            LogMsg msg = RipMessage.get()
					.FW_REST_VALIDATOR_INVALID_MAXNUM(paramName, value, max);
			logger.put(METHOD_NAME, msg);
			throw new ValidationException(msg);
		}
	}

	/**
	 * The Integer and Long overloads treat min and max as inclusive; for example, min 1 rejects 0
	 * and accepts 1.
	 */
	protected void validateMinNumber(String paramName, Integer value, int min)
			throws ValidationException {
		final String METHOD_NAME = "validateMinNumber";

		if (value != null && value.intValue() < min) {
            LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MINVALUE(
					paramName, value.intValue(), min);
			logger.put(METHOD_NAME, msg);
			throw new ValidationException(msg);
		}
	}

	protected void validateMaxNumber(String paramName, Integer value, int max)
			throws ValidationException {
		final String METHOD_NAME = "validateMaxNumber";

		if (value != null && max < value.intValue()) {
			LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE(
					paramName, value.intValue(), max);
			logger.put(METHOD_NAME, msg);
			throw new ValidationException(msg);
		}
	}

	/**
	 * Long overload used by LongFieldValidator; the boxed value goes into the message unchanged.
	 */
	protected void validateMinNumber(String paramName, Long value,
			long min) throws ValidationException {
		final String METHOD_NAME = "validateMinNumber";

		if (value != null && value.longValue() < min) {
            LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MINVALUE(
					paramName, value, min);
			logger.put(METHOD_NAME, msg);
			throw new ValidationException(msg);
		}
	}

	protected void validateMaxNumber(String paramName, Long value,
			long max) throws ValidationException {
		final String METHOD_NAME = "validateMaxNumber";

		if (value != null && max < value.longValue()) {
            LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE(
					paramName, value, max);
			logger.put(METHOD_NAME, msg);
			throw new ValidationException(msg);
		}
	}
}
