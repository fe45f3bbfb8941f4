/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiInputHurPairParam exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiInputHurPairParam implements Serializable {
	private static final long serialVersionUID = 1L;

	protected short filterStatus;
	protected short filterVolType;
	protected Robj_interface_RJiLDEVIndex[] lDEVs;
	protected short pP;

	public void setFilterStatus(short filterStatus) {
		this.filterStatus = filterStatus;
	}

	public void setFilterVolType(short filterVolType) {
		this.filterVolType = filterVolType;
	}

	public void setLDEVs(Robj_interface_RJiLDEVIndex[] lDEVs) {
		this.lDEVs = lDEVs;
	}

	public void setPP(short pP) {
		this.pP = pP;
	}
}
