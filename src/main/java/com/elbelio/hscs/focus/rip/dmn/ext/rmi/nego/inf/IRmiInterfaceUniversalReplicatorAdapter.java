/*
 * Declares one remote call that maps a single pair parameter object to a single pairs info result,
 * failing with RmiInvocationException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;

import sanproject.common.Robj_interface_RJiHURgetPairsInfo;
import sanproject.common.Robj_interface_RJiInputHurPairParam;

public interface IRmiInterfaceUniversalReplicatorAdapter {
    Robj_interface_RJiHURgetPairsInfo getHurPairsInfo(Robj_interface_RJiInputHurPairParam pairParam) throws RmiInvocationException;
}
