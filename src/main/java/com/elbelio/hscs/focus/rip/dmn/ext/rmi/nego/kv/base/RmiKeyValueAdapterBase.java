/*
 * Keeps the SanRemote that key-value adapters call in the protected supervisorServer field, set
 * once at construction. The environment and constants go to the RMI adapter base.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.base;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base.RmiAdapterBase;
import com.elbelio.sanproject.rmi.SanRemote;

public abstract class RmiKeyValueAdapterBase extends RmiAdapterBase {

    protected SanRemote supervisorServer;

    public RmiKeyValueAdapterBase(RmiApiEnv env, RmiConstants rmiConstants, SanRemote sanRemote) {
        super(env, rmiConstants);
        this.supervisorServer = sanRemote;
    }

}
