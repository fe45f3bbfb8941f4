/*
 * Groups one snapshot ID with its TI pair entries, each a P-VOL index and a generation number.
 * Instances are the elements of the list held by RmiInterfaceMRCFgetTiSnapshotPairList.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

public class RmiInterfaceMRCFgetTiSnapshotPair extends RmiDataModel {

	/**
	 * スナップショットID
	 */
	private long snapshotID;

	/**
	 * TI ペア情報
	 */
	private List<RmiInterfaceMRCFgetTiSnapshotPairPvolMu> restTiPvolMuList;

	/**
	 * @return スナップショットID
	 */
	public long getSnapshotID() {
		return snapshotID;
	}

	/**
	 * @param snapshotID
	 *            スナップショットID
	 */
	public void setSnapshotID(long snapshotID) {
		this.snapshotID = snapshotID;
	}

	/**
	 * @return TI ペア情報
	 */
	public List<RmiInterfaceMRCFgetTiSnapshotPairPvolMu> getRestTiPvolMuList() {
		// Returns the list reference as stored, or null if it was never set.
		return restTiPvolMuList;
	}

	/**
	 * @param restTiPvolMuList
	 *            TI ペア情報
	 */
	public void setRestTiPvolMuList(
			List<RmiInterfaceMRCFgetTiSnapshotPairPvolMu> restTiPvolMuList) {
		this.restTiPvolMuList = restTiPvolMuList;
	}

}
