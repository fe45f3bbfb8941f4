/*
 * Exposes the full WWN list by calling getAllWWNList on the inherited remote handle, cast to
 * RmiObj_06_01_00. Remote and SAN exceptions are translated into RmiInvocationException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceLunManagerAdapter;

import java.rmi.Remote;
import java.rmi.RemoteException;

import sanproject.common.Robj_interface_LUNSgetWWNList;
import sanproject.serverux.data.RmiObj_06_01_00;
import sanproject.serverux.data.SANRmiException;

public class RmiInterfaceLunManagerAdapter extends RmiInterfaceAdapterBase implements IRmiInterfaceLunManagerAdapter {
	public RmiInterfaceLunManagerAdapter(RmiApiEnv env, RmiConstants rmiConstants, Remote rmiObj) {
		super(env, rmiConstants, rmiObj);
	}

	@Override
	public Robj_interface_LUNSgetWWNList[] getAllWWNList() throws RmiInvocationException {
		try {
			// The array cast succeeds only if the returned array's runtime component type is
			// Robj_interface_LUNSgetWWNList or a subtype. Otherwise a ClassCastException escapes
			// untranslated.
			return (Robj_interface_LUNSgetWWNList[]) ((RmiObj_06_01_00) rmiObj).getAllWWNList();
		} catch (RemoteException | SANRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}
}
