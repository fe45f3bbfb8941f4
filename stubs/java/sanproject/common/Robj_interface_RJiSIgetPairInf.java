/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiSIgetPairInf exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiSIgetPairInf implements Serializable {
	private static final long serialVersionUID = 1L;

	protected short kind;
	protected short muNum;
	protected short pairStatus;
	protected short sCU;
	protected short sLDEV;
	protected short sLDKC;
	protected String snapshotTime;

	public short getKind() {
		return kind;
	}

	public short getMuNum() {
		return muNum;
	}

	public short getPairStatus() {
		return pairStatus;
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

	public String getSnapshotTime() {
		return snapshotTime;
	}

	public void setKind(short kind) {
		this.kind = kind;
	}

	public void setMuNum(short muNum) {
		this.muNum = muNum;
	}

	public void setPairStatus(short pairStatus) {
		this.pairStatus = pairStatus;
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

	public void setSnapshotTime(String snapshotTime) {
		this.snapshotTime = snapshotTime;
	}
}
