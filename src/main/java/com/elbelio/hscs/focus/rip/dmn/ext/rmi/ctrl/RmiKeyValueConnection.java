/*
 * Key-value flavour of RmiConnection. It reports the KeyValue pattern to the base class and hands
 * out the key-value negotiator from the connection's current rmiNegotiator, so it is only usable
 * once that negotiator is set.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.IRmiKeyValueNegotiator;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;

class RmiKeyValueConnection extends RmiConnection implements IRmiKeyValueConnection {
	
	public RmiKeyValueConnection(RmiApiEnv env, AccountInfo accountInfo) {
		super(env, accountInfo);
	}

	@Override
	protected RmiApiPattern getRmiPattern() {
		return RmiApiPattern.KeyValue;		
	}
	
	@Override
	public IRmiKeyValueNegotiator getKeyValueNegotiator() {
		return rmiNegotiator.getKeyValueNegotiator();
	}
}
