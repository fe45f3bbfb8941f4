/*
 * Bundles a pair request parameter object with the pair status result it relates to. Unlike most
 * of the neighbouring models, it extends RmiSupportVersionModel.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiSupportVersionModel;

public class RmiInterfaceRJiSIPair extends RmiSupportVersionModel {

    /**
     * Both parts start as null and are set independently.
     */
    private RmiInterfaceRJiSIPairParm siPairParm;
    private RmiInterfaceRJiSIgetPairStatus siPairStatus;

	public RmiInterfaceRJiSIPairParm getSiPairParm() {
		return siPairParm;
	}

	public void setSiPairParm(RmiInterfaceRJiSIPairParm siPairParm) {
		this.siPairParm = siPairParm;
	}

	public RmiInterfaceRJiSIgetPairStatus getSiPairStatus() {
		return siPairStatus;
	}

	public void setSiPairStatus(RmiInterfaceRJiSIgetPairStatus siPairStatus) {
		this.siPairStatus = siPairStatus;
	}

}
