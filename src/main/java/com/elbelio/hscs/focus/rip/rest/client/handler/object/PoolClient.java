/*
 * REST client for pools; every request method is inherited from ObjectClientBase.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler.object;

import com.elbelio.hscs.focus.rip.rest.client.handler.base.ObjectClientBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;

/**
 * プールのREST Client<br/>
 *
 */
public class PoolClient extends ObjectClientBase<Pool> {

	/**
	 * Binds the base client to the "pools" resource and Pool model.
	 */
	public PoolClient() {
		super("pools", Pool.class);
	}
}
