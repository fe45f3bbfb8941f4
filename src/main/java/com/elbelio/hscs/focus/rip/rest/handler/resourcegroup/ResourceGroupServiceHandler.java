/*
 * Serves the resource group service resource by registering its two actions, LockAction and
 * UnlockAction, each built with the RipManagerContext and this handler's resource type.
 */
package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.service.DefaultServiceHandler;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;

public class ResourceGroupServiceHandler extends DefaultServiceHandler {

	public ResourceGroupServiceHandler(RipManagerContext rip) {
		super(RestResourceDef.Services.ResourceGroupService, rip);
		
    	this.registerAction(new LockAction(rip, this.resourceType));
    	this.registerAction(new UnlockAction(rip, this.resourceType));
	}

}
