/*
 * Marks a Salamander error response that carried both SSB codes. The error handler throws it with
 * a SpecialCommandInvocationException holding those codes as its cause.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.salam.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.base.SpecialCommandInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderError;

/**
 * This exception class indicates that Salamander response contained special command response.<br>
 *
 */
public class SalamanderOnSpecialCommandInvocationException extends SalamanderInvocationException {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    public SalamanderOnSpecialCommandInvocationException(int statusCode, SalamanderError error, LogMsg msg,
            SpecialCommandInvocationException cause) {
        // Passes the cause up, so the status code, the error body and the generated detail code
        // are kept alongside it.
        super (statusCode, error, msg, cause);
    }

}
