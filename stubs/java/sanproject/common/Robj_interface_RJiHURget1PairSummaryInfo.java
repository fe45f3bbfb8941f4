/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiHURget1PairSummaryInfo exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiHURget1PairSummaryInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int agree;
	protected int cFW;
	protected int cTGrp;
	protected String copyTime;
	protected int delta;
	protected int diff;
	protected int errLv;
	protected int external;
	protected String hostPairStatus;
	protected int intermix;
	protected int mirrorID;
	protected int mjnlGrp;
	protected int modelID;
	protected Robj_interface_RJiLUPathIndex pVolInfo;
	protected int pairKind;
	protected String pairSN;
	protected int pairStatus;
	protected int pathID;
	protected int pathType;
	protected int priority;
	protected int progress;
	protected int rjnlGrp;
	protected int sEQCHK;
	protected Robj_interface_RJiLUPathIndex sVolInfo;
	protected boolean ctgEnable;

	public int getAgree() {
		return agree;
	}

	public int getCFW() {
		return cFW;
	}

	public int getCTGrp() {
		return cTGrp;
	}

	public String getCopyTime() {
		return copyTime;
	}

	public int getDelta() {
		return delta;
	}

	public int getDiff() {
		return diff;
	}

	public int getErrLv() {
		return errLv;
	}

	public int getExternal() {
		return external;
	}

	public String getHostPairStatus() {
		return hostPairStatus;
	}

	public int getIntermix() {
		return intermix;
	}

	public int getMirrorID() {
		return mirrorID;
	}

	public int getMjnlGrp() {
		return mjnlGrp;
	}

	public int getModelID() {
		return modelID;
	}

	public Robj_interface_RJiLUPathIndex getPVolInfo() {
		return pVolInfo;
	}

	public int getPairKind() {
		return pairKind;
	}

	public String getPairSN() {
		return pairSN;
	}

	public int getPairStatus() {
		return pairStatus;
	}

	public int getPathID() {
		return pathID;
	}

	public int getPathType() {
		return pathType;
	}

	public int getPriority() {
		return priority;
	}

	public int getProgress() {
		return progress;
	}

	public int getRjnlGrp() {
		return rjnlGrp;
	}

	public int getSEQCHK() {
		return sEQCHK;
	}

	public Robj_interface_RJiLUPathIndex getSVolInfo() {
		return sVolInfo;
	}

	public boolean isCtgEnable() {
		return ctgEnable;
	}

	public void setPVolInfo(Robj_interface_RJiLUPathIndex pVolInfo) {
		this.pVolInfo = pVolInfo;
	}

	public void setSVolInfo(Robj_interface_RJiLUPathIndex sVolInfo) {
		this.sVolInfo = sVolInfo;
	}

	public void setPairStatus(int pairStatus) {
		this.pairStatus = pairStatus;
	}

	public void setPairKind(int pairKind) {
		this.pairKind = pairKind;
	}

	public void setPairSN(String pairSN) {
		this.pairSN = pairSN;
	}

	public void setModelID(int modelID) {
		this.modelID = modelID;
	}

	public void setHostPairStatus(String hostPairStatus) {
		this.hostPairStatus = hostPairStatus;
	}

	public void setCTGrp(int cTGrp) {
		this.cTGrp = cTGrp;
	}

	public void setCtgEnable(boolean ctgEnable) {
		this.ctgEnable = ctgEnable;
	}

	public void setMjnlGrp(int mjnlGrp) {
		this.mjnlGrp = mjnlGrp;
	}

	public void setRjnlGrp(int rjnlGrp) {
		this.rjnlGrp = rjnlGrp;
	}

	public void setMirrorID(int mirrorID) {
		this.mirrorID = mirrorID;
	}
}
