/*
 * Carries out pool requests by calling the remote object directly, treating it as an
 * RmiObj_06_01_00. The index array goes through unchanged and the returned info array comes back
 * as is. RemoteException and SANRmiException are both converted to RmiInvocationException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfacePoolAdapter;

import java.rmi.Remote;
import java.rmi.RemoteException;

import sanproject.common.Robj_interface_POOLIndex;
import sanproject.common.Robj_interface_POOLgetPbTSMMonitorOperationInfo;
import sanproject.serverux.data.RmiObj_06_01_00;
import sanproject.serverux.data.SANRmiException;

/**
 * 連携/外部向けRMI I/F のプールに関連する操作を担当するアダプタです。<br>
 *
 */
public class RmiInterfacePoolAdapter extends RmiInterfaceAdapterBase implements IRmiInterfacePoolAdapter {
    
	/**
	 *  @see RmiInterfaceAdapterBase
	 */
	public RmiInterfacePoolAdapter(final RmiApiEnv env, final RmiConstants rmiConstants, final Remote rmiObj) {
		super(env, rmiConstants, rmiObj);
	}

	/* (non-Javadoc)
	 * @see RmiObj_06_01_00#getPbTSMMonitorOperationInfo(Robj_interface_POOLIndex[])
	 */
	@Override
	public Robj_interface_POOLgetPbTSMMonitorOperationInfo[] getPbTSMMonitorOperationInfo(Robj_interface_POOLIndex[] poolIndexArray) throws RmiInvocationException {
		try {
			// Throws ClassCastException if rmiObj does not implement RmiObj_06_01_00.
			return ((RmiObj_06_01_00) rmiObj).getPbTSMMonitorOperationInfo(poolIndexArray);
		} catch (RemoteException  | SANRmiException ex) {
			// Callers only ever see RmiInvocationException, never the raw RMI exception types.
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}
	
}
