/*
 * Holds an int "Id" and a long "UsedCapacity", with no nested types registered.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiPool extends RmiKeyValueCommon {
	private static final String KEY_ID = "Id";
	private static final String KEY_USED_CAPACITY = "UsedCapacity";

	public RmiPool() {
		super();
	}

	public int getId() {
		return (Integer) data.get(KEY_ID);
	}

	public void setId(int id) {
		data.put(KEY_ID, id);
	}

	/**
	 * setUsedCapacity autoboxes to Long, which matches this cast, and a null value throws
	 * NullPointerException on unboxing.
	 */
	public long getUsedCapacity() {
		return (Long) data.get(KEY_USED_CAPACITY);
	}

	public void setUsedCapacity(long usedCapacity) {
		data.put(KEY_USED_CAPACITY, usedCapacity);
	}
}
