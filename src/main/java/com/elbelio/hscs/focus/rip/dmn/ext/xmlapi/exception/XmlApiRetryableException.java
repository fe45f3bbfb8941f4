package com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.exception;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base.XmlApiResponseEcho;

/**
 * Exception thrown from Synchronous API layer for the retryable failure.
 *
 */
public class XmlApiRetryableException extends XmlApiInvocationException {

    /**
     * Constructor
     * @param error REST error response.
     * @param msg An instance of LogMsg.
     */
    public XmlApiRetryableException(XmlApiResponseEcho error, LogMsg msg) {
        // No HTTP status is kept, so the detail code is taken from the echo status.
        super(error, msg);
    }

    /**
     * Constructor
     * @param statusCode HTTP status code of API call.
     * @param msg       An instance of LogMsg for which detail code is returned to the user.
     */
    public XmlApiRetryableException(int statusCode, LogMsg msg) {
        super(statusCode, msg);
    }

    /**
     * Constructor
     * @param msg An instance of LogMsg.
     * @param cause (Optional) An instance of Throwable.
     */
    public XmlApiRetryableException (LogMsg msg, Throwable cause) {
        // No status and no echo, so the detail code is left as the base class set it.
        super(msg, cause);
    }
}
