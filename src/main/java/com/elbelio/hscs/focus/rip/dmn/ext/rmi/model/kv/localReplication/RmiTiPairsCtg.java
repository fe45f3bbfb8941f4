/*
 * Holds a single int under "Id"; with no explicit constructor it gets the default one, which calls
 * super() and registers no nested types.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiTiPairsCtg extends RmiKeyValueCommon {
	private static final String KEY_ID = "Id";

	public int getKeyId() {
		return  (Integer) data.get(KEY_ID);
	}

	public void setKeyId(int keyId) {
		data.put(KEY_ID, keyId);
	}
}
