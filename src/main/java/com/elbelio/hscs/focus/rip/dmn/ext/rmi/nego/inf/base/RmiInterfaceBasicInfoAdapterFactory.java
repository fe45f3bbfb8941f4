/*
 * Chooses the basic-information adapter class for a storage series and builds it from the given
 * environment, constants and Remote object. R800 and R900 get the Sx adapter, HM800, HM850 and
 * HM900 get the Ux adapter, and R700 and HM700 get the Ex adapter.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.RmiExBasicInfoAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.RmiSxBasicInfoAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux.RmiUxBasicInfoAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.rmi.Remote;

/**
 * {@link RmiInterfaceBasicInfoAdapter}用のファクトリを定義します。
 *
 */
class RmiInterfaceBasicInfoAdapterFactory {
	
	public static IRmiInterfaceBasicInfoAdapter createInstance(StorageSeries series, RmiApiEnv env, RmiConstants consts, Remote rmiObj) {
		
		IRmiInterfaceBasicInfoAdapter adapter = null;
		
		// Switching on a null series throws NullPointerException before any case is tried.
		switch (series) {
		
		case R800:
		case R900:
			adapter = new RmiSxBasicInfoAdapter(env, consts, rmiObj);
			break;
			
		case HM850:
		case HM900:
		case HM800:
			adapter = new RmiUxBasicInfoAdapter(env, consts, rmiObj);
			break;
			
		case R700:
		case HM700:
			adapter = new RmiExBasicInfoAdapter(env, consts, rmiObj);
			break;
			
		// Any series not listed above ends here with the exception from Assert.unsupported(). A
		// new StorageSeries value therefore needs its own case before adapters can be created for
		// it.
		default:
			throw Assert.unsupported();
		}
		
		return adapter;
	}
}
