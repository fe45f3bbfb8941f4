/*
 * REST client for REST sessions; all requests are inherited from ObjectClientBase.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler.object;

import com.elbelio.hscs.focus.rip.rest.client.handler.base.ObjectClientBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.Session;

/**
 * REST セッションのREST Client<br/>
 *
 */
public class SessionClient extends ObjectClientBase<Session> {

	/**
	 * Binds the base client to the "sessions" resource and Session model.
	 */
	public SessionClient() {
		super("sessions", Session.class);
	}
}
