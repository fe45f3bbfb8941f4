/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiVDEVLDEVInfoDetail exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiVDEVLDEVInfoDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	protected byte byLDEVStatus;
	protected int iEmulationType;
	protected long lLDEVLBASize;
	protected long lMAXLBASize;
	protected long lStartLBA;
	protected long lTotalLBASize;
	protected long lUserLBASize;
	protected short sCU;
	protected short sLDEV;
	protected short sLDKC;

	public byte getByLDEVStatus() {
		return byLDEVStatus;
	}

	public int getIEmulationType() {
		return iEmulationType;
	}

	public long getLLDEVLBASize() {
		return lLDEVLBASize;
	}

	public long getLMAXLBASize() {
		return lMAXLBASize;
	}

	public long getLStartLBA() {
		return lStartLBA;
	}

	public long getLTotalLBASize() {
		return lTotalLBASize;
	}

	public long getLUserLBASize() {
		return lUserLBASize;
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

	public void setByLDEVStatus(byte byLDEVStatus) {
		this.byLDEVStatus = byLDEVStatus;
	}

	public void setIEmulationType(int iEmulationType) {
		this.iEmulationType = iEmulationType;
	}

	public void setLStartLBA(long lStartLBA) {
		this.lStartLBA = lStartLBA;
	}

	public void setLTotalLBASize(long lTotalLBASize) {
		this.lTotalLBASize = lTotalLBASize;
	}

	public void setLLDEVLBASize(long lLDEVLBASize) {
		this.lLDEVLBASize = lLDEVLBASize;
	}

	public void setLUserLBASize(long lUserLBASize) {
		this.lUserLBASize = lUserLBASize;
	}

	public void setLMAXLBASize(long lMAXLBASize) {
		this.lMAXLBASize = lMAXLBASize;
	}

	public void setSLDEV(short sLDEV) {
		this.sLDEV = sLDEV;
	}

	public void setSCU(short sCU) {
		this.sCU = sCU;
	}

	public void setSLDKC(short sLDKC) {
		this.sLDKC = sLDKC;
	}
}
