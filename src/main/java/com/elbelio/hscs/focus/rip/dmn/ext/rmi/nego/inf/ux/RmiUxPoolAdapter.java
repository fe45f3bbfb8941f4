/*
 * Declares the UX pool adapter, which takes every behaviour from RmiSxPoolAdapter unchanged and
 * only adds the IRmiInterfacePoolAdapter type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfacePoolAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.RmiSxPoolAdapter;

import java.rmi.Remote;

public class RmiUxPoolAdapter extends RmiSxPoolAdapter implements IRmiInterfacePoolAdapter {
    /**
     * All three arguments go directly to the superclass constructor without checks.
     */
    public RmiUxPoolAdapter(RmiApiEnv env, RmiConstants rmiConstants, Remote rmiObj) {
        super(env, rmiConstants, rmiObj);
    }
}
