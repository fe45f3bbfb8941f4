/*
 * Declares the UX resource group adapter, which takes every behaviour from the SX resource group
 * adapter unchanged and only adds the IRmiInterfaceResourceGroupAdapter type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceResourceGroupAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.RmiSxResourceGroupAdapter;

import java.rmi.Remote;

public class RmiUxResourceGroupAdapter extends RmiSxResourceGroupAdapter implements IRmiInterfaceResourceGroupAdapter {

    /**
     * The environment, constants and remote object go straight to the superclass constructor;
     * nothing is checked here.
     */
    public RmiUxResourceGroupAdapter(RmiApiEnv env, RmiConstants rmiConstants, Remote rmiObj) {
        super(env, rmiConstants, rmiObj);
    }
}
