/*
 * Holds an int array identifier under "Id" and a list of RmiRootLdevsTiPairs under "TiPairs", and
 * the constructor registers that element class in genericsTypeMap.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

public class RmiRootLdevs extends RmiKeyValueCommon {
	private static final String KEY_TIPAIRS = "TiPairs";
	private static final String KEY_ID = "Id";

	public RmiRootLdevs() {
		super();
		genericsTypeMap.put(KEY_TIPAIRS, RmiRootLdevsTiPairs.class);
	}

	/**
	 * The List cast is unchecked, so a wrong element type fails only when an item is used as
	 * RmiRootLdevsTiPairs.
	 */
	public List<RmiRootLdevsTiPairs> getTiPairs() {
		return (List<RmiRootLdevsTiPairs>) data.get(KEY_TIPAIRS);
	}

	public void setTiPairs(List<RmiRootLdevsTiPairs> rootLdevTiPairs) {
		data.put(KEY_TIPAIRS, rootLdevTiPairs);
	}

	public int[] getKeyId() {
		return (int[]) data.get(KEY_ID);
	}

	public void setKeyId(int[] keyId) {
		data.put(KEY_ID, keyId);
	}
}
