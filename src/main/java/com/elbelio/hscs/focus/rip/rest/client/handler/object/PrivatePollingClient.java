/*
 * REST client for polling information, typed with the RestPolling model, inheriting all requests
 * from ObjectClientBase.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler.object;

import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestPolling;
import com.elbelio.hscs.focus.rip.rest.client.handler.base.ObjectClientBase;

/**
 * Polling情報APIのREST Client<br/>
 *
 */
public class PrivatePollingClient extends ObjectClientBase<RestPolling> {

	/**
	 * Binds the base to the "private-polling" resource and RestPolling model.
	 */
	public PrivatePollingClient() {
		super("private-polling", RestPolling.class);
	}
}
