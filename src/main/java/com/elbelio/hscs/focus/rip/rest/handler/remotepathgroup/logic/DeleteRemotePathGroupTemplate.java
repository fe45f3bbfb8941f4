/*
 * Carries the remote serial number, remote storage type id and path group id that the caller sets
 * and DeleteRemotePathGroupJob reads, both to issue the delete and to poll for the group.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic;

public class DeleteRemotePathGroupTemplate {
	
	private String remoteSerialNumber;
	private String remoteStorageTypeId;
	private Integer pathGroupId;
	public String getRemoteSerialNumber() {
		return remoteSerialNumber;
	}
	public void setRemoteSerialNumber(String remoteSerialNumber) {
		this.remoteSerialNumber = remoteSerialNumber;
	}	
	public String getRemoteStorageTypeId() {
		return remoteStorageTypeId;
	}
	public void setRemoteStorageTypeId(String remoteStorageTypeId) {
		this.remoteStorageTypeId = remoteStorageTypeId;
	}
	public Integer getPathGroupId() {
		return pathGroupId;
	}
	public void setPathGroupId(Integer pathGroupId) {
		this.pathGroupId = pathGroupId;
	}
}
