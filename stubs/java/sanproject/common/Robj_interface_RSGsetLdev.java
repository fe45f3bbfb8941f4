/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RSGsetLdev exchanged with the service processor over RMI.
 */
public class Robj_interface_RSGsetLdev implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	protected int rslt;
	protected short sCU;
	protected short sLDEV;
	protected short sLDKC;

	public int getRslt() {
		return rslt;
	}

	public short getSCU() {
		return sCU;
	}

	public short getSLDEV() {
		return sLDEV;
	}

	public short getSLDKC() {
		return sLDKC;
	}

	/** Sets the LDKC, CU and LDEV numbers of the index at once. */
	public void setLDEVIndex(short sLDKC, short sCU, short sLDEV) {
		this.sLDKC = sLDKC;
		this.sCU = sCU;
		this.sLDEV = sLDEV;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}
