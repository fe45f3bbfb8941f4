package com.elbelio.hscs.focus.rip.dmn.ext.salam.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;

/**
 * This exception class is thrown when are to communicate with an unknown host. <br>
 *
 */
public class SalamanderUnknownHostException extends SalamanderInvocationException {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;
    
    /** constructor
     * @param msg LogMsg
     *  */
    public SalamanderUnknownHostException(LogMsg msg) {
        // Leaves statusCode and error null because no HTTP response exists for this failure.
        super(msg);
    }
}
