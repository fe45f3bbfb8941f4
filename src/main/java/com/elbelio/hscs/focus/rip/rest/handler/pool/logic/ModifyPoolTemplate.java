/*
 * Mutable holder of string parameters for a pool modification, filled by setters and read by
 * ModifyPoolJob and the ModifyPoolUtils calls it makes.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

public class ModifyPoolTemplate {

	/**
	 * Returned by ModifyPoolJob as its only result entry.
	 */
	private String varPoolId;
	private String optThreshold;
	/**
	 * If varThreshold is non-null, or optSubscription is non-null and non-empty, ModifyPoolJob
	 * runs the modify command.
	 */
	private String varThreshold;
	private String optSubscription;
	private String varSubscription;
	/**
	 * Each of varPoolType, varPoolName, varblockingMode, varMonitoringMode, varDuplicationLdevIds
	 * and varSuspendSnapshot gates one ModifyPoolJob command: null skips it, and any other value,
	 * even an empty string, runs it.
	 */
	private String varPoolType;
	private String varPoolName;
	private String varblockingMode;
	/**
	 * varTierNumber, like optThreshold, varSubscription and varCurrentPooltype, is not read by
	 * ModifyPoolJob itself; it reaches only the code the template is handed to.
	 */
	private String varTierNumber;
	/**
	 * Paired with varbufferRate: if either is non-null, the combined tier-ratio/buffer-rate
	 * command runs.
	 */
	private String varTableSpaceRate;
	private String varbufferRate;
	private String varMonitoringMode;
	private String varCurrentPooltype;
	private String varDuplicationLdevIds;
	private String varSuspendSnapshot;

	public String getVarPoolId() {
		return varPoolId;
	}

	public void setVarPoolId(String varPoolId) {
		this.varPoolId = varPoolId;
	}

	public String getVarThreshold() {
		return varThreshold;
	}

	public void setVarThreshold(String varThreshold) {
		this.varThreshold = varThreshold;
	}

	public String getVarSubscription() {
		return varSubscription;
	}

	public void setVarSubscription(String varSubscription) {
		this.varSubscription = varSubscription;
	}

	public String getVarPoolType() {
		return varPoolType;
	}

	public void setVarPoolType(String varPoolType) {
		this.varPoolType = varPoolType;
	}

	public String getOptThreshold() {
		return optThreshold;
	}

	public void setOptThreshold(String optThreshold) {
		this.optThreshold = optThreshold;
	}

	public String getOptSubscription() {
		return optSubscription;
	}

	public void setOptSubscription(String optSubscription) {
		this.optSubscription = optSubscription;
	}

	public String getVarPoolName() {
		return varPoolName;
	}

	public void setVarPoolName(String varPoolName) {
		this.varPoolName = varPoolName;
	}

	public String getVarblockingMode() {
		return varblockingMode;
	}

	public void setVarblockingMode(String varblockingMode) {
		this.varblockingMode = varblockingMode;
	}

	public String getVarTierNumber() {
		return varTierNumber;
	}

	public void setVarTierNumber(String varTierNumber) {
		this.varTierNumber = varTierNumber;
	}

	public String getVarTableSpaceRate() {
		return varTableSpaceRate;
	}

	public void setVarTableSpaceRate(String varTableSpaceRate) {
		this.varTableSpaceRate = varTableSpaceRate;
	}


	public String getVarbufferRate() {
		return varbufferRate;
	}

	public void setVarbufferRate(String varbufferRate) {
		this.varbufferRate = varbufferRate;
	}


	public String getVarMonitoringMode() {
		return varMonitoringMode;
	}

	public void setVarMonitoringMode(String varMonitoringMode) {
		this.varMonitoringMode = varMonitoringMode;
	}

	public String getVarCurrentPooltype() {
		return varCurrentPooltype;
	}

	public void setVarCurrentPooltype(String varCurrentPooltype) {
		this.varCurrentPooltype = varCurrentPooltype;
	}

	public String getVarDuplicationLdevIds() {
		return varDuplicationLdevIds;
	}

	public void setVarDuplicationLdevIds(String varDuplicationLdevId) {
		this.varDuplicationLdevIds = varDuplicationLdevId;
	}

	/**
	 * A failure of the command driven by this value has dedicated handling: EX_INVARG or EX_ENOSUP
	 * become HTTP 412.
	 */
	public String getVarSuspendSnapshot() {
		return varSuspendSnapshot;
	}

	public void setVarSuspendSnapshot(String varSuspendSnapshot) {
		this.varSuspendSnapshot = varSuspendSnapshot;
	}
}
