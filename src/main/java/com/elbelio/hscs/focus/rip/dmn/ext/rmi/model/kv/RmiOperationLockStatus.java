/*
 * Holds the list of RmiResourcelockStatus entries under "ResourcelockStatuses" in the inherited
 * data map; the constructor records RmiResourcelockStatus as that key's element class in
 * genericsTypeMap. The accessors have singular names but read and write the whole list.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

public class RmiOperationLockStatus extends RmiKeyValueCommon {
	private static final String KEY_RESOURCELOCK_STATUSES = "ResourcelockStatuses";

	public RmiOperationLockStatus() {
		genericsTypeMap.put(KEY_RESOURCELOCK_STATUSES, RmiResourcelockStatus.class);
	}

	public List<RmiResourcelockStatus> getResourcelockStatus() {
		return (List<RmiResourcelockStatus>) data.get(KEY_RESOURCELOCK_STATUSES);
	}

	public void setResourcelockStatus(List<RmiResourcelockStatus> statuses) {
		data.put(KEY_RESOURCELOCK_STATUSES, statuses);
	}
}
