/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiLDEVIndex exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiLDEVIndex implements Serializable {
	private static final long serialVersionUID = 1L;

	protected short sCU;
	protected short sLDEV;
	protected short sLDKC;

	public short getSCU() {
		return sCU;
	}

	public short getSLDEV() {
		return sLDEV;
	}

	public short getSLDKC() {
		return sLDKC;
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

	/** Sets the LDKC, CU and LDEV numbers of the index at once. */
	public void setLDEVIndex(short sLDKC, short sCU, short sLDEV) {
		this.sLDKC = sLDKC;
		this.sCU = sCU;
		this.sLDEV = sLDEV;
	}
}
