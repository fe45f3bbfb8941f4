/*
 * Holds the Remote object that each RMI interface adapter subclass casts and calls. It first hands
 * the environment and constants to RmiAdapterBase.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base.RmiAdapterBase;

import java.rmi.Remote;

/**
 * RMI-IFへのアクセスに関する共通のアダプター機能を定義します。
 *
 */

public abstract class RmiInterfaceAdapterBase extends RmiAdapterBase {
    
    /**
     * Remoteオブジェクト
     * 
     */
    protected Remote rmiObj;

    public RmiInterfaceAdapterBase(RmiApiEnv env, RmiConstants rmiConsts,
                                   Remote   rmiObj) {
        super(env, rmiConsts);
        // The Remote is stored as given. A null here fails only later, when a subclass casts it
        // and calls it.
        this.rmiObj = rmiObj;
    }
    
}
