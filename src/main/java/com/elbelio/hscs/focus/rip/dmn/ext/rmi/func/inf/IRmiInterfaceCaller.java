/*
 * Single entry point for invoking one RMI interface API, given its metadata and a prepared input
 * object.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;

public interface IRmiInterfaceCaller {
	public Object call(IRmiInterfaceMeta apiClassId, Object inputIFObj)
			throws RmiInvocationException;
}
