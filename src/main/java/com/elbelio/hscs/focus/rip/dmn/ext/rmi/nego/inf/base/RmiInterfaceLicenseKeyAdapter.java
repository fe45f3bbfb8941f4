/*
 * Gives access to license-key status by casting the inherited remote handle to RmiObj_06_01_01 and
 * returning the array from its getKeyLicenseStatus. Remote and SAN exceptions are translated into
 * RmiInvocationException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceLicenseKeyAdapter;

import java.rmi.Remote;
import java.rmi.RemoteException;

import sanproject.common.Robj_interface_PPKgetKeyLicenseStatus;
import sanproject.serverux.data.RmiObj_06_01_01;
import sanproject.serverux.data.SANRmiException;

public class RmiInterfaceLicenseKeyAdapter extends RmiInterfaceAdapterBase implements IRmiInterfaceLicenseKeyAdapter {
	public RmiInterfaceLicenseKeyAdapter(RmiApiEnv env, RmiConstants rmiConstants, Remote rmiObj) {
		super(env, rmiConstants, rmiObj);
	}

	@Override
	public Robj_interface_PPKgetKeyLicenseStatus[] getKeyLicenseStatus() throws RmiInvocationException {
		try {
			// The array cast checks the array's runtime component type, not each element. The
			// remote side must return an array created as Robj_interface_PPKgetKeyLicenseStatus[]
			// or a subtype; otherwise an untranslated ClassCastException escapes.
			return (Robj_interface_PPKgetKeyLicenseStatus[]) ((RmiObj_06_01_01) rmiObj).getKeyLicenseStatus();
		} catch (RemoteException | SANRmiException ex) {
			throw RmiUtils.translateToRmiInvocationException(ex);
		}
	}
}
