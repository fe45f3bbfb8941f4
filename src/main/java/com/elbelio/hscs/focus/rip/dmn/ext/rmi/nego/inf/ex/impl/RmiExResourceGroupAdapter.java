package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.impl;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base.RmiInterfaceResourceGroupAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.IRmiExResourceGroupAdapter;

import java.rmi.Remote;

/**
 * (Extended RMI version) ResourceGroup RMI/Adapter layer.
 */
public class RmiExResourceGroupAdapter extends RmiInterfaceResourceGroupAdapter implements
    IRmiExResourceGroupAdapter
{
    /**
     * Creates RmiExResourceGroupAdapter.
     *
     * @param rmiApiEnv
     *            RmiApiEnv instance.
     * @param rmiConsts
     *            RmiConstants instance.
     * @param rmi
     *            RMI object for remotely execution.
     */
    public RmiExResourceGroupAdapter(RmiApiEnv rmiApiEnv, RmiConstants rmiConsts, Remote rmi)
    {
        // All behaviour comes from RmiInterfaceResourceGroupAdapter; this subclass exists so the
        // Sx adapter can extend an Ex type that also implements IRmiExResourceGroupAdapter.
        super(rmiApiEnv, rmiConsts, rmi);
    }
}
