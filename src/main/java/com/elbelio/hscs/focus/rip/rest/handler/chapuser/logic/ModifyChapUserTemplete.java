/*
 * Holds the values of one CHAP user modify request for ModifyChapUserJob, as plain getters and
 * setters with no checks or defaults.
 */
package com.elbelio.hscs.focus.rip.rest.handler.chapuser.logic;

public class ModifyChapUserTemplete {
	private String varPortId;
	private String varChapUserName;
	/**
	 * Joined to the port ID with a hyphen to form the command's port argument.
	 */
	private Integer varHostGroupNumber;
	/**
	 * ModifyChapUserJob treats "TAR", in any case, as target and any other value as initiator.
	 */
	private String optWay;
	private String varISCSIName;
	/**
	 * ModifyChapUserJob resets the CHAP user when this is an empty string and calls equals on it,
	 * so it must not be null there.
	 */
	private String varSecret;
	private String varChapPassword;
	private boolean isReset;

	public String getVarPortId() {
		return varPortId;
	}

	public void setVarPortId(String varPortId) {
		this.varPortId = varPortId;
	}

	public String getVarChapUserName() {
		return varChapUserName;
	}

	public void setVarChapUserName(String varChapUserName) {
		this.varChapUserName = varChapUserName;
	}

	public Integer getVarHostGroupNumber() {
		return varHostGroupNumber;
	}

	public void setVarHostGroupNumber(Integer varHostGroupNumber) {
		this.varHostGroupNumber = varHostGroupNumber;
	}

	public String getOptWay() {
		return optWay;
	}

	public void setOptWay(String optWay) {
		this.optWay = optWay;
	}

	public String getVarISCSIName() {
		return varISCSIName;
	}

	public void setVarISCSIName(String varISCSIName) {
		this.varISCSIName = varISCSIName;
	}

	public String getVarSecret() {
		return varSecret;
	}

	public void setVarSecret(String varSecret) {
		this.varSecret = varSecret;
	}

	public String getVarChapPassword() {
		return varChapPassword;
	}

	public void setVarChapPassword(String varChapPassword) {
		this.varChapPassword = varChapPassword;
	}

	public boolean isReset() {
		return isReset;
	}

	public void setReset(boolean isReset) {
		this.isReset = isReset;
	}
}
