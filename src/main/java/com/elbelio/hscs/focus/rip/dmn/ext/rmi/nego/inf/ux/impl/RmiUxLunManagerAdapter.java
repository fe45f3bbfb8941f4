/*
 * Gives the Ux LUN manager interface an implementation by inheriting everything from the Sx LUN
 * manager adapter. The constructor passes the environment, constants and remote object to the
 * superclass unchanged and adds nothing.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux.impl;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.impl.RmiSxLunManagerAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux.IRmiUxLunManagerAdapter;

import java.rmi.Remote;

public class RmiUxLunManagerAdapter extends RmiSxLunManagerAdapter implements IRmiUxLunManagerAdapter {

    public RmiUxLunManagerAdapter(RmiApiEnv env, RmiConstants rmiConstants, Remote rmiObj) {
        super(env, rmiConstants, rmiObj);
    }

}
