/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_RJiHAget1PairSummary exchanged with the service processor over RMI.
 */
public class Robj_interface_RJiHAget1PairSummary implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int attr;
	protected int copyPace;
	protected int correspondRate;
	protected String createPairAt;
	protected int group;
	protected int iOMode;
	protected int lDEV;
	protected int mirror;
	protected int obstacle;
	protected int[] option;
	protected int pairLDEV;
	protected int pairLDEVAttr;
	protected Robj_interface_RJiRMCPgetHorcPairLU pairLU;
	protected int pairModel;
	protected String pairSN;
	protected int pairSSID;
	protected int pairStatus;
	protected int pathGrp;
	protected int quorumID;
	protected String statusChangeAt;
	protected int iInitialSetting;
	protected int iSuspended;
	protected boolean hasGroup;
	protected boolean queue;
	protected boolean quorumDisabled;
	protected int sSWS;

	public int getAttr() {
		return attr;
	}

	public int getCopyPace() {
		return copyPace;
	}

	public int getCorrespondRate() {
		return correspondRate;
	}

	public String getCreatePairAt() {
		return createPairAt;
	}

	public int getGroup() {
		return group;
	}

	public int getIOMode() {
		return iOMode;
	}

	public int getLDEV() {
		return lDEV;
	}

	public int getMirror() {
		return mirror;
	}

	public int getObstacle() {
		return obstacle;
	}

	public int[] getOption() {
		return option;
	}

	public int getPairLDEV() {
		return pairLDEV;
	}

	public int getPairLDEVAttr() {
		return pairLDEVAttr;
	}

	public Robj_interface_RJiRMCPgetHorcPairLU getPairLU() {
		return pairLU;
	}

	public int getPairModel() {
		return pairModel;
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

	public int getPathGrp() {
		return pathGrp;
	}

	public int getQuorumID() {
		return quorumID;
	}

	public String getStatusChangeAt() {
		return statusChangeAt;
	}

	public int getiInitialSetting() {
		return iInitialSetting;
	}

	public int getiSuspended() {
		return iSuspended;
	}

	public boolean hasGroup() {
		return hasGroup;
	}

	public boolean isQueue() {
		return queue;
	}

	public boolean isQuorumDisabled() {
		return quorumDisabled;
	}

	public int isSSWS() {
		return sSWS;
	}

	public void setLDEV(int lDEV) {
		this.lDEV = lDEV;
	}

	public void setPairLU(Robj_interface_RJiRMCPgetHorcPairLU pairLU) {
		this.pairLU = pairLU;
	}

	public void setPairStatus(int pairStatus) {
		this.pairStatus = pairStatus;
	}
}
