package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceUserAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.RmiExUserAdapter;

import java.rmi.Remote;

/**
 * (Sx RMI version) User management RMI/Adapter layer.
 */
public class RmiSxUserAdapter extends RmiExUserAdapter implements IRmiInterfaceUserAdapter
{
    /**
     * Creates RmiSxUserAdapter.
     *
     * @param rmiApiEnv
     *            RmiApiEnv instance.
     * @param rmiConsts
     *            RmiConstants instance.
     * @param rmi
     *            RMI object for remotely execution.
     */
    public RmiSxUserAdapter(
        RmiApiEnv rmiApiEnv,
        RmiConstants rmiConsts,
        Remote rmi)
    {
        // User management calls behave exactly as in RmiExUserAdapter; this constructor only
        // forwards its arguments.
        super(rmiApiEnv, rmiConsts, rmi);
    }
}
