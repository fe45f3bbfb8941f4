/*
 * Binds the IRmiSxLunManagerAdapter interface to the operations inherited unchanged from
 * RmiExLunManagerAdapter, adding no methods or state of its own.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.impl;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.impl.RmiExLunManagerAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.IRmiSxLunManagerAdapter;

import java.rmi.Remote;

/**
 * SX以降のRmiサーバに対して実行されるLun関連機能を操作するクラス.
 *
 *
 */
public class RmiSxLunManagerAdapter extends RmiExLunManagerAdapter implements IRmiSxLunManagerAdapter {
    /**
     * Hands the environment, constants and remote object straight to the superclass constructor;
     * nothing is checked or kept here.
     */
    public RmiSxLunManagerAdapter(RmiApiEnv env, RmiConstants rmiConstants, Remote rmiObj) {
        super(env, rmiConstants, rmiObj);
    }
}
