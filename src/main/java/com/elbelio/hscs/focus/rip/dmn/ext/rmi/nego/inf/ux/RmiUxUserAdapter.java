/*
 * Declares the UX user adapter, which takes every behaviour from RmiSxUserAdapter unchanged and
 * only adds the IRmiInterfaceUserAdapter type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceUserAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.RmiSxUserAdapter;

import java.rmi.Remote;

public class RmiUxUserAdapter extends RmiSxUserAdapter implements IRmiInterfaceUserAdapter {
    /**
     * All three arguments go straight to the superclass constructor with no checks.
     */
    public RmiUxUserAdapter(RmiApiEnv env, RmiConstants rmiConstants, Remote rmiObj) {
        super(env, rmiConstants, rmiObj);
    }
}
