/*
 * Wraps the secondary side of a pair: a nested RmiPsVolumeLdev under "Ldev", registered in typeMap
 * by the constructor, and an int under "WriteHistory".
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiSecondaryVolume extends RmiKeyValueCommon {
	private static final String KEY_LDEV = "Ldev";
	private static final String KEY_WRITE_HISTORY = "WriteHistory";

	public RmiSecondaryVolume() {
		super();
		typeMap.put(KEY_LDEV, RmiPsVolumeLdev.class);

	}

	public RmiPsVolumeLdev getLdev() {
		return (RmiPsVolumeLdev) data.get(KEY_LDEV);
	}

	public void setLdev(RmiPsVolumeLdev ldev) {
		data.put(KEY_LDEV, ldev);
	}
	
	/**
	 * The stored Integer is unboxed, so a null value throws NullPointerException.
	 */
	public int getWriteHistory() {
		return (Integer) data.get(KEY_WRITE_HISTORY);
	}

	public void setWriteHistory(int writeHistory) {
		data.put(KEY_WRITE_HISTORY, writeHistory);
	}

}
