/*
 * Wraps one RmiInterfaceAllPoolInfo in an RmiSupportVersionModel subclass. getAllPoolInfo returns
 * null until setAllPoolInfo is called.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiSupportVersionModel;

public class RmiInterfaceGetAllPoolInfo extends
		RmiSupportVersionModel {

	private RmiInterfaceAllPoolInfo allPoolInfo = null;

	public RmiInterfaceAllPoolInfo getAllPoolInfo() {
		return allPoolInfo;
	}
	public void setAllPoolInfo(RmiInterfaceAllPoolInfo allPoolInfo) {
		this.allPoolInfo = allPoolInfo;
	}
}
