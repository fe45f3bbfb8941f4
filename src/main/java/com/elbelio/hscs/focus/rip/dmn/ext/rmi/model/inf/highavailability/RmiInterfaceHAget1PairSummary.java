package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.highavailability;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy.RmiInterfaceRMCPgetHorcPairLU;

/**
 * Summary of one pair, all fields set by callers; numeric codes and option are stored as given,
 * without checks.
 */
public class RmiInterfaceHAget1PairSummary extends RmiDataModel {

	private int ldev;
	private int attr;
	private String pairSn;
	private int pairSsId;
	private int pairModel;
	private int pairLdev;
	private RmiInterfaceRMCPgetHorcPairLU pairLu;
	private int mirror;
	private int pairStatus;
	/**
	 * Declared as int although its getter is named like a boolean; isSsws returns the raw number
	 * and setIsSsws stores it unchanged.
	 */
	private int isSsws;
	private int pathGrp;
	private boolean hasGroup;
	private int group;
	private int correspondRate;
	private boolean isQueue;
	/**
	 * The field and its accessors are spelled copyPase; keep that spelling, because renaming would
	 * change the property name.
	 */
	private int copyPase;
	/**
	 * The three time fields are kept as Strings with no parsing or format check.
	 */
	private String createPairAt;
	private String statusChangeAt;
	private String copyCompleteTime;
	private boolean isQuorumDisabled;
	private int quorumId;
	private int ioMode;
	private int obstacle;
	private int pairLdevAttr;
	/**
	 * Spelled initalSetting in the field and its accessors; keep the spelling when matching by
	 * property name.
	 */
	private int initalSetting;
	private int suspended;
	/**
	 * Stored and returned by reference, so changes made by a caller after setOption also change
	 * this object; it is null until set.
	 */
	private int[] option;
	private int blockadeMode;

	/**
	 * @return the ldev
	 */
	public int getLdev() {
		return ldev;
	}

	/**
	 * @param ldev
	 *            the ldev to set
	 */
	public void setLdev(int ldev) {
		this.ldev = ldev;
	}

	/**
	 * @return the attr
	 */
	public int getAttr() {
		return attr;
	}

	/**
	 * @param attr
	 *            the attr to set
	 */
	public void setAttr(int attr) {
		this.attr = attr;
	}

	/**
	 * @return the pairSn
	 */
	public String getPairSn() {
		return pairSn;
	}

	/**
	 * @param pairSn
	 *            the pairSn to set
	 */
	public void setPairSn(String pairSn) {
		this.pairSn = pairSn;
	}

	/**
	 * @return the pairSsId
	 */
	public int getPairSsId() {
		return pairSsId;
	}

	/**
	 * @param pairSsId
	 *            the pairSsId to set
	 */
	public void setPairSsId(int pairSsId) {
		this.pairSsId = pairSsId;
	}

	/**
	 * @return the pairModel
	 */
	public int getPairModel() {
		return pairModel;
	}

	/**
	 * @param pairModel
	 *            the pairModel to set
	 */
	public void setPairModel(int pairModel) {
		this.pairModel = pairModel;
	}

	/**
	 * @return the pairLdev
	 */
	public int getPairLdev() {
		return pairLdev;
	}

	/**
	 * @param pairLdev
	 *            the pairLdev to set
	 */
	public void setPairLdev(int pairLdev) {
		this.pairLdev = pairLdev;
	}

	/**
	 * @return the pairLu
	 */
	public RmiInterfaceRMCPgetHorcPairLU getPairLu() {
		return pairLu;
	}

	/**
	 * @param pairLu
	 *            the pairLu to set
	 */
	public void setPairLu(RmiInterfaceRMCPgetHorcPairLU pairLu) {
		this.pairLu = pairLu;
	}

	/**
	 * @return the mirror
	 */
	public int getMirror() {
		return mirror;
	}

	/**
	 * @param mirror
	 *            the mirror to set
	 */
	public void setMirror(int mirror) {
		this.mirror = mirror;
	}

	/**
	 * @return the pairStatus
	 */
	public int getPairStatus() {
		return pairStatus;
	}

	/**
	 * @param pairStatus
	 *            the pairStatus to set
	 */
	public void setPairStatus(int pairStatus) {
		this.pairStatus = pairStatus;
	}

	/**
	 * @return the isSsws
	 */
	public int isSsws() {
		return isSsws;
	}

	/**
	 * @param isSsws
	 *            the isSsws to set
	 */
	public void setIsSsws(int isSsws) {
		this.isSsws = isSsws;
	}

	/**
	 * @return the pathGrp
	 */
	public int getPathGrp() {
		return pathGrp;
	}

	/**
	 * @param pathGrp
	 *            the pathGrp to set
	 */
	public void setPathGrp(int pathGrp) {
		this.pathGrp = pathGrp;
	}

