/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RSGVirtualLdev exchanged with the service processor over RMI.
 */
public class Robj_interface_RSGVirtualLdev implements Serializable {
	private static final long serialVersionUID = 1L;

	protected short sCU;
	protected short sLDEV;
	protected short sLDKC;
	protected int vEmulation;
	protected int vSsid;
	protected Robj_interface_RJiLDEVIndex virtualLdev;

	public short getSCU() {
		return sCU;
	}

	public short getSLDEV() {
		return sLDEV;
	}

	public short getSLDKC() {
		return sLDKC;
	}

	public int getVEmulation() {
		return vEmulation;
	}

	public int getVSsid() {
		return vSsid;
	}

	public Robj_interface_RJiLDEVIndex getVirtualLdev() {
		return virtualLdev;
	}
}
