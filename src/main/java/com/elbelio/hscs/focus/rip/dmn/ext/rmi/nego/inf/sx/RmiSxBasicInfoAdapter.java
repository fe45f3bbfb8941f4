package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.RmiExBasicInfoAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.rmi.Remote;

import sanproject.common.Robj_interface_RJiPGIndex;
import sanproject.common.Robj_interface_RJiPGInfoDetail2;

/**
 * (Sx RMI version) Basic information object management RMI/Adapter layer.
 */
public class RmiSxBasicInfoAdapter extends RmiExBasicInfoAdapter implements
    IRmiInterfaceBasicInfoAdapter
{
    /**
     * Creates RmiSxBasicInfoAdapter.
     *
     * @param rmiApiEnv
     *            RmiApiEnv instance.
     * @param rmiConsts
     *            RmiConstants instance.
     * @param rmi
     *            RMI object for remotely execution.
     */
    public RmiSxBasicInfoAdapter(RmiApiEnv rmiApiEnv, RmiConstants rmiConsts, Remote rmi)
    {
        // Constructor arguments pass straight to RmiExBasicInfoAdapter, so the Sx version shares
        // the Ex setup and differs only where methods are overridden below.
        super(rmiApiEnv, rmiConsts,rmi);
    }

    /**
     * Overrides the inherited Ex behaviour so the Sx version never makes the remote call; callers
     * must check support before asking for detail info, as any argument, including null or empty,
     * throws.
     */
    @Override
    public Robj_interface_RJiPGInfoDetail2[] getPGInfoDetail2(
        Robj_interface_RJiPGIndex[] pgIndexArray)
        throws RmiInvocationException
    {
        // {PGInfoDetail2} is not supported in this version.
        throw Assert.unsupported();
    }
}
