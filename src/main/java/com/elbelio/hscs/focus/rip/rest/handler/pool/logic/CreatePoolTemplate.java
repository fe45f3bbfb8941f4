/*
 * Holds the string inputs for one pool creation. CreatePoolJob reads the ID and type, and
 * CreatePoolUtils places each opt value as a command option ahead of its matching var value. The
 * getters and setters only store and return the fields, with no checks.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

public class CreatePoolTemplate {
	/**
	 * Compared as text with existing pool IDs and passed to Integer.parseInt on some error paths,
	 * so a non-numeric value fails there.
	 */
	private String varPoolId;
	private String optPoolName;
	private String varPoolName;
	/**
	 * Either a space-separated list of LDEV IDs, each sent as its own argument, or, when it
	 * contains '-', one value sent as is.
	 */
	private String varLdevId;
	private String optThreshold;
	/**
	 * Space-separated; each part becomes its own argument after optThreshold, and null leaves the
	 * option out.
	 */
	private String varThreshold;
	private String optAddPool;
	private String optThinimage;
	/**
	 * Compared without regard to case against "HDT" and "HDP" to choose the modify step after
	 * creation.
	 */
	private String varPoolType;
	private String varDuplicationLdevIds;
	private String varSuspendTiPair;
	
	public String getVarPoolId() {
		return varPoolId;
	}
	public void setVarPoolId(String varPoolId) {
		this.varPoolId = varPoolId;
	}
	public String getOptPoolName() {
		return optPoolName;
	}
	public void setOptPoolName(String optPoolName) {
		this.optPoolName = optPoolName;
	}
	public String getVarPoolName() {
		return varPoolName;
	}
	public void setVarPoolName(String varPoolName) {
		this.varPoolName = varPoolName;
	}
	public String getOptThreshold() {
		return optThreshold;
	}
	public void setOptThreshold(String optThreshold) {
		this.optThreshold = optThreshold;
	}
	public String getVarThreshold() {
		return varThreshold;
	}
	public void setVarThreshold(String varThreshold) {
		this.varThreshold = varThreshold;
	}
	public String getOptAddPool() {
		return optAddPool;
	}
	public void setOptAddPool(String optAddPool) {
		this.optAddPool = optAddPool;
	}
	public String getOptThinimage() {
		return optThinimage;
	}
	public void setOptThinimage(String optThinimage) {
		this.optThinimage = optThinimage;
	}
	public String getVarLdevId() {
		return varLdevId;
	}
	public void setVarLdevId(String varLdevId) {
		this.varLdevId = varLdevId;
	}
	public String getVarPoolType() {
		return varPoolType;
	}
	public void setVarPoolType(String varPoolType) {
		this.varPoolType = varPoolType;
	}
	public String getVarDuplicationLdevIds() {
		return varDuplicationLdevIds;
	}
	public void setVarDuplicationLdevIds(String varDuplicationLdevIds) {
		this.varDuplicationLdevIds = varDuplicationLdevIds;
	}
	public String getVarSuspendTiPair() {
		return varSuspendTiPair;
	}
	public void setVarSuspendTiPair(String varSuspendTiPair) {
		this.varSuspendTiPair = varSuspendTiPair;
	}
}
