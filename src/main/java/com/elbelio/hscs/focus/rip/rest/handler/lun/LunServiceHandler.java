/*
 * Exposes the LUN service resource; its only registered action is the asymmetric access state
 * change, which receives this service's resource type.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.service.DefaultServiceHandler;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;

public class LunServiceHandler extends DefaultServiceHandler {

    public LunServiceHandler(RipManagerContext rip) {
        super(RestResourceDef.Services.LunService, rip);
        registerAction(new ChangeAsymmetricAccessStateAction(rip, resourceType));
    }
}
