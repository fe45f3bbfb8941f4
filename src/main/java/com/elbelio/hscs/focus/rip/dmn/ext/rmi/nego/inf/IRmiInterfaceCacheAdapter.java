/*
 * Declares three remote cache queries, each able to fail with RmiInvocationException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;

import sanproject.common.Robj_interface_DCRgetAllDCRInfo;
import sanproject.common.Robj_interface_RJiCacheInfo;
import sanproject.common.Robj_interface_RJiPRMClass;

public interface IRmiInterfaceCacheAdapter {
    Robj_interface_RJiCacheInfo getCacheInfo() throws RmiInvocationException;
    /**
     * Only this cache query returns an array; getCacheInfo and getPRMClass each return one object.
     */
    Robj_interface_DCRgetAllDCRInfo[] getAllDCRInfo() throws RmiInvocationException;
    Robj_interface_RJiPRMClass getPRMClass() throws RmiInvocationException;
}
