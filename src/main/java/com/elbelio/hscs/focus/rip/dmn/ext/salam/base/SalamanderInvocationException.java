package com.elbelio.hscs.focus.rip.dmn.ext.salam.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderError;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;

/**
 * This exception class is thrown when an error occurs when a request is sent/receives with Salamander 
 * <br>

 */
public class SalamanderInvocationException extends RipException {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /** error information */
    private final SalamanderError error;

    /** HTTP status code */
    private final Integer statusCode;

    public SalamanderInvocationException(LogMsg msg) {
        super(msg);
        this.statusCode = null;
        this.error = null;
    }

    /**
     * constructor
     * @param msg LogMsg
     * @param cause Throwable
     */
    public SalamanderInvocationException(LogMsg msg, Throwable cause) {
        super(msg, cause);
        this.statusCode = null;
        this.error = null;
    }

    /**
     * Creates a new SalamanderInvocationException instance.
     * 
     * @param statusCode HTTP status code
     * @param error error info
     * @param msg exception type
     */
    public SalamanderInvocationException(int statusCode, SalamanderError error, LogMsg msg) {
        // Passes a null cause through to the protected constructor, which also builds the detail
        // code.
        this(statusCode, error, msg, null);
    }

    /**
     * Creates a new SalamanderInvocationException instance.
     * 
     * @param statusCode
     *            HTTP status code
     * @param error
     *            error info
     * @param msg
     *            exception type
     * @param cause
     *            cause
     */
    protected SalamanderInvocationException(int statusCode, SalamanderError error, LogMsg msg,
            Throwable cause) {
        super (msg, cause);

        this.statusCode = statusCode;
        this.error = error;
        // A detail code is set only when an error body is present; without one the value left by
        // the superclass is kept.
        this.detailCode = generateDetailCode(error, msg);
    }

    /**
     * Returns error information.<br>
     * This method returns error information of this exception.
     * 
     * @return a <code>SalamanderError</code> object or null if this exception has no error
     *         information.
     */
    public SalamanderError getError() {
        return this.error;
    }

    /**
     * Returns HTTP status code.<br>
     * This method returns HTTP status code of this exception.
     * 
     * @return HTTP status code or null if it is not set
     */
    public Integer getStatusCode() {
        return this.statusCode;
    }

    /**
     * Assigns the detailCode field as well as returning it.
     */
    private String generateDetailCode(SalamanderError error, LogMsg msg) {
        if (error != null) {

            String internalDetailCode = null;
            if (error.getDetailCode() != null) {
                // Salamander error
                internalDetailCode = error.getDetailCode();
            } else {
                // detail code generated from the error info
                internalDetailCode = RestError.generateDetailCode(error);
            }

            // Drops the first six characters of the internal code and puts the message-derived
            // prefix in their place; a code shorter than six characters throws
            // StringIndexOutOfBoundsException.
            detailCode = generateMidForDetailCode(msg) + internalDetailCode.substring(6);
        }
        return detailCode;
    }
}
