/*
 * Resource handler for services that adds nothing of its own, passing the definition, the manager
 * context and its owning DefaultServiceHandler to DefaultResourceHandler.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.service;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultResourceHandler;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceModelDef;

public class ServiceResourceHandler extends DefaultResourceHandler {

    public ServiceResourceHandler(RestResourceModelDef<?, ?, ?> def, RipManagerContext rip, DefaultServiceHandler serviceHandler) {

        super(def, rip, serviceHandler);
    }
}
