/*
 * Service handler for the storage cache service resource. Its constructor registers RefreshAction
 * and passes on this.resourceType, which the super call must already have set.
 */
package com.elbelio.hscs.focus.rip.rest.handler.storagecache;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.service.DefaultServiceHandler;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;

public class StorageCacheServiceHandler extends DefaultServiceHandler {
    public StorageCacheServiceHandler(RipManagerContext ripContext) {
        super(RestResourceDef.Services.StorageCacheService, ripContext);
        this.registerAction(new RefreshAction(ripContext, this.resourceType));
    }
}
