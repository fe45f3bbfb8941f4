/*
 * Wraps another JsonInvocationException under the same message. The copying overload passes on the
 * cause's error info and status code.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base;

/**
 * Json Invocation Retryable Exception
 */
public class JsonInvocationRetryableException extends JsonInvocationException {

    public JsonInvocationRetryableException(JsonInvocationException cause) {
        super(cause.getMsg(), cause);
    }

}
