package com.elbelio.hscs.focus.rip.rest.handler.rmcli;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;

/**
 * Handler for stopping remote REST instance action.
 */
public class StopRemoteRestInstanceAction extends DefaultAction {

	/**
	 * Constructs an instance.
	 * @param rip the manager context.
	 * @param resourceType the resource type.
	 */
	public StopRemoteRestInstanceAction(RipManagerContext rip, String resourceType) {
		// This binds an object-level action, unlike the start action which uses a service-level
		// one, so the two are addressed differently.
		super(RestActionDef.ObjectActions.PrivateRemoteRestInstanceStop, rip, resourceType);
	}

}
