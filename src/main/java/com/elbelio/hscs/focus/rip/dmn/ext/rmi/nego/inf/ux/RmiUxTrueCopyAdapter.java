/*
 * Declares the UX true copy adapter, which takes every behaviour from RmiSxTrueCopyAdapter
 * unchanged and only adds the IRmiInterfaceTrueCopyAdapter type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceTrueCopyAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.RmiSxTrueCopyAdapter;

import java.rmi.Remote;

public class RmiUxTrueCopyAdapter extends RmiSxTrueCopyAdapter implements IRmiInterfaceTrueCopyAdapter {

    /**
     * All three arguments go straight to the superclass constructor without any checks.
     */
    public RmiUxTrueCopyAdapter(RmiApiEnv env, RmiConstants rmiConstants, Remote rmiObj) {
        super(env, rmiConstants, rmiObj);
    }
}
