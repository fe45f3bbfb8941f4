/*
 * Storage information REST client built on LocalStorageClientBase rather than ObjectClientBase,
 * adding nothing of its own.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler.object;

import com.elbelio.hscs.focus.rip.rest.client.handler.base.LocalStorageClientBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;

/**
 * 　ストレージ情報APIのREST Client<br/>
 *
 */
public class LocalStorageClient extends LocalStorageClientBase<LocalStorageDevice> {

	/**
	 * Binds the base to the "storages" resource and LocalStorageDevice model.
	 */
	public LocalStorageClient() {
		super("storages", LocalStorageDevice.class);
	} 
}
