/*
 * Chooses the control adapter implementation for a storage series and builds it with the given
 * environment, constants and both remote handles. R900, HM850, HM800 and HM900 get the ux adapter,
 * R800 gets the sx adapter, and HM700 and R700 get the ex adapter. R900 maps to ux here, whereas
 * the license-key and LUN-manager factories map it to sx.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceControlAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.RmiExControlAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.RmiSxControlAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux.RmiUxControlAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.rmi.Remote;

import sanproject.serverux.data.RmiControlObj;

class RmiInterfaceControlAdapterFactory {
	public static IRmiInterfaceControlAdapter createInstance(StorageSeries series, RmiApiEnv env,
			RmiConstants rmiConstants, RmiControlObj rmiCtrlObj, Remote rmiObj) {
		IRmiInterfaceControlAdapter controlAdapter = null;
		switch (series) {
		case R900:
		case HM850:
		case HM800:
		case HM900:
			controlAdapter = (IRmiInterfaceControlAdapter) new RmiUxControlAdapter(env, rmiConstants, rmiCtrlObj,
					rmiObj);
			break;

		case R800:
			controlAdapter = (IRmiInterfaceControlAdapter) new RmiSxControlAdapter(env, rmiConstants, rmiCtrlObj,
					rmiObj);
			break;

		case HM700:
		case R700:
			controlAdapter = (IRmiInterfaceControlAdapter) new RmiExControlAdapter(env, rmiConstants, rmiCtrlObj,
					rmiObj);
			break;

		// Any series without a case above ends here, so a newly added series fails until it is
		// given a branch.
		default:
			throw Assert.unsupported();
		}
		return controlAdapter;
	}
}
