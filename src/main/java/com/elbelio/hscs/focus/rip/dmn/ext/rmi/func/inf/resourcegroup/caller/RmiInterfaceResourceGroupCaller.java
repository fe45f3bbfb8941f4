/*
 * Dispatch point for resource-group interface calls: call casts the given meta to
 * RmiInterfaceResourceGroupMeta and switches on it.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.caller;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.RmiInterfaceResourceGroupMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceResourceGroupAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

public class RmiInterfaceResourceGroupCaller implements IRmiInterfaceCaller {
	
	public RmiInterfaceResourceGroupCaller(
			IRmiInterfaceResourceGroupAdapter resourceGroupInfoAdapter) {
	}
	
	@Override
	public Object call(IRmiInterfaceMeta interfaceMeta, Object rmiData) throws RmiInvocationException {
		RmiInterfaceResourceGroupMeta interfaceResourceGroupMeta =
				(RmiInterfaceResourceGroupMeta)interfaceMeta;
		// The switch has only a default branch, so every resource-group meta ends by throwing what
		// Assert.unsupported() returns; a meta of any other type fails earlier with
		// ClassCastException at the cast.
		switch (interfaceResourceGroupMeta) {
		default:
			throw Assert.unsupported();
		
		}
	}
}
