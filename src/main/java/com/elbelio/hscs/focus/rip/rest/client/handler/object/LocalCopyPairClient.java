/*
 * REST client for local copy pairs typed as LocalPair, inheriting all requests from
 * ObjectClientBase.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler.object;

import com.elbelio.hscs.focus.rip.rest.client.handler.base.ObjectClientBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;

/**
 * ローカルコピーペアのREST Client<br/>
 *
 */
public class LocalCopyPairClient extends ObjectClientBase<LocalPair> {

	/**
	 * The resource name is "local-clone-copypairs", not the class name.
	 */
	public LocalCopyPairClient() {
		super("local-clone-copypairs", LocalPair.class);
	}
}
