package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.impl;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base.RmiInterfaceLunManagerAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.IRmiExLunManagerAdapter;

import java.rmi.Remote;

/**
 * (Extended RMI version) LUN manager RMI/Adapter layer.
 */
public class RmiExLunManagerAdapter extends RmiInterfaceLunManagerAdapter implements
    IRmiExLunManagerAdapter
{
    /**
     * Creates RmiExLunManagerAdapter.
     *
     * @param rmiApiEnv
     *            RmiApiEnv instance.
     * @param rmiConsts
     *            RmiConstants instance.
     * @param rmi
     *            RMI object for remotely execution.
     */
    public RmiExLunManagerAdapter(RmiApiEnv rmiApiEnv, RmiConstants rmiConsts, Remote rmi)
    {
        // All behaviour comes from RmiInterfaceLunManagerAdapter; this class only adds the
        // IRmiExLunManagerAdapter type so Ex and Sx callers can hold it by that interface.
        super(rmiApiEnv, rmiConsts, rmi);
    }
}
