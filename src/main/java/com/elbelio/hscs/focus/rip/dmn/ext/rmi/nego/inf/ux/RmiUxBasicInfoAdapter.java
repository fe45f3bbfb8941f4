/*
 * Declares the UX basic information adapter, which takes every behaviour from
 * RmiSxBasicInfoAdapter unchanged and only adds the IRmiInterfaceBasicInfoAdapter type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.RmiSxBasicInfoAdapter;

import java.rmi.Remote;

public class RmiUxBasicInfoAdapter extends RmiSxBasicInfoAdapter implements IRmiInterfaceBasicInfoAdapter {

    /**
     * All three arguments go straight to the superclass constructor; no checks happen here.
     */
    public RmiUxBasicInfoAdapter(RmiApiEnv env, RmiConstants rmiConstants, Remote rmiObj) {
        super(env, rmiConstants, rmiObj);
    }
}
