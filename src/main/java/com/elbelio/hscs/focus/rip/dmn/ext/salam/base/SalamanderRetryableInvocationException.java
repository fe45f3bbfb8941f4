package com.elbelio.hscs.focus.rip.dmn.ext.salam.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderError;

/**
 * This exception class indicates retryable exception for an Salamander REST API method invocation. <br>
 *
 */
public class SalamanderRetryableInvocationException extends SalamanderInvocationException {

    private final Integer retryAfter;

    /**
     * constructor
     * 
     * @param statusCode HTTP status code
     * @param error error info
     * @param msg exception type
     * @param retryAfter retry-after time (second)
     */
    public SalamanderRetryableInvocationException(int statusCode, SalamanderError error, LogMsg msg, Integer retryAfter) {
        // No cause is attached; the retry delay is the only extra state.
        super(statusCode, error, msg);
        this.retryAfter = retryAfter;
    }

    /**
     * Returns retry-after time (second).<br>
     * @return retry-after time (second) or null if it is not initialized
     */
    public Integer getRetryAfter() {
        // Null when the Retry-After header was absent or not an integer; in that case callers
        // should use getDefaultRetryAfter.
        return this.retryAfter;
    }

    /**
     * This method returns default retry-after time (second).
     * 
     * @return default retry-after time (second)
     */
    public Integer getDefaultRetryAfter() {
        // Always 60 seconds, taken from SalamanderConst.
        return SalamanderConst.DEFAULT_RETRY_AFTER;
    }

}
