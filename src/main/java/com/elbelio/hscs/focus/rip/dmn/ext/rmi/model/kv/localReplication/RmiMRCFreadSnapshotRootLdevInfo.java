/*
 * Holds a list of RmiRootLdev entries under "RootLdevs" and registers that element class in
 * genericsTypeMap; those entries nest an RmiRootLdevInfo, which in turn nests an RmiPool.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

public class RmiMRCFreadSnapshotRootLdevInfo extends RmiKeyValueCommon {

	private static final String KEY_ROOT_LDEVS = "RootLdevs";

	public RmiMRCFreadSnapshotRootLdevInfo() {
		super();
		genericsTypeMap.put(KEY_ROOT_LDEVS, RmiRootLdev.class);
	}

	public List<RmiRootLdev> getRootLdevs() {
		return (List<RmiRootLdev>) data.get(KEY_ROOT_LDEVS);
	}

	public void setRootLdevs(List<RmiRootLdev> rootLdevs) {
		data.put(KEY_ROOT_LDEVS, rootLdevs);
	}
}
