/*
 * Holds the port ID and host group number of one group to delete; the number is kept as text and
 * is parsed by DeleteHostGroupJob.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic;

public class DeleteHostGroupTemplate {

	private String varPortId;
	private String varHostGrpNumber;

	public String getVarPortId(){
		return this.varPortId;
	}
	public void setVarPortId(String varPortId){
		this.varPortId = varPortId;
	}
	public String getVarHostGrpNumber() {
		return varHostGrpNumber;
	}
	public void setVarHostGrpNumber(String varHostGrpNumber) {
		this.varHostGrpNumber = varHostGrpNumber;
	}
}
