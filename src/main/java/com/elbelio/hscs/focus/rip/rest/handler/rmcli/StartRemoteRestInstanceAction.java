package com.elbelio.hscs.focus.rip.rest.handler.rmcli;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;

/**
 * Handler for starting remote REST instance action.
 */
public class StartRemoteRestInstanceAction extends DefaultAction {

	/**
	 * Constructs an instance.
	 * @param rip the manager context.
	 * @param resourceType the resource type.
	 */
	public StartRemoteRestInstanceAction(RipManagerContext rip, String resourceType) {
		// All behaviour comes from DefaultAction; this class only binds the service-level
		// instance-start definition to the resource type.
		super(RestActionDef.ServiceActions.PrivateRmcliInstanceStart, rip, resourceType);
	}

}
