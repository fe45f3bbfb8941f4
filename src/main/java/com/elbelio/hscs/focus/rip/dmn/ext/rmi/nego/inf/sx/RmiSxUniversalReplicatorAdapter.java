package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceUniversalReplicatorAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.RmiExUniversalReplicatorAdapter;

import java.rmi.Remote;

/**
 * (Sx RMI version) UniversalReplicator management RMI/Adapter layer.
 */
public class RmiSxUniversalReplicatorAdapter extends RmiExUniversalReplicatorAdapter implements
    IRmiInterfaceUniversalReplicatorAdapter
{
    /**
     * Creates RmiSxUniversalReplicatorAdapter.
     *
     * @param rmiApiEnv
     *            RmiApiEnv instance.
     * @param rmiConsts
     *            RmiConstants instance.
     * @param rmi
     *            RMI object for remotely execution.
     */
    public RmiSxUniversalReplicatorAdapter(RmiApiEnv rmiApiEnv, RmiConstants rmiConsts, Remote rmi)
    {
        // Inherits UniversalReplicator operations from RmiExUniversalReplicatorAdapter unchanged;
        // the constructor forwards its arguments as given.
        super(rmiApiEnv, rmiConsts, rmi);
    }
}
