/*
 * Describes one external parity group inside a path group: its status, cache and path settings,
 * two flags and its ExternalPathGroupPGLUN list. The id here is a plain String and lacks the
 * digits-hyphen-digits check that ExternalParityGroup puts on its field of the same name.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import java.util.List;

public class ExternalPathGroupPG {
	private String externalParityGroupId;
	private String externalParityGroupStatus;
	private String cacheMode;
	/**
	 * The primitive boolean and int fields default to false and 0, so an absent value cannot be
	 * told apart from an explicit false or 0.
	 */
	private boolean isInflowControlEnabled;

	private int mpBladeId;
	private String loadBalanceMode;
	private String pathMode;
	private boolean isDataDirectMapping;

	private List<ExternalPathGroupPGLUN> externalLuns;

	public String getExternalParityGroupId() {
		return externalParityGroupId;
	}

	public void setExternalParityGroupId(String externalParityGroupId) {
		this.externalParityGroupId = externalParityGroupId;
	}

	public String getExternalParityGroupStatus() {
		return externalParityGroupStatus;
	}

	public void setExternalParityGroupStatus(String externalParityGroupStatus) {
		this.externalParityGroupStatus = externalParityGroupStatus;
	}

	public String getCacheMode() {
		return cacheMode;
	}

	public void setCacheMode(String cacheMode) {
		this.cacheMode = cacheMode;
	}

	/**
	 * Named getIsInflowControlEnabled rather than isInflowControlEnabled, so the JavaBeans
	 * property is isInflowControlEnabled, not inflowControlEnabled. getIsDataDirectMapping follows
	 * the same rule.
	 */
	public boolean getIsInflowControlEnabled() {
		return isInflowControlEnabled;
	}

	public void setIsInflowControlEnabled(boolean isInflowControlEnabled) {
		this.isInflowControlEnabled = isInflowControlEnabled;
	}

	public int getMpBladeId() {
		return mpBladeId;
	}

	public void setMpBladeId(int mpBladeId) {
		this.mpBladeId = mpBladeId;
	}

	public String getLoadBalanceMode() {
		return loadBalanceMode;
	}

	public void setLoadBalanceMode(String loadBalanceMode) {
		this.loadBalanceMode = loadBalanceMode;
	}

	public String getPathMode() {
		return pathMode;
	}

	public void setPathMode(String pathMode) {
		this.pathMode = pathMode;
	}

	public boolean getIsDataDirectMapping() {
		return isDataDirectMapping;
	}

	public void setIsDataDirectMapping(boolean isDataDirectMapping) {
		this.isDataDirectMapping = isDataDirectMapping;
	}

	public List<ExternalPathGroupPGLUN> getExternalLuns() {
		return externalLuns;
	}

	public void setExternalLuns(List<ExternalPathGroupPGLUN> externalLuns) {
		this.externalLuns = externalLuns;
	}

}
