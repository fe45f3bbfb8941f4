/*
 * Defines the snapshot tree service handler, which declares no HTTP methods itself and only
 * registers two actions, tree deletion and garbage-data deletion, both given the same context and
 * resource type.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.service.DefaultServiceHandler;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;

public class SnapShotTreeHandler extends DefaultServiceHandler {

	public SnapShotTreeHandler(RipManagerContext rip) {
		super(RestResourceDef.Services.SnapShotTree, rip);
		// register action
		registerAction(new DeleteSnapShotTreeAction(rip, resourceType));
		registerAction(new DeleteGarbageDataSnapShotTreeAction(rip, resourceType));

	}
}
