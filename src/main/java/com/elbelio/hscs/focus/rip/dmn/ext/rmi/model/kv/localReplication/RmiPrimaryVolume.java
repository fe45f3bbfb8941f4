/*
 * Wraps a single RmiPsVolumeLdev under "Ldev" and registers that class in typeMap;
 * RmiRootLdevsTiPairs holds it as its primary volume.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiPrimaryVolume extends RmiKeyValueCommon {
	private static final String KEY_LDEV = "Ldev";

	public RmiPrimaryVolume() {
		super();
		typeMap.put(KEY_LDEV, RmiPsVolumeLdev.class);
	}

	public RmiPsVolumeLdev getLdev() {
		return (RmiPsVolumeLdev) data.get(KEY_LDEV);
	}

	public void setLdev(RmiPsVolumeLdev ldev) {
		data.put(KEY_LDEV, ldev);
	}

}
