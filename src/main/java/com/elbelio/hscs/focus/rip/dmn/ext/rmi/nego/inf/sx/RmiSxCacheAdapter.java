package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceCacheAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.RmiExCacheAdapter;

import java.rmi.Remote;

/**
 * (Sx RMI version) Cache RMI/Adapter layer.
 */
public class RmiSxCacheAdapter extends RmiExCacheAdapter implements
    IRmiInterfaceCacheAdapter
{
    /**
     * Creates RmiSxCacheAdapter.
     *
     * @param rmiApiEnv
     *            RmiApiEnv instance.
     * @param rmiConsts
     *            RmiConstants instance.
     * @param rmi
     *            RMI object for remotely execution.
     */
    public RmiSxCacheAdapter(RmiApiEnv rmiApiEnv, RmiConstants rmiConsts, Remote rmi)
    {
        // No overrides here, so every cache call behaves exactly as in RmiExCacheAdapter; add
        // Sx-only differences as overrides in this class.
        super(rmiApiEnv, rmiConsts, rmi);
    }
}
