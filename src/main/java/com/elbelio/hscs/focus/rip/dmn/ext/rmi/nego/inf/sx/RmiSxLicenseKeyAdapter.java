package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceLicenseKeyAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.RmiExLicenseKeyAdapter;

import java.rmi.Remote;

/**
 * (Sx RMI version) License key RMI/Adapter layer.
 */
public class RmiSxLicenseKeyAdapter extends RmiExLicenseKeyAdapter implements
    IRmiInterfaceLicenseKeyAdapter
{
    /**
     * Creates RmiSxLicenseKeyAdapter.
     *
     * @param rmiApiEnv
     *            RmiApiEnv instance.
     * @param rmiConsts
     *            RmiConstants instance.
     * @param rmi
     *            RMI object for remotely execution.
     */
    public RmiSxLicenseKeyAdapter(RmiApiEnv rmiApiEnv, RmiConstants rmiConsts, Remote rmi)
    {
        // License key handling is inherited unchanged from RmiExLicenseKeyAdapter; the constructor
        // only forwards its arguments.
        super(rmiApiEnv, rmiConsts, rmi);
    }
}
