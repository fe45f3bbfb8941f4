/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJSetGettingParamLDEV exchanged with the service processor over RMI.
 */
public class Robj_interface_RJSetGettingParamLDEV implements Serializable {
	private static final long serialVersionUID = 1L;

	protected boolean bAll;
	protected boolean bBasic;
	protected boolean bExternal;
	protected boolean bLDEVGuard;
	protected boolean bLUPath;
	protected boolean bPool;
	protected boolean bSize;
	protected boolean bVDEVindex;

	public void setBAll(boolean bAll) {
		this.bAll = bAll;
	}

	public void setBBasic(boolean bBasic) {
		this.bBasic = bBasic;
	}

	public void setBExternal(boolean bExternal) {
		this.bExternal = bExternal;
	}

	public void setBLDEVGuard(boolean bLDEVGuard) {
		this.bLDEVGuard = bLDEVGuard;
	}

	public void setBLUPath(boolean bLUPath) {
		this.bLUPath = bLUPath;
	}

	public void setBPool(boolean bPool) {
		this.bPool = bPool;
	}

	public void setBSize(boolean bSize) {
		this.bSize = bSize;
	}

	public void setBVDEVindex(boolean bVDEVindex) {
		this.bVDEVindex = bVDEVindex;
	}
}
