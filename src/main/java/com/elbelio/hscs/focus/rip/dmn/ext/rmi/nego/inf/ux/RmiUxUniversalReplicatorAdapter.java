/*
 * Declares the UX universal replicator adapter, which takes every behaviour from
 * RmiSxUniversalReplicatorAdapter unchanged and only adds the
 * IRmiInterfaceUniversalReplicatorAdapter type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceUniversalReplicatorAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.RmiSxUniversalReplicatorAdapter;

import java.rmi.Remote;

public class RmiUxUniversalReplicatorAdapter extends RmiSxUniversalReplicatorAdapter implements IRmiInterfaceUniversalReplicatorAdapter {

    /**
     * The environment, constants and remote object pass directly to the superclass constructor;
     * nothing is validated or stored here.
     */
    public RmiUxUniversalReplicatorAdapter(RmiApiEnv env, RmiConstants rmiConstants, Remote rmiObj) {
        super(env, rmiConstants, rmiObj);
    }
}
