/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_MRCFgetQSPairParam exchanged with the service processor over RMI.
 */
public class Robj_interface_MRCFgetQSPairParam implements Serializable {
	private static final long serialVersionUID = 1L;

	protected Robj_interface_RJiLDEVIndex[] robjLDEVIndex;
	protected boolean pVolEnable;
	protected boolean sVolEnable;

	public void setRobjLDEVIndex(Robj_interface_RJiLDEVIndex[] robjLDEVIndex) {
		this.robjLDEVIndex = robjLDEVIndex;
	}

	/** Asks for the pairs in which the given volumes are the primary volume. */
	public void setPVolEnable() {
		this.pVolEnable = true;
	}

	/** Asks for the pairs in which the given volumes are the secondary volume. */
	public void setSVolEnable() {
		this.sVolEnable = true;
	}
}
