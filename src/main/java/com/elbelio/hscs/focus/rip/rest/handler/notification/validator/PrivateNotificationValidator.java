/*
 * Checks requests made to PrivateNotificationHandler: validate logs entry, and since no branch
 * throws, a request with any HTTP method passes without error.
 */
package com.elbelio.hscs.focus.rip.rest.handler.notification.validator;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

/**
 * This is the class for validator of PrivateNotificationHandler.
 */
public class PrivateNotificationValidator implements IRestValidator {

    /** The logger */
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(PrivateNotificationValidator.class);

    /** {@inheritDoc} */
    @Override
    public void validate(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validate";
        logger.beginMethod(METHOD_NAME);

        // The HTTP method is compared case-insensitively, and a GET match leads to no further
        // check.
        if ("GET".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            // Nop
        }
    }
}
