/*
 * Maps an RMI API function type to a new interface caller, built around the matching adapter
 * fetched from the given negotiator. Ten function types get a caller. UserManagement has its own
 * branch, and the remaining types reach the default branch.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.caller.RmiInterfaceBasicCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.cache.caller.RmiInterfaceCacheCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.caller.RmiInterfaceControlCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.licensekey.caller.RmiInterfaceLicenseKeyCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.lunmanager.caller.RmiInterfaceLunManagerCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.pool.caller.RmiInterfacePoolCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.caller.RmiInterfaceResourceGroupCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.shadowimage.caller.RmiInterfaceShadowImageCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.truecopy.caller.RmiInterfaceTrueCopyCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.caller.RmiInterfaceUniversalReplicatorCaller;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceNegotiator;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

public class RmiInterfaceCallerFactory {

	public static IRmiInterfaceCaller createInstance(
			IRmiInterfaceNegotiator interfaceNegotiator,
			RmiApiFunctionType functionType){
		IRmiInterfaceCaller caller = null;
		// Each branch fetches its adapter at creation time. For example, TrueCopy yields a
		// RmiInterfaceTrueCopyCaller built with interfaceNegotiator.getTrueCopyAdapter().
		switch (functionType) {
		
		case Control:
			caller = new RmiInterfaceControlCaller(interfaceNegotiator.getControlAdapter());
			break;
			
		case BasicInfo:
			caller = new RmiInterfaceBasicCaller(interfaceNegotiator.getBasicInfoAdapter());
			break;
			
		case LicenseKey:
			caller = new RmiInterfaceLicenseKeyCaller(interfaceNegotiator.getLicenseKeyAdapter());
			break;

		case Cache:
			caller = new RmiInterfaceCacheCaller(interfaceNegotiator.getCacheAdapter());
			break;

		case LUNManager:
			caller = new RmiInterfaceLunManagerCaller(interfaceNegotiator.getLunManagerAdapter());
			break;

		case Pool:
			caller = new RmiInterfacePoolCaller(interfaceNegotiator.getPoolAdapter());
			break;

		case ShadowImage:
			caller = new RmiInterfaceShadowImageCaller(interfaceNegotiator.getShadowImageAdapter());
			break;

		case TrueCopy:
			caller = new RmiInterfaceTrueCopyCaller(interfaceNegotiator.getTrueCopyAdapter());
			break;

		case UniversalReplicator:
			caller = new RmiInterfaceUniversalReplicatorCaller(interfaceNegotiator.getUniversalReplicatorAdapter());
			break;

		case ResourceGroup:
			caller = new RmiInterfaceResourceGroupCaller(interfaceNegotiator.getResourceGroupAdapter());
			break;
			
		// UserManagement is routed to Assert.unsupported() in its own branch instead of the
		// default.
		case UserManagement:
			//TODO:	未実装
			Assert.unsupported();
			break;
		// Framework, ExternalStorage, iSCSI, Snapshot, HighAvailability, VVOL, LocalReplication
		// and SNMP land here and throw what Assert.unsupported() returns.
		default:
			throw Assert.unsupported();
		}
		// A new caller is created per call, and nothing is cached.
		return caller;
	}
}
