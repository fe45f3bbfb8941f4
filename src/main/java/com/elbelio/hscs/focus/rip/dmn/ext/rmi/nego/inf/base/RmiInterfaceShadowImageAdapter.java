/*
 * Passes Shadow Image requests straight to the remote object, treated as an RmiObj_06_01_00: pair
 * volume information for a given pair parameter, and switching monitoring on or off. Results are
 * returned as is. Both RemoteException and SANRmiException are converted to
 * RmiInvocationException, so callers deal with a single exception type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceShadowImageAdapter;

import java.rmi.Remote;
import java.rmi.RemoteException;

import sanproject.common.Robj_interface_RJiSIPairParm;
import sanproject.common.Robj_interface_RJiSIgetPairStatus;
import sanproject.serverux.data.RmiObj_06_01_00;
import sanproject.serverux.data.SANRmiException;

/**
 * 連携/外部向けRMI I/F のShadow Imageに関連する操作を担当するアダプタです。<br>
 * 
 */
public class RmiInterfaceShadowImageAdapter extends RmiInterfaceAdapterBase implements IRmiInterfaceShadowImageAdapter {
	
	/**
	 * @param env
	 * @param rmiConstants
	 * @param rmiObj
	 */
	public RmiInterfaceShadowImageAdapter(final RmiApiEnv env, final RmiConstants rmiConstants, final Remote rmiObj) {
		super(env, rmiConstants, rmiObj);
	}
	
	/**
	 * Throws ClassCastException if rmiObj does not implement RmiObj_06_01_00.
	 */
	@Override
	public Robj_interface_RJiSIgetPairStatus getSIPairVolInf(final Robj_interface_RJiSIPairParm robjSIPairParm) throws RmiInvocationException {
		// The pair parameter is forwarded unchanged, without any check on this side.
		try {
			// 戻り値をそのまま返す。
			return ((RmiObj_06_01_00)rmiObj).getSIPairVolInf(robjSIPairParm);
		} catch (RemoteException | SANRmiException ex) {
			// rmi系例外をラップして返す。
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}
	
	/**
	 * The boolean is sent as the requested monitor state.
	 */
	@Override
	public int useMonitor(final boolean monitorStatus) throws RmiInvocationException {
		// The int status code from the server is returned without interpretation.
		try {
			// 戻り値をそのまま返す。
			return ((RmiObj_06_01_00)rmiObj).useMonitor(monitorStatus);
		} catch (RemoteException | SANRmiException ex) {
			// rmi系例外をラップして返す。
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}
	
}
