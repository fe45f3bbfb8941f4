/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiLUPathIndex exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiLUPathIndex implements Serializable {
	private static final long serialVersionUID = 1L;

	protected short sCU;
	protected short sHostGroup;
	protected short sLDEV;
	protected short sLDKC;
	protected short sLUN;
	protected short sPort;

	public short getSCU() {
		return sCU;
	}

	public short getSHostGroup() {
		return sHostGroup;
	}

	public short getSLDEV() {
		return sLDEV;
	}

	public short getSLDKC() {
		return sLDKC;
	}

	public short getSLUN() {
		return sLUN;
	}

	public short getSPort() {
		return sPort;
	}

	public void setSCU(short sCU) {
		this.sCU = sCU;
	}

	public void setSLDEV(short sLDEV) {
		this.sLDEV = sLDEV;
	}

	public void setSLDKC(short sLDKC) {
		this.sLDKC = sLDKC;
	}
}
