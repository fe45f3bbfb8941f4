/*
 * Holds one entry of an ExternalParityGroup's spaces list: a partition number, an ldevId, a
 * status, lbaLocation and lbaSize, all without validation and null until set.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

public class ExternalParityGroupSpaces {
	private Integer partitionNumber;
	private Integer ldevId;
	private String status;
	/**
	 * lbaLocation and lbaSize are Strings, so they must be parsed before any arithmetic on them.
	 */
	private String lbaLocation;
	private String lbaSize;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getPartitionNumber() {
		return partitionNumber;
	}

	public void setPartitionNumber(Integer partitionNumber) {
		this.partitionNumber = partitionNumber;
	}

	public Integer getLdevId() {
		return ldevId;
	}

	public void setLdevId(Integer ldevId) {
		this.ldevId = ldevId;
	}

	public String getLbaLocation() {
		return lbaLocation;
	}

	public void setLbaLocation(String lbaLocation) {
		this.lbaLocation = lbaLocation;
	}

	public String getLbaSize() {
		return lbaSize;
	}

	public void setLbaSize(String lbaSize) {
		this.lbaSize = lbaSize;
	}

}
