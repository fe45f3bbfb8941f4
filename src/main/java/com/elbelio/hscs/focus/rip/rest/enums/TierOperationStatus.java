/*
 * Lists tier operation states. The string field starts null and is filled only by its setter, on a
 * constant shared by every caller.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum TierOperationStatus {

	STP,RLC,MON,RLM,Unknown;
	
	private String tierOperationStatus;

	public String getTierOperationStatus() {
		return tierOperationStatus;
	}

	public void setTierOperationStatus(String tierOperationStatus) {
		this.tierOperationStatus = tierOperationStatus;
	}

}
