/*
 * Interface-style connection: reuses the shared connection built from the environment and account,
 * reports the Interface pattern, and hands out the interface negotiator used by RmiExecuter's
 * interface overloads.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceNegotiator;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;

class RmiInterfaceConnection extends SharedRmiConnection implements IRmiInterfaceConnection {

    public RmiInterfaceConnection(RmiApiEnv env, AccountInfo accountInfo) {
        super(env, accountInfo);
    }

    /** {@inheritDoc}. */
    @Override
    protected RmiApiPattern getRmiPattern() {
        return RmiApiPattern.Interface;
    }

    /** {@inheritDoc}. */
    @Override
    public IRmiInterfaceNegotiator getInterfaceNegotiator() {
        // Delegates to the negotiator held in the inherited rmiNegotiator field.
        return this.rmiNegotiator.getInterfaceNegotiator();
    }

}
