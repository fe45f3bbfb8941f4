/*
 * Sends universal replicator RMI interface calls to the adapter given in the constructor, choosing
 * the adapter method by the meta constant. Only getHurPairsInfo is routed: rmiData is cast to the
 * pair-parameter object, and the adapter's result is returned unchanged. Every other constant ends
 * in the exception from Assert.unsupported, including Factory entries such as RJiHURgetPairsInfo.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.caller;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.RmiInterfaceUniversalReplicatorMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceUniversalReplicatorAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import sanproject.common.Robj_interface_RJiInputHurPairParam;

public class RmiInterfaceUniversalReplicatorCaller implements IRmiInterfaceCaller {
    
    private IRmiInterfaceUniversalReplicatorAdapter universalReplicatorAdapter;
    
    public RmiInterfaceUniversalReplicatorCaller(IRmiInterfaceUniversalReplicatorAdapter universalReplicatorAdapter) {
        this.universalReplicatorAdapter = universalReplicatorAdapter;
    }
    
    @Override
    public Object call(IRmiInterfaceMeta interfaceMeta, Object rmiData) throws RmiInvocationException {        
        
        // Any other IRmiInterfaceMeta implementation fails this cast with a ClassCastException.
        RmiInterfaceUniversalReplicatorMeta universalReplicatorMeta = (RmiInterfaceUniversalReplicatorMeta)interfaceMeta;
        switch (universalReplicatorMeta) {
            case getHurPairsInfo:
                Robj_interface_RJiInputHurPairParam pairParam =  (Robj_interface_RJiInputHurPairParam)rmiData;
                return universalReplicatorAdapter.getHurPairsInfo(pairParam);
            default:
                throw Assert.unsupported();
        }
    }
}
