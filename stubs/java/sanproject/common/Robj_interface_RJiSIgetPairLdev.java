/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiSIgetPairLdev exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiSIgetPairLdev implements Serializable {
	private static final long serialVersionUID = 1L;

	protected Robj_interface_RJiSIgetPairInf[] pairInf;
	protected int poolId;
	protected short sCU;
	protected short sLDEV;
	protected short sLDKC;
	protected short volAtrb;

	public Robj_interface_RJiSIgetPairInf[] getPairInf() {
		return pairInf;
	}

	public int getPoolId() {
		return poolId;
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

	public short getVolAtrb() {
		return volAtrb;
	}

	public void setPairInf(Robj_interface_RJiSIgetPairInf[] pairInf) {
		this.pairInf = pairInf;
	}

	public void setPoolId(int poolId) {
		this.poolId = poolId;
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

	public void setVolAtrb(short volAtrb) {
		this.volAtrb = volAtrb;
	}
}
