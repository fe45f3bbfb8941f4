package com.elbelio.hscs.focus.rip.rest.handler.communicationmode;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.service.DefaultServiceHandler;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;

/**
 * Handler of the communication mode service.
 */
public class CommunicationModeHandler extends DefaultServiceHandler {
	/**
	 * Constructor.
	 *
	 *  @param rip the RIP context
	 */
	public CommunicationModeHandler(RipManagerContext rip) {
		super(RestResourceDef.Services.CommunicationMode, rip);
		// The action is built after super so that it receives the resource type the superclass set
		// from the service definition.
		registerAction(new SetCommunicationModeInvokeAction(rip, this.resourceType));
	}
}
