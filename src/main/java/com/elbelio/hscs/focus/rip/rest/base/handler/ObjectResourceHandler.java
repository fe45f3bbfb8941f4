/*
 * Resource handler for objects that passes its definition, context and object handler unchanged to
 * DefaultResourceHandler and adds no behavior of its own.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceModelDef;

/**
 * Objects resource handler
 */
public class ObjectResourceHandler extends DefaultResourceHandler {
    public ObjectResourceHandler(RestResourceModelDef<?, ?, ?> def, RipManagerContext rip,
                                 DefaultObjectHandler objectHandler) {
        super(def, rip, objectHandler);
    }

}
