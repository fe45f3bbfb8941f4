/*
 * Unlock-failure exception whose message embeds the cause's text. A JsonInvocationException cause
 * is rendered from its LogMsg; any other cause is rendered through getMessage.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base;

import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.MessageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * JsonUnlockFailedException.
 *
 */

public class JsonUnlockFailedException extends JsonInvocationException {

    private static final long serialVersionUID = 1L;

    /**
     * Locales used to render the cause exception message (default locale only)
     */
    private static final List<Locale> LOCALES = new ArrayList<Locale>();
    static {
        // The default locale is read once at class load, so later changes to it have no effect
        // here.
        LOCALES.add(Locale.getDefault());
    }
    
    public JsonUnlockFailedException(JsonInvocationException cause) {
        // The cause is typed JsonInvocationException, so the copying overload also carries over
        // its error info and status code.
        super(RipMessage.get().DMN_EXT_STORAGE_UNLOCK_FAILED(MessageUtil.getMessage(cause.getMsg(), LOCALES)), cause);
    }

    /**
     * @param cause
     *            Throwable.
     */
    public JsonUnlockFailedException(Throwable cause) {
        // Uses the cause's plain getMessage text, and no fields are copied.
        super(RipMessage.get().DMN_EXT_STORAGE_UNLOCK_FAILED(cause.getMessage()), cause);
    }
}
