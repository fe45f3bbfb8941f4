/*
 * Declares the remote ShadowImage calls, both able to fail with RmiInvocationException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;

import sanproject.common.Robj_interface_RJiSIPairParm;
import sanproject.common.Robj_interface_RJiSIgetPairStatus;

public interface IRmiInterfaceShadowImageAdapter {
    Robj_interface_RJiSIgetPairStatus getSIPairVolInf(Robj_interface_RJiSIPairParm pairParam) throws RmiInvocationException;
    /**
     * Takes a single boolean flag and reports its outcome as an int.
     */
    int useMonitor(boolean monitor) throws RmiInvocationException;
}