	/**
	 * @return the hasGroup
	 */
	public boolean isHasGroup() {
		return hasGroup;
	}

	/**
	 * @param hasGroup
	 *            the hasGroup to set
	 */
	public void setHasGroup(boolean hasGroup) {
		this.hasGroup = hasGroup;
	}

	/**
	 * @return the group
	 */
	public int getGroup() {
		return group;
	}

	/**
	 * @param group
	 *            the group to set
	 */
	public void setGroup(int group) {
		this.group = group;
	}

	/**
	 * @return the correspondRate
	 */
	public int getCorrespondRate() {
		return correspondRate;
	}

	/**
	 * @param correspondRate
	 *            the correspondRate to set
	 */
	public void setCorrespondRate(int correspondRate) {
		this.correspondRate = correspondRate;
	}

	/**
	 * @return the isQueue
	 */
	public boolean isQueue() {
		return isQueue;
	}

	/**
	 * @param isQueue
	 *            the isQueue to set
	 */
	public void setQueue(boolean isQueue) {
		this.isQueue = isQueue;
	}

	/**
	 * @return the copyPase
	 */
	public int getCopyPase() {
		return copyPase;
	}

	/**
	 * @param copyPase
	 *            the copyPase to set
	 */
	public void setCopyPase(int copyPase) {
		this.copyPase = copyPase;
	}

	/**
	 * @return the createPairAt
	 */
	public String getCreatePairAt() {
		return createPairAt;
	}

	/**
	 * @param createPairAt
	 *            the createPairAt to set
	 */
	public void setCreatePairAt(String createPairAt) {
		this.createPairAt = createPairAt;
	}

	/**
	 * @return the statusChangeAt
	 */
	public String getStatusChangeAt() {
		return statusChangeAt;
	}

	/**
	 * @param statusChangeAt
	 *            the statusChangeAt to set
	 */
	public void setStatusChangeAt(String statusChangeAt) {
		this.statusChangeAt = statusChangeAt;
	}

	/**
	 * @return the copyCompleteTime
	 */
	public String getCopyCompleteTime() {
		return copyCompleteTime;
	}

	/**
	 * @param copyCompleteTime
	 *            the copyCompleteTime to set
	 */
	public void setCopyCompleteTime(String copyCompleteTime) {
		this.copyCompleteTime = copyCompleteTime;
	}

	/**
	 * @return the isQuorumDisabled
	 */
	public boolean isQuorumDisabled() {
		return isQuorumDisabled;
	}

	/**
	 * @param isQuorumDisabled
	 *            the isQuorumDisabled to set
	 */
	public void setQuorumDisabled(boolean isQuorumDisabled) {
		this.isQuorumDisabled = isQuorumDisabled;
	}

	/**
	 * @return the quorumId
	 */
	public int getQuorumId() {
		return quorumId;
	}

	/**
	 * @param quorumId
	 *            the quorumId to set
	 */
	public void setQuorumId(int quorumId) {
		this.quorumId = quorumId;
	}

	/**
	 * @return the ioMode
	 */
	public int getIoMode() {
		return ioMode;
	}

	/**
	 * @param ioMode
	 *            the ioMode to set
	 */
	public void setIoMode(int ioMode) {
		this.ioMode = ioMode;
	}

	/**
	 * @return the obstacle
	 */
	public int getObstacle() {
		return obstacle;
	}

	/**
	 * @param obstacle
	 *            the obstacle to set
	 */
	public void setObstacle(int obstacle) {
		this.obstacle = obstacle;
	}

	/**
	 * @return the pairLdevAttr
	 */
	public int getPairLdevAttr() {
		return pairLdevAttr;
	}

	/**
	 * @param pairLdevAttr the pairLdevAttr to set
	 */
	public void setPairLdevAttr(int pairLdevAttr) {
		this.pairLdevAttr = pairLdevAttr;
	}

	/**
	 * @return the initalSetting
	 */
	public int getInitalSetting() {
		return initalSetting;
	}

	/**
	 * @param initalSetting
	 *            the initalSetting to set
	 */
	public void setInitalSetting(int initalSetting) {
		this.initalSetting = initalSetting;
	}

	/**
	 * @return the suspended
	 */
	public int getSuspended() {
		return suspended;
	}

	/**
	 * @param suspended
	 *            the suspended to set
	 */
	public void setSuspended(int suspended) {
		this.suspended = suspended;
	}

	/**
	 * @return the option
	 */
	public int[] getOption() {
		return option;
	}

	/**
	 * @param option
	 *            the option to set
	 */
	public void setOption(int[] option) {
		this.option = option;
	}

	/**
	 * @return the blockadeMode
	 */
	public int getBlockadeMode() {
		return blockadeMode;
	}

	/**
	 * @param blockadeMode
	 *            the blockadeMode to set
	 */
	public void setBlockadeMode(int blockadeMode) {
		this.blockadeMode = blockadeMode;
	}

}
