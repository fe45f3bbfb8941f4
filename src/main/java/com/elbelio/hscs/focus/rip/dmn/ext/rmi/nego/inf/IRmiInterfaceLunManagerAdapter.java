/*
 * Declares one remote call that returns the full WWN list array, failing with
 * RmiInvocationException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;

import sanproject.common.Robj_interface_LUNSgetWWNList;

public interface IRmiInterfaceLunManagerAdapter {
    Robj_interface_LUNSgetWWNList[] getAllWWNList() throws RmiInvocationException;
}
