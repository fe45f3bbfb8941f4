/*
 * Dispatches pool-management RMI calls. call casts the supplied metadata to the
 * RmiInterfacePoolMeta enum. For GetPbTSMMonitorOperationInfo it forwards the data, cast to a
 * Robj_interface_POOLIndex array, to the adapter supplied at construction. Any other constant
 * fails through Assert.unsupported.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.caller;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.RmiInterfacePoolMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfacePoolAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import sanproject.common.Robj_interface_POOLIndex;

/**
 * Pool管理機能のRmiCallerクラス。
 */
public class RmiInterfacePoolCaller implements IRmiInterfaceCaller {

    private IRmiInterfacePoolAdapter poolAdapter;

    public RmiInterfacePoolCaller(IRmiInterfacePoolAdapter poolAdapter) {
        this.poolAdapter = poolAdapter;
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceCaller#call(com.elbelio.hscs.focus.rip.dmn.ext
     * .rmi.base.IRmiInterfaceMeta, java.lang.Object)
     */
    @Override
    public Object call(IRmiInterfaceMeta interfaceMeta, Object rmiData) throws RmiInvocationException {
        // This cast throws ClassCastException when metadata of another type is passed, so only
        // pool metadata may be routed to this caller.
        RmiInterfacePoolMeta interfacePoolMeta = (RmiInterfacePoolMeta) interfaceMeta;
        switch (interfacePoolMeta) {
        case GetPbTSMMonitorOperationInfo:
            // The return value is whatever the adapter produces; no conversion happens here.
            return poolAdapter.getPbTSMMonitorOperationInfo((Robj_interface_POOLIndex[]) rmiData);
        default:
            throw Assert.unsupported();
        }
    }
}
