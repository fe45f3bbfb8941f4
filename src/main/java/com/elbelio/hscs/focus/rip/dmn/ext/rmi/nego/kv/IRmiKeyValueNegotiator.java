/*
 * Extends the negotiator contract with the supervisor role, initialization state and the key-value
 * framework adapter.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base.IRmiNegotiator;

public interface IRmiKeyValueNegotiator extends IRmiNegotiator {

    boolean isForSupervisor();

    boolean hasInitialized();

    IRmiKeyValueFrameworkAdapter getFrameworkAdapter();

}
