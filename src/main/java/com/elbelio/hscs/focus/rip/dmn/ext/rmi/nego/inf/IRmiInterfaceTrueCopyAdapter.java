/*
 * Declares one remote pair query, failing with RmiInvocationException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;

import sanproject.common.Robj_interface_RJiLDEVIndex;
import sanproject.common.Robj_interface_RJiRMCPgetPair;

public interface IRmiInterfaceTrueCopyAdapter {
    /**
     * Takes an int type together with LDEV indexes of the type getLDEVIndex returns.
     */
    Robj_interface_RJiRMCPgetPair getRmcpPair(int type, Robj_interface_RJiLDEVIndex[] ldevIndexes) throws RmiInvocationException;
}
