/*
 * Chooses the resource group adapter class for a storage series using the same grouping as the
 * other factories: the HM800, HM850 and HM900 series map to Ux, R800 and R900 map to Sx, and HM700
 * and R700 map to Ex. Any series outside these groups throws instead of returning null. The chosen
 * adapter receives the remote object unchanged.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceResourceGroupAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.RmiExResourceGroupAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.RmiSxResourceGroupAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux.RmiUxResourceGroupAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.rmi.Remote;

/**
 * リソースグループに関する RMI アダプタのファクトリクラスです。
 * 現在サポートしているモデルによって生成する instance を切り替えます。
 * 
 */
class RmiInterfaceResourceGroupAdapterFactory {
	
	/**
	 * Adapter の instance を生成します。
	 * @param series
	 * @param env
	 * @param rmiConstants
	 * @param rmiObj
	 * @return
	 */
	public static IRmiInterfaceResourceGroupAdapter createInstance(final StorageSeries series, final RmiApiEnv env, final RmiConstants rmiConstants, final Remote rmiObj) {
		IRmiInterfaceResourceGroupAdapter resourceAdapter = null;
		
		// A null series throws NullPointerException when the enum switch runs.
		switch (series) {
		case HM850:
		case HM800:
		case HM900:
			// HM850, HM800 and HM900 fall through to this one Ux adapter.
			resourceAdapter = new RmiUxResourceGroupAdapter(env, rmiConstants, rmiObj);
			break;
		case R800:
		case R900:
			// R800、R900 は同じ Adapter を使用する。
			resourceAdapter = new RmiSxResourceGroupAdapter(env, rmiConstants, rmiObj);
			break;
		case HM700:
		case R700:
			// HM700、R700 は同じ Adapter を使用する。
			resourceAdapter = new RmiExResourceGroupAdapter(env, rmiConstants, rmiObj);
			break;
		// Reached by any series not listed above, so adding a series to the enum without adding a
		// case here makes adapter setup fail.
		default:
			// 想定外
			throw Assert.unsupported();
		}
		return resourceAdapter;
	}

}
