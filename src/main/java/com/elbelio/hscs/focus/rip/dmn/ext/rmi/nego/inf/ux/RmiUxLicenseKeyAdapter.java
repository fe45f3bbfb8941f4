/*
 * Declares the UX license key adapter, which takes every behaviour from RmiSxLicenseKeyAdapter
 * unchanged and only adds the IRmiInterfaceLicenseKeyAdapter type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceLicenseKeyAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.RmiSxLicenseKeyAdapter;

import java.rmi.Remote;

public class RmiUxLicenseKeyAdapter extends RmiSxLicenseKeyAdapter implements IRmiInterfaceLicenseKeyAdapter {

    /**
     * The environment, constants and remote object pass straight to the superclass constructor
     * with no checks.
     */
    public RmiUxLicenseKeyAdapter(RmiApiEnv env, RmiConstants rmiConstants, Remote rmiObj) {
        super(env, rmiConstants, rmiObj);
    }
}
