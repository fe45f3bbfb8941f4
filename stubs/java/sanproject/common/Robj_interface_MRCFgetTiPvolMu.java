/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_MRCFgetTiPvolMu exchanged with the service processor over RMI.
 */
public class Robj_interface_MRCFgetTiPvolMu implements Serializable {
	private static final long serialVersionUID = 1L;

	protected short mu;
	protected Robj_interface_RJiLDEVIndex robjPvol;

	public short getMu() {
		return mu;
	}

	public Robj_interface_RJiLDEVIndex getRobjPvol() {
		return robjPvol;
	}

	public void setMu(short mu) {
		this.mu = mu;
	}

	public void setRobjPvol(Robj_interface_RJiLDEVIndex robjPvol) {
		this.robjPvol = robjPvol;
	}
}
