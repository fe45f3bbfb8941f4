package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceResourceGroupAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.RmiExResourceGroupAdapter;

import java.rmi.Remote;

/**
 * (Sx RMI version) ResourceGroup RMI/Adapter layer.
 */
public class RmiSxResourceGroupAdapter extends RmiExResourceGroupAdapter implements
    IRmiInterfaceResourceGroupAdapter
{
    /**
     * Creates RmiSxResourceGroupAdapter.
     *
     * @param rmiApiEnv
     *            RmiApiEnv instance.
     * @param rmiConsts
     *            RmiConstants instance.
     * @param rmi
     *            RMI object for remotely execution.
     */
    public RmiSxResourceGroupAdapter(RmiApiEnv rmiApiEnv, RmiConstants rmiConsts, Remote rmi)
    {
        // Inherits every resource group call from RmiExResourceGroupAdapter; the constructor
        // forwards its arguments unchanged.
        super(rmiApiEnv, rmiConsts, rmi);
    }
}
