/*
 * REST client for LDEV objects; all request logic is inherited from ObjectClientBase.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler.object;

import com.elbelio.hscs.focus.rip.rest.client.handler.base.ObjectClientBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;

/**
 * LDEV情報のREST Client
 *
 */
public class LdevClient extends ObjectClientBase<Ldev> {
	
	/**
	 * Binds the base client to the "ldevs" resource and Ldev model.
	 */
	public LdevClient() {
		super("ldevs", Ldev.class);
	}
}
