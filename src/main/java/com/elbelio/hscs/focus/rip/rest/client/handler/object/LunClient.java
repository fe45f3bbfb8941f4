/*
 * REST client for LU objects typed as Lun, inheriting everything from ObjectClientBase.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler.object;

import com.elbelio.hscs.focus.rip.rest.client.handler.base.ObjectClientBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;

/**
 * LU情報のREST Client<br/>
 *
 */
public class LunClient extends ObjectClientBase<Lun> {

	/**
	 * Binds the base to the "luns" resource and Lun model.
	 */
	public LunClient() {
		super("luns", Lun.class);
	}
}
