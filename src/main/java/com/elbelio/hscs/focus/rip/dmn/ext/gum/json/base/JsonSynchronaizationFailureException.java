/*
 * Carries the synchronization-failure message and a cause. The cause is typed Throwable, so its
 * error info and status code are not copied.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base;

import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

public class JsonSynchronaizationFailureException extends JsonInvocationException {

    public JsonSynchronaizationFailureException(Throwable cause) {
        super(RipMessage.get().DMN_GUM_JSON_API_SYNCHRONIZATION_FAILURE_ERROR(), cause);
    }

}
