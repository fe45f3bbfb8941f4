/*
 * Declares one remote call returning an array of key license status objects, failing with
 * RmiInvocationException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;

import sanproject.common.Robj_interface_PPKgetKeyLicenseStatus;

public interface IRmiInterfaceLicenseKeyAdapter {
    public Robj_interface_PPKgetKeyLicenseStatus[] getKeyLicenseStatus() throws RmiInvocationException;
}
