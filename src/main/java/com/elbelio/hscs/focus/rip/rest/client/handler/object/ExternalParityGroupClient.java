/*
 * REST client for external parity groups; every request method is inherited from ObjectClientBase
 * unchanged.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler.object;

import com.elbelio.hscs.focus.rip.rest.client.handler.base.ObjectClientBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalParityGroup;

/**
 * External パリティグループのREST Client<br/>
 *
 */
public class ExternalParityGroupClient extends ObjectClientBase<ExternalParityGroup> {

	/**
	 * Binds the base client to the "external-parity-groups" resource and the ExternalParityGroup
	 * model type.
	 */
	public ExternalParityGroupClient() {
		super("external-parity-groups", ExternalParityGroup.class);
	}
}
