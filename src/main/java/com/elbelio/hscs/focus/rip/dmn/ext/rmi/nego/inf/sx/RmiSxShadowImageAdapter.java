package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceShadowImageAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.RmiExShadowImageAdapter;

import java.rmi.Remote;

/**
 * (Sx RMI version) ShadowImage management RMI/Adapter layer.
 */
public class RmiSxShadowImageAdapter extends RmiExShadowImageAdapter implements
    IRmiInterfaceShadowImageAdapter
{
    /**
     * Creates RmiSxShadowImageAdapter.
     *
     * @param rmiApiEnv
     *            RmiApiEnv instance.
     * @param rmiConsts
     *            RmiConstants instance.
     * @param rmi
     *            RMI object for remotely execution.
     */
    public RmiSxShadowImageAdapter(RmiApiEnv rmiApiEnv, RmiConstants rmiConsts, Remote rmi)
    {
        // Inherits ShadowImage operations from RmiExShadowImageAdapter unchanged; only the
        // constructor is defined here.
        super(rmiApiEnv, rmiConsts, rmi);
    }
}
