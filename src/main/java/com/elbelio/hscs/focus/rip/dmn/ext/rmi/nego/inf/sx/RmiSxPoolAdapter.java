package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfacePoolAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base.RmiInterfacePoolAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.rmi.Remote;

import sanproject.common.Robj_interface_POOLIndex;
import sanproject.common.Robj_interface_POOLgetPbTSMMonitorOperationInfo;

/**
 * (Sx RMI version) Pool RMI/Adapter layer.
 */
public class RmiSxPoolAdapter extends RmiInterfacePoolAdapter implements IRmiInterfacePoolAdapter
{
    /**
     * Creates RmiSxPoolAdapter.
     *
     * @param rmiApiEnv
     *            RmiApiEnv instance.
     * @param rmiConsts
     *            RmiConstants instance.
     * @param rmi
     *            RMI object for remotely execution.
     */
    public RmiSxPoolAdapter(
        RmiApiEnv rmiApiEnv,
        RmiConstants rmiConsts,
        Remote rmi)
    {
        // Extends the base pool adapter rather than an Ex one, so Sx pools get only base behaviour
        // plus the override below.
        super(rmiApiEnv, rmiConsts, rmi);
    }

    /**
     * Always throws without contacting the storage, whatever poolIndexArray holds; callers must
     * avoid this request on the Sx version.
     */
    @Override
    public Robj_interface_POOLgetPbTSMMonitorOperationInfo[]
    getPbTSMMonitorOperationInfo(Robj_interface_POOLIndex[] poolIndexArray)
        throws RmiInvocationException
    {
        // {PbTSMMonitorOperationInfo} is not supported in this version.
        throw Assert.unsupported();
    }
}
