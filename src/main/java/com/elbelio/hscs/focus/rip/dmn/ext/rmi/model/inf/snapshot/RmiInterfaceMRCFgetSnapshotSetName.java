/*
 * Pairs a SnapshotSetID with its generation management name in a plain holder with no checks.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.snapshot;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceMRCFgetSnapshotSetName extends RmiDataModel {

	/**
	 * SnapshotSetID
	 */
	private short snapshotSetID;

	/**
	 * 世代管理名
	 */
	private String snapshotSetName;

	/**
	 * @return SnapshotSetID
	 */
	public short getSnapshotSetID() {
		return snapshotSetID;
	}

	/**
	 * @param snapshotSetID
	 *            SnapshotSetID
	 */
	public void setSnapshotSetID(short snapshotSetID) {
		this.snapshotSetID = snapshotSetID;
	}

	/**
	 * @return 世代管理名
	 */
	public String getSnapshotSetName() {
		// Null until setSnapshotSetName is called, while snapshotSetID starts at zero, so zero
		// alone does not show it was set.
		return snapshotSetName;
	}

	/**
	 * @param snapshotSetName
	 *            世代管理名
	 */
	public void setSnapshotSetName(String snapshotSetName) {
		this.snapshotSetName = snapshotSetName;
	}
}
