/*
 * Adds no state of its own. Each constructor passes the message, an optional HTTP status code and
 * an optional cause straight to JsonInvocationException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;

/**
 * Basic authentication and session ID authentication are both failed
 */
public class JsonAuthenticationException extends JsonInvocationException {

    private static final long serialVersionUID = 1L;

    public JsonAuthenticationException(LogMsg msg) {
        super(msg);
    }

    /**
     * The cause is typed Throwable here, so its error info and status code are not copied.
     */
    public JsonAuthenticationException(LogMsg msg, Throwable cause) {
        super(msg, cause);
    }

    public JsonAuthenticationException(int statusCode, LogMsg msg) {
        super(statusCode, msg);
    }

    public JsonAuthenticationException(int statusCode, LogMsg msg, Throwable cause) {
        super(statusCode, msg, cause);
    }

}
