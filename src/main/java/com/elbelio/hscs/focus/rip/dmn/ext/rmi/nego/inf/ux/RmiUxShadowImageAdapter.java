/*
 * Declares the UX shadow image adapter, which takes every behaviour from RmiSxShadowImageAdapter
 * unchanged and only adds the IRmiInterfaceShadowImageAdapter type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceShadowImageAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.RmiSxShadowImageAdapter;

import java.rmi.Remote;

public class RmiUxShadowImageAdapter extends RmiSxShadowImageAdapter implements IRmiInterfaceShadowImageAdapter {

    /**
     * All three arguments pass directly to the superclass constructor with no checks or stored
     * state.
     */
    public RmiUxShadowImageAdapter(RmiApiEnv env, RmiConstants rmiConstants, Remote rmiObj) {
        super(env, rmiConstants, rmiObj);
    }
}
