/*
 * Picks the license-key adapter for a storage series: HM850, HM800 and HM900 use ux, R800 and R900
 * use sx, and HM700 and R700 use ex. Any other series throws Assert.unsupported(). Only the
 * environment, the constants and the general remote handle are passed, with no control handle.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceLicenseKeyAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.RmiExLicenseKeyAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.RmiSxLicenseKeyAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux.RmiUxLicenseKeyAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.rmi.Remote;

class RmiInterfaceLicenseKeyAdapterFactory {
	public static IRmiInterfaceLicenseKeyAdapter createInstance(StorageSeries series, RmiApiEnv env,
			RmiConstants rmiConstants, Remote rmiObj) {
		IRmiInterfaceLicenseKeyAdapter licenseAdapter = null;
		switch (series) {
		case HM850:
		case HM800:
		case HM900:
			licenseAdapter = (IRmiInterfaceLicenseKeyAdapter) new RmiUxLicenseKeyAdapter(env, rmiConstants, rmiObj);
			break;
		case R800:
		// R900 sits with sx here, unlike the control factory, which builds the ux adapter for it.
		case R900:
			licenseAdapter = (IRmiInterfaceLicenseKeyAdapter) new RmiSxLicenseKeyAdapter(env, rmiConstants, rmiObj);
			break;
		case HM700:
		case R700:
			licenseAdapter = (IRmiInterfaceLicenseKeyAdapter) new RmiExLicenseKeyAdapter(env, rmiConstants, rmiObj);
			break;
		default:
			throw Assert.unsupported();
		}
		return licenseAdapter;
	}
}
