/*
 * REST client for host groups; all request handling is inherited from ObjectClientBase.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler.object;

import com.elbelio.hscs.focus.rip.rest.client.handler.base.ObjectClientBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;

/**
 * Host Group REST Client<br/>
 *
 */
public class HostGroupClient extends ObjectClientBase<HostGroup> {

	/**
	 * Binds the base client to the "host-groups" resource and HostGroup model.
	 */
	public HostGroupClient() {
		super("host-groups", HostGroup.class);
	}
}
