/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiRMCPget1PairSummary exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiRMCPget1PairSummary implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int async;
	protected int cUFree;
	protected short pairCUNo;
	protected int pairControllerID;
	protected short pairLDEVNo;
	protected short pairLDKC;
	protected Robj_interface_RJiRMCPgetHorcPairLU pairLU;
	protected Robj_interface_RJiRMCPgetPairOption pairOption;
	protected int pairRCUID;
	protected String pairSN;
	protected int pairSSID;
	protected int pairStatus;
	protected short sCU;
	protected short sLDEV;
	protected short sLDKC;
	protected int tracks;
	protected int type;

	public int getAsync() {
		return async;
	}

	public int getCUFree() {
		return cUFree;
	}

	public short getPairCUNo() {
		return pairCUNo;
	}

	public int getPairControllerID() {
		return pairControllerID;
	}

	public short getPairLDEVNo() {
		return pairLDEVNo;
	}

	public short getPairLDKC() {
		return pairLDKC;
	}

	public Robj_interface_RJiRMCPgetHorcPairLU getPairLU() {
		return pairLU;
	}

	public Robj_interface_RJiRMCPgetPairOption getPairOption() {
		return pairOption;
	}

	public int getPairRCUID() {
		return pairRCUID;
	}

	public String getPairSN() {
		return pairSN;
	}

	public int getPairSSID() {
		return pairSSID;
	}

	public int getPairStatus() {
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

	public int getTracks() {
		return tracks;
	}

	public int getType() {
		return type;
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

	public void setPairOption(Robj_interface_RJiRMCPgetPairOption pairOption) {
		this.pairOption = pairOption;
	}

	public void setPairLU(Robj_interface_RJiRMCPgetHorcPairLU pairLU) {
		this.pairLU = pairLU;
	}

	public void setPairStatus(int pairStatus) {
		this.pairStatus = pairStatus;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setPairSN(String pairSN) {
		this.pairSN = pairSN;
	}

	public void setPairLDKC(short pairLDKC) {
		this.pairLDKC = pairLDKC;
	}

	public void setPairCUNo(short pairCUNo) {
		this.pairCUNo = pairCUNo;
	}

	public void setPairLDEVNo(short pairLDEVNo) {
		this.pairLDEVNo = pairLDEVNo;
	}

	public void setPairControllerID(int pairControllerID) {
		this.pairControllerID = pairControllerID;
	}

	public void setTracks(int tracks) {
		this.tracks = tracks;
	}

	public void setAsync(int async) {
		this.async = async;
	}
}
