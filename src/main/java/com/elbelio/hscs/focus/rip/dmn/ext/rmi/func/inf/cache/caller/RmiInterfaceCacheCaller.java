/*
 * Runs a cache-related remote call by mapping a RmiInterfaceCacheMeta constant onto the matching
 * no-argument method of the injected cache adapter. The adapter's raw result is returned
 * unchanged.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.cache.caller;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.cache.RmiInterfaceCacheMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceCacheAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

public class RmiInterfaceCacheCaller implements IRmiInterfaceCaller {

    private IRmiInterfaceCacheAdapter cacheAdapter;

    public RmiInterfaceCacheCaller(IRmiInterfaceCacheAdapter cacheAdapter) {
        this.cacheAdapter = cacheAdapter;
    }

    @Override
    public Object call(IRmiInterfaceMeta interfaceMeta, Object rmiData) throws RmiInvocationException {
        // The cast throws ClassCastException for meta objects of any other enum, and rmiData is
        // never read.
        RmiInterfaceCacheMeta interfaceCacheMeta = (RmiInterfaceCacheMeta) interfaceMeta;
        switch (interfaceCacheMeta) {
        case getCacheInfo:
            return this.cacheAdapter.getCacheInfo();
        case getAllDCRInfo:
            return this.cacheAdapter.getAllDCRInfo();
        case GetPRMClass:
            return this.cacheAdapter.getPRMClass();
        // PRMsetSendClass and RJiPRMgetProgress land here, so factory-sequence calls cannot be
        // made through this caller.
        default:
            throw Assert.unsupported();
        }
    }
}
