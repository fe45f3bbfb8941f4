/*
 * REST client for ports; every request method is inherited from ObjectClientBase.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler.object;

import com.elbelio.hscs.focus.rip.rest.client.handler.base.ObjectClientBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;

/**
 * ポートのREST Client<br/>
 *
 */
public class PortClient extends ObjectClientBase<Port> {

	/**
	 * Binds the base client to the "ports" resource and Port model.
	 */
	public PortClient() {
		super("ports", Port.class);
	}
}
