/*
 * Declares one remote pool query, failing with RmiInvocationException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;

import sanproject.common.Robj_interface_POOLIndex;
import sanproject.common.Robj_interface_POOLgetPbTSMMonitorOperationInfo;

public interface IRmiInterfacePoolAdapter {
    /**
     * Takes an array of pool indexes and returns an array of monitor operation info objects.
     */
    Robj_interface_POOLgetPbTSMMonitorOperationInfo[] getPbTSMMonitorOperationInfo(Robj_interface_POOLIndex[] poolIndexes) throws RmiInvocationException;
}
