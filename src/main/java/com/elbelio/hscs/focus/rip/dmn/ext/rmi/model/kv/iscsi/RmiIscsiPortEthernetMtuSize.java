/*
 * Wraps a single int under Mtu; getMtu unboxes it and throws NullPointerException if setMtu was
 * never called.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiIscsiPortEthernetMtuSize extends RmiKeyValueCommon {
	private static final String KEY_MTU = "Mtu";
	
	public int getMtu() {
		return (Integer)data.get(KEY_MTU);
	}
	
	public void setMtu(int mtu) {
		data.put(KEY_MTU, mtu);
	}
	
}
