/*
 * Wraps the list of per-snapshot-ID groups of TI pairs and adds nothing but that list.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

public class RmiInterfaceMRCFgetTiSnapshotPairList extends RmiDataModel {

	/**
	 * TiSnapshotPair情報
	 */
	private List<RmiInterfaceMRCFgetTiSnapshotPair> restSnapshotPairList;

	/**
	 * @return TiSnapshotPair情報
	 */
	public List<RmiInterfaceMRCFgetTiSnapshotPair> getRestSnapshotPairList() {
		return restSnapshotPairList;
	}

	/**
	 * @param restSnapshotPairList
	 *            TiSnapshotPair情報
	 */
	public void setRestSnapshotPairList(List<RmiInterfaceMRCFgetTiSnapshotPair> restSnapshotPairList) {
		// Keeps the caller's list reference rather than a copy, so the caller and this object
		// share one list.
		this.restSnapshotPairList = restSnapshotPairList;
	}

}
