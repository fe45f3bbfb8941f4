package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceTrueCopyAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.RmiExTrueCopyAdapter;

import java.rmi.Remote;

/**
 * (Sx RMI version) TrueCopy management RMI/Adapter layer.
 */
public class RmiSxTrueCopyAdapter extends RmiExTrueCopyAdapter implements
    IRmiInterfaceTrueCopyAdapter
{
    /**
     * Creates RmiSxTrueCopyAdapter.
     *
     * @param rmiApiEnv
     *            RmiApiEnv instance.
     * @param rmiConsts
     *            RmiConstants instance.
     * @param rmi
     *            RMI object for remotely execution.
     */
    public RmiSxTrueCopyAdapter(RmiApiEnv rmiApiEnv, RmiConstants rmiConsts, Remote rmi)
    {
        // Inherits TrueCopy operations from RmiExTrueCopyAdapter unchanged; only the constructor
        // is defined here.
        super(rmiApiEnv, rmiConsts, rmi);
    }
}
