/*
 * Declares the UX cache adapter, which takes every behaviour from RmiSxCacheAdapter unchanged and
 * only adds the IRmiInterfaceCacheAdapter type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceCacheAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.RmiSxCacheAdapter;

import java.rmi.Remote;

public class RmiUxCacheAdapter extends RmiSxCacheAdapter implements IRmiInterfaceCacheAdapter {

    /**
     * All three arguments go straight to the superclass constructor without checks.
     */
    public RmiUxCacheAdapter(RmiApiEnv env, RmiConstants rmiConstants, Remote rmiObj) {
        super(env, rmiConstants, rmiObj);
    }
}
