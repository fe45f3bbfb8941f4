/*
 * Holds one host group creation request, read by CreateHostGroupJob; the host mode options are
 * exposed as HostModeOpts over the varModeOpts field.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic;

public class CreateHostGroupTemplate{

	private String varPortId;
	/**
	 * When null, the job lets the storage choose the number and reads it back from the command
	 * result.
	 */
	private Integer  varHostGroupNumber;
	private String  varHostGrpName;
	private String  varISCSIName;
	/**
	 * The job upper-cases this value before use and sends "LINUX/IRIX" as "LINUX".
	 */
	private String  varHostMode;
	/**
	 * When null, only the host mode is set; otherwise every entry is sent as a host mode option.
	 */
	private Integer[] varModeOpts;
	/**
	 * Defaults to false; it has an effect only together with a host group number.
	 */
	private boolean varQuickCreating;
	
	public String getVarPortId(){
		return this.varPortId;
	}
	public void setVarPortId(String varPortId){
		this.varPortId = varPortId;
	}
	public Integer getVarHostGroupNumber() {
		return varHostGroupNumber;
	}
	public void setVarHostGroupNumber(Integer varHostGroupNumber) {
		this.varHostGroupNumber = varHostGroupNumber;
	}
	public String getVarHostGrpName() {
		return varHostGrpName;
	}
	public void setVarHostGrpName(String varHostGrpName) {
		this.varHostGrpName = varHostGrpName;
	}
	public String getVarISCSIName() {
		return this.varISCSIName;
	}
	public void setVarISCSIName(String varISCSIName) {
		this.varISCSIName = varISCSIName;
	}

	public String getVarHostMode() {
		return varHostMode;
	}
	public void setVarHostMode(String varHostmode) {
		this.varHostMode = varHostmode;
	}
	
	public Integer[] getVarHostModeOpts() {
		return varModeOpts;
	}
	public void setVarHostModeOpts(Integer[] varHostModeOpts) {
		this.varModeOpts = varHostModeOpts;
	}
	
	public boolean getVarQuickCreating() {
		return varQuickCreating;
	}
	public void setVarQuickCreating(boolean varQuickCreating) {
		this.varQuickCreating = varQuickCreating;
	}
}
