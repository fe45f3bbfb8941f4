/*
 * Adds no members and lets the Sx resource group adapter supply every behaviour, so the Ux
 * interface is met through inheritance. Construction forwards the environment, constants and
 * remote object untouched.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux.impl;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.impl.RmiSxResourceGroupAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux.IRmiUxResourceGroupAdapter;

import java.rmi.Remote;

public class RmiUxResourceGroupAdapter extends RmiSxResourceGroupAdapter implements IRmiUxResourceGroupAdapter {

    public RmiUxResourceGroupAdapter(RmiApiEnv env, RmiConstants rmiConstants, Remote rmiObj) {
        super(env, rmiConstants, rmiObj);
    }

}
