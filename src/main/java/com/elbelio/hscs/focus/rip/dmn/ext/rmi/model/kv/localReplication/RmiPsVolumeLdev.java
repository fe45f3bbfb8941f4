/*
 * Holds the volume identifier as an int array under "Id"; RmiPrimaryVolume and RmiSecondaryVolume
 * both nest it under their "Ldev" key.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiPsVolumeLdev extends RmiKeyValueCommon {
	private static final String KEY_ID = "Id";

	public RmiPsVolumeLdev() {
		super();
	}

	public int[] getKeyId() {
		return (int[]) data.get(KEY_ID);
	}

	public void setKeyId(int[] keyId) {
		data.put(KEY_ID, keyId);
	}

}
