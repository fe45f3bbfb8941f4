/*
 * Lists the snapshot group operations, each carrying the string returned by getOperation, such as
 * "assign-volume" for ASSIGN.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup;

public enum SnapShotOperation {

	SPLIT("split"), RESYNC("resync"), RESTORE("restore"), ASSIGN("assign-volume"), UNASSIGN("unassign-volume"),
	CLONE("clone");

	String operation;

	SnapShotOperation(String operation) {
		this.operation = operation;
	}

	public String getOperation() {
		return this.operation;
	}
}
