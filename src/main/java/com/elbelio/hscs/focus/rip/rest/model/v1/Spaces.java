/*
 * Plain mutable bean for one space entry: a partition number, an LDEV id, a status, and an LBA
 * location and size. Unlike the models around it, it extends no base class and has no annotations.
 * The LBA values are Strings, so nothing here parses, compares or orders them.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

public class Spaces {

	private Long partitionNumber;
	private Integer ldevId;
	private String status;
	private String lbaLocation;
	private String lbaSize;

	public String getStatus() {
	    return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getPartitionNumber() {
		return partitionNumber;
	}

	public void setPartitionNumber(Long partitionNumber) {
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
