/*
 * Holds a list of RmiRootLdevs entries under "RootLdevs", and those entries nest lists of
 * RmiRootLdevsTiPairs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

public class RmiMRCFreadSnapshotTreePairs extends RmiKeyValueCommon {

	private static final String KEY_ROOT_LDEVS = "RootLdevs";

	public RmiMRCFreadSnapshotTreePairs() {
		super();
		// Pairs the "RootLdevs" key with RmiRootLdevs, whereas RmiMRCFreadSnapshotRootLdevInfo
		// pairs the same key with RmiRootLdev.
		genericsTypeMap.put(KEY_ROOT_LDEVS, RmiRootLdevs.class);
	}

	public List<RmiRootLdevs> getRootLdevs() {
		return (List<RmiRootLdevs>) data.get(KEY_ROOT_LDEVS);
	}

	public void setRootLdevs(List<RmiRootLdevs> rootLdevs) {
		data.put(KEY_ROOT_LDEVS, rootLdevs);
	}
   
}
