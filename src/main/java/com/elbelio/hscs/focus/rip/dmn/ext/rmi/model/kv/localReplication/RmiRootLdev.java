/*
 * Pairs an int array identifier under "Id" with a nested RmiRootLdevInfo under "RootLdevInfo". The
 * constructor registers RmiRootLdevInfo in typeMap for the nested key, and the array key gets no
 * entry.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiRootLdev extends RmiKeyValueCommon {
	private static final String KEY_ID = "Id";
	private static final String KEY_ROOT_LDEV_INFO = "RootLdevInfo";

	public RmiRootLdev() {
		super();
		typeMap.put(KEY_ROOT_LDEV_INFO, RmiRootLdevInfo.class);
	}

	public int[] getId() {
		return (int[]) data.get(KEY_ID);
	}

	public void setId(int[] id) {
		data.put(KEY_ID, id);
	}

	public RmiRootLdevInfo getRootLdevInfo() {
		return (RmiRootLdevInfo) data.get(KEY_ROOT_LDEV_INFO);
	}

	public void setRootLdevInfo(RmiRootLdevInfo rootLdevInfo) {
		data.put(KEY_ROOT_LDEV_INFO, rootLdevInfo);
	}

}
