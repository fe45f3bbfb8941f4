/*
 * REST client for host iSCSI entries typed as HbaIscsi; it adds no behaviour to ObjectClientBase.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler.object;

import com.elbelio.hscs.focus.rip.rest.client.handler.base.ObjectClientBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;

/**
 * iSCSI情報のREST Client<br/>
 *
 */
public class HostIscsiClient extends ObjectClientBase<HbaIscsi> {

	/**
	 * Binds the base to the "host-iscsis" resource and HbaIscsi model.
	 */
	public HostIscsiClient() {
		super("host-iscsis", HbaIscsi.class);
	}
}
