package com.elbelio.hscs.focus.rip.dmn.ext.salam.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderError;

/**
 * This exception class is thrown when the authentication for an Salamander REST API
 * method invocation fails.<br>
 * 
 */
public class SalamanderAuthenticationException extends SalamanderInvocationException {

    /** constructor */
    public SalamanderAuthenticationException(int statusCode, SalamanderError error,
            LogMsg msg) {
        // Passes no cause, so only the status code, error body and message are kept.
        super(statusCode, error, msg);
    }
}
