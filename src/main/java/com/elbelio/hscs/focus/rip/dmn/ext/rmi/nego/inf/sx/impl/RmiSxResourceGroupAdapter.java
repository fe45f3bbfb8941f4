/*
 * Binds the IRmiSxResourceGroupAdapter interface to the resource group operations inherited
 * unchanged from RmiExResourceGroupAdapter, adding no methods or state of its own.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.impl;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.impl.RmiExResourceGroupAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.IRmiSxResourceGroupAdapter;

import java.rmi.Remote;

/**
 * SX以降のRmiサーバに対して実行されるリソースグループ関連機能を操作するクラス.
 *
 *
 */
public class RmiSxResourceGroupAdapter extends RmiExResourceGroupAdapter implements IRmiSxResourceGroupAdapter {
    /**
     * Forwards the environment, constants and remote object to the superclass constructor without
     * checking or storing anything itself.
     */
    public RmiSxResourceGroupAdapter(RmiApiEnv env, RmiConstants rmiConstants, Remote rmiObj) {
        super(env, rmiConstants, rmiObj);
    }
}
