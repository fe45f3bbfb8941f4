/*
 * REST client for parity groups; all request handling comes from ObjectClientBase unchanged.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler.object;

import com.elbelio.hscs.focus.rip.rest.client.handler.base.ObjectClientBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;

/**
 * パリティグループのREST Client<br/>
 *
 */
public class ParityGroupClient extends ObjectClientBase<ParityGroup> {

	/**
	 * Binds the base client to the "parity-groups" resource and ParityGroup model.
	 */
	public ParityGroupClient() {
		super("parity-groups", ParityGroup.class);
	}
}
