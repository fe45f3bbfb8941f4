/*
 * Lock-failure exception. Every constructor uses the storage-lock-failed message, with an optional
 * HTTP status code and an optional cause.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base;

import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * JsonLockFailedException.
 *
 */

public class JsonLockFailedException extends JsonInvocationException {

    private static final long serialVersionUID = 1L;

    public JsonLockFailedException() {
        super(RipMessage.get().DMN_EXT_STORAGE_LOCK_FAILED());
    }

    /**
     * @param cause
     *            JsonInvocationException.
     */
    public JsonLockFailedException(JsonInvocationException cause) {
        // The cause is typed JsonInvocationException, so the copying overload runs and its error
        // info and status code pass to this exception.
        super(RipMessage.get().DMN_EXT_STORAGE_LOCK_FAILED(), cause);
    }

    /**
     * @param cause
     *            Throwable.
     */
    public JsonLockFailedException(Throwable cause) {
        // The cause is typed Throwable, so nothing is copied, even when it is a
        // JsonInvocationException at runtime.
        super(RipMessage.get().DMN_EXT_STORAGE_LOCK_FAILED(), cause);
    }

    public JsonLockFailedException(int statusCode) {
        super(statusCode, RipMessage.get().DMN_EXT_STORAGE_LOCK_FAILED());
    }

    /**
     * @param statusCode int
     * @param cause      Throwable.
     */
    public JsonLockFailedException(int statusCode, Throwable cause) {
        // Sets the status code given here; a cause is only chained, and none of its fields are
        // copied.
        super(statusCode, RipMessage.get().DMN_EXT_STORAGE_LOCK_FAILED(), cause);
    }

}
