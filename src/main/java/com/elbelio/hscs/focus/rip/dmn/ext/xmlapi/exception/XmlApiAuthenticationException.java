package com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.exception;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;

/**
 * Exception thrown from Synchronous API layer for API authentication failure.
 *
 */
public class XmlApiAuthenticationException extends XmlApiInvocationException {

    /**
     * Constructor
     * @param statusCode HTTP status code of API call.
     * @param msg       An instance of LogMsg for which detail code is returned to the user.
     */
    public XmlApiAuthenticationException(int statusCode, LogMsg msg) {
        // The status code is kept, so the detail code ends in the HTTP status unless it is 200,
        // which is not expected here.
        super(statusCode, msg);
    }
}
