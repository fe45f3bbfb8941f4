/*
 * REST client for host WWN entries typed as HbaWwn; it adds no behaviour to ObjectClientBase.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler.object;

import com.elbelio.hscs.focus.rip.rest.client.handler.base.ObjectClientBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;

/**
 * Host WWN情報のREST Client<br/>
 *
 */
public class HostWwnClient extends ObjectClientBase<HbaWwn> {

	/**
	 * Binds the base to the "host-wwns" resource and HbaWwn model.
	 */
	public HostWwnClient() {
		super("host-wwns", HbaWwn.class);
	}
}
