/*
 * Pool-independent adapter with no operations of its own; it only stores the environment,
 * constants and remote object in the base class.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceResourceGroupAdapter;

import java.rmi.Remote;

/**
 * 連携/外部向けRMI I/F のリソースグループに関連する操作を担当するアダプタです。<br>
 *
 */
public class RmiInterfaceResourceGroupAdapter extends RmiInterfaceAdapterBase implements IRmiInterfaceResourceGroupAdapter {

	/**
	 *  @see RmiInterfaceAdapterBase
	 */
	public RmiInterfaceResourceGroupAdapter(final RmiApiEnv env, final RmiConstants rmiConstants, final Remote rmiObj) {
		// The base class holds all three values, for subclasses to use.
		super(env, rmiConstants, rmiObj);
	}

}
