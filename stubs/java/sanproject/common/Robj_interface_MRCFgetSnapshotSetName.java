/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_MRCFgetSnapshotSetName exchanged with the service processor over RMI.
 */
public class Robj_interface_MRCFgetSnapshotSetName implements Serializable {
	private static final long serialVersionUID = 1L;

	protected short sSnapshotSetID;
	protected String strSnapshotSetName;

	public short getSSnapshotSetID() {
		return sSnapshotSetID;
	}

	public String getStrSnapshotSetName() {
		return strSnapshotSetName;
	}

	public void setSSnapshotSetID(short sSnapshotSetID) {
		this.sSnapshotSetID = sSnapshotSetID;
	}

	public void setStrSnapshotSetName(String strSnapshotSetName) {
		this.strSnapshotSetName = strSnapshotSetName;
	}
}
