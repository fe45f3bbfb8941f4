/*
 * Holds one pool id as a short, defaulting to 0, read and written through getSPoolId and
 * setSPoolId.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfacePOOLIndex extends RmiDataModel {
    
	private short sPoolId;

	public short getSPoolId() {
		return sPoolId;
	}
	public void setSPoolId(short poolId) {
		sPoolId = poolId;
	}

    
}
