/*
 * Unknown-host failure that carries only a message, with no cause, error info or status code.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;

public class JsonUnknownHostException extends JsonInvocationException {

    private static final long serialVersionUID = 1L;

    public JsonUnknownHostException(LogMsg msg) {
        super(msg);
    }

}
