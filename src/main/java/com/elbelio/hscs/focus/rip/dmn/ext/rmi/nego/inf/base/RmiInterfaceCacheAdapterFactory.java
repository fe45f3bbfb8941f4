/*
 * Picks the cache adapter class for a storage series, using the same grouping as
 * RmiInterfaceBasicInfoAdapterFactory. That means Sx for R800 and R900, Ux for HM800, HM850 and
 * HM900, and Ex for R700 and HM700.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceCacheAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.RmiExCacheAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.RmiSxCacheAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux.RmiUxCacheAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.rmi.Remote;

/**
 * {@link RmiInterfaceCacheAdapter}用のファクトリを定義します。
 *
 */
class RmiInterfaceCacheAdapterFactory {
	
	
	public static IRmiInterfaceCacheAdapter createInstance(StorageSeries series, RmiApiEnv env, RmiConstants consts, Remote rmiObj) {
		
		IRmiInterfaceCacheAdapter adapter = null;
		
		// A null series makes this switch throw NullPointerException.
		switch (series) {
		
		case R800:
		case R900:
			adapter = new RmiSxCacheAdapter(env, consts, rmiObj);
			break;
			
		case HM850:
		case HM900:
		case HM800:
			adapter = new RmiUxCacheAdapter(env, consts, rmiObj);
			break;
			
		case R700:
		case HM700:
			adapter = new RmiExCacheAdapter(env, consts, rmiObj);
			break;
			
		// Unlisted series throw the exception from Assert.unsupported(). The case lists here match
		// RmiInterfaceBasicInfoAdapterFactory, so a new series needs a case in both factories.
		default:
			throw Assert.unsupported();
		}
		
		return adapter;
	}

}
