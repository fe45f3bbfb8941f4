/*
 * REST client for virtual storages; every request method is inherited from ObjectClientBase
 * unchanged.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler.object;

import com.elbelio.hscs.focus.rip.rest.client.handler.base.ObjectClientBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.VirtualStorage;

/**
 * Virtual Storage REST Client<br/>
 *
 */
public class VirtualStorageClient extends ObjectClientBase<VirtualStorage> {

	/**
	 * Binds the base client to the "virtual-storages" resource and VirtualStorage model.
	 */
	public VirtualStorageClient() {
		super("virtual-storages", VirtualStorage.class);
	}
}
