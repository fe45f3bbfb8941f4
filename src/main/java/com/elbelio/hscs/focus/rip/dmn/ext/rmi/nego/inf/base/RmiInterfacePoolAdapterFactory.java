/*
 * Picks the pool adapter class for a storage series: the HM800, HM850 and HM900 series get the Ux
 * variant, R800 and R900 get the Sx variant, and HM700 and R700 get the Ex variant. Every variant
 * receives the same environment, constants and remote object. Any other series makes
 * createInstance throw, so callers never receive null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfacePoolAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ex.RmiExPoolAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.sx.RmiSxPoolAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.ux.RmiUxPoolAdapter;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.rmi.Remote;

/**
 * プールに関する RMI アダプタのファクトリクラスです。<br>
 * 現在サポートしているモデルによって生成する instance を切り替えます。
 * 
 */
class RmiInterfacePoolAdapterFactory {

	/**
	 * Adapter の instance を生成します。
	 * @param series
	 * @param env
	 * @param rmiConstants
	 * @param rmiObj
	 * @return
	 */
	public static IRmiInterfacePoolAdapter createInstance(final StorageSeries series, final RmiApiEnv env, final RmiConstants rmiConstants, final Remote rmiObj) {
		IRmiInterfacePoolAdapter poolAdapter = null;
		
		// Switching on a null series throws NullPointerException before any case is tested.
		switch (series) {
		case HM850:
		case HM800:
		case HM900:
			// The three HM800-family series share one adapter.
			poolAdapter = new RmiUxPoolAdapter(env, rmiConstants, rmiObj);
			break;
		case R800:
		case R900:
			// R800、R900 は同じ Adapter を使用する。
			poolAdapter = new RmiSxPoolAdapter(env, rmiConstants, rmiObj);
			break;
		case HM700:
		case R700:
			// HM700、R700 は同じ Adapter を使用する。
			poolAdapter = new RmiExPoolAdapter(env, rmiConstants, rmiObj);
			break;
		// A newly added series must get a case here, or adapter setup for it fails.
		default:
			// 想定外
			throw Assert.unsupported();
		}
		return poolAdapter;
	}

}
