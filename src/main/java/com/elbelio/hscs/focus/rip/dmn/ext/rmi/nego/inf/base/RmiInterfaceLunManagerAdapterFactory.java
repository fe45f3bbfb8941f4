/*
 * Picks the LUN-manager adapter for a storage series, using the same grouping as the license-key
 * factory. HM850, HM800 and HM900 get the ux implementation, R800 and R900 the sx one, and HM700
 * and R700 the ex one. Any other series throws Assert.unsupported() instead of returning null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceLunManagerAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.impl.RmiExLunManagerAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.impl.RmiSxLunManagerAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux.impl.RmiUxLunManagerAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.rmi.Remote;

class RmiInterfaceLunManagerAdapterFactory {
	public static IRmiInterfaceLunManagerAdapter createInstance(StorageSeries series, RmiApiEnv env,
			RmiConstants rmiConstants, Remote rmiObj) {

		IRmiInterfaceLunManagerAdapter lunManagerAdapter = null;
		switch (series) {
		case HM850:
		case HM800:
		case HM900:
			lunManagerAdapter = (IRmiInterfaceLunManagerAdapter) new RmiUxLunManagerAdapter(env, rmiConstants, rmiObj);
			break;
		case R800:
		case R900:
			lunManagerAdapter = (IRmiInterfaceLunManagerAdapter) new RmiSxLunManagerAdapter(env, rmiConstants, rmiObj);
			break;
		case HM700:
		case R700:
			lunManagerAdapter = (IRmiInterfaceLunManagerAdapter) new RmiExLunManagerAdapter(env, rmiConstants, rmiObj);
			break;
		// A null series never reaches this branch, because switching on a null enum throws
		// NullPointerException first.
		default:
			throw Assert.unsupported();
		}

		return lunManagerAdapter;
	}
}
