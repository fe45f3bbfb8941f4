/*
 * Represents a failed HTTP processing step, carrying a log message, an optional cause and an
 * optional HTTP status code. Every constructor chains into one of the two that call the
 * superclass. When no message is given, a generic failure message is used, or one that names the
 * status code if a code is given. When no code is given, the status code stays -1.
 */
package com.elbelio.hscs.focus.rip.fw.http;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

public class RipHttpException extends RipException {
    private static final long serialVersionUID = 1L;

    /**
     * -1 means no status code was supplied, so callers of getStatusCode should treat -1 as absent
     * rather than as a real HTTP status.
     */
    private int statusCode = -1;
    
    public RipHttpException() {
        this(RipMessage.get().FW_HTTP_PROCESSING_FAILED());
    }

    public RipHttpException(LogMsg msg) {
        this(msg, -1);
    }
    
    public RipHttpException(int statusCode) {
        this(RipMessage.get().FW_HTTP_PROCESSING_FAILED_WITH_STATUSCODE(statusCode), statusCode);
    }  
    
    public RipHttpException(LogMsg msg, int statusCode) {
        super(msg);
        
        this.statusCode = statusCode;
    }
    
    public RipHttpException(Throwable cause) {
        this(RipMessage.get().FW_HTTP_PROCESSING_FAILED(), cause);
    }
    
    public RipHttpException(LogMsg msg, Throwable cause) {
        this(msg, cause, -1);
    }  
    
    public RipHttpException(Throwable cause, int statusCode) {
        this(RipMessage.get().FW_HTTP_PROCESSING_FAILED_WITH_STATUSCODE(statusCode), cause, statusCode);
    }
    
    public RipHttpException(LogMsg msg, Throwable cause, int statusCode) {
        super(msg, cause);
        
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
