/*
 * REST client for private remote copy groups, inheriting request handling from ObjectClientBase
 * and redeclaring only setBody.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler.object;

import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyModelBase;
import com.elbelio.hscs.focus.rip.rest.client.handler.base.ObjectClientBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.PrivateRemoteCopyGroup;

/**
 * Private Remote Copy Group REST Client<br/>
 *
 */
public class PrivateRemoteCopyGroupClient extends ObjectClientBase<PrivateRemoteCopyGroup> {

	/**
	 * Binds the base to the "private-remote-mirror-copygroups" resource and PrivateRemoteCopyGroup
	 * model.
	 */
	public PrivateRemoteCopyGroupClient() {
		super("private-remote-mirror-copygroups", PrivateRemoteCopyGroup.class);
	}
	
	/**
	 * Keeps the base signature; any BodyModelBase subtype is accepted, not only
	 * PrivateRemoteCopyGroup.
	 */
	@Override
	public <T extends BodyModelBase> void setBody(T model) throws RestException {
		// Delegates unchanged, so base checks and any RestException apply as-is.
		super.setBody(model);
	}
}
