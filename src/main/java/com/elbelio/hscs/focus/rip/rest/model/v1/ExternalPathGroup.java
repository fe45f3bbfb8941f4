/*
 * Top of a nested structure. A path group holds ExternalPathGroupPG entries, each of which holds
 * ExternalPathGroupPGLUN entries, and it also holds a flat list of ExternalPath entries. It
 * extends BodyRootModelBase but, unlike ExternalParityGroup, has no XmlRootElement or validation
 * annotations.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import java.util.List;

public class ExternalPathGroup extends BodyRootModelBase {
	/**
	 * Primitive int, so an unset id reads as 0 rather than null. nextPageHeadPathGroupId below is
	 * an Integer and reads null when unset.
	 */
	private int externalPathGroupId;
	private String externalSerialNumber;
	private String externalProductId;
	private List<ExternalPathGroupPG> externalParityGroups;
	private List<ExternalPath> externalPaths;
	private Integer nextPageHeadPathGroupId;

	public int getExternalPathGroupId() {
		return externalPathGroupId;
	}
	public void setExternalPathGroupId(int externalPathGroupId) {
		this.externalPathGroupId = externalPathGroupId;
	}
	public String getExternalSerialNumber() {
		return externalSerialNumber;
	}
	public void setExternalSerialNumber(String externalSerialNumber) {
		this.externalSerialNumber = externalSerialNumber;
	}
	public String getExternalProductId() {
		return externalProductId;
	}
	public void setExternalProductId(String externalProductId) {
		this.externalProductId = externalProductId;
	}
	public List<ExternalPathGroupPG> getExternalParityGroups() {
		return externalParityGroups;
	}
	/**
	 * Both list setters keep the caller's reference rather than copying it.
	 */
	public void setExternalParityGroups(
			List<ExternalPathGroupPG> externalParityGroups) {
		this.externalParityGroups = externalParityGroups;
	}
	public List<ExternalPath> getExternalPaths() {
		return externalPaths;
	}
	public void setExternalPaths(List<ExternalPath> externalPaths) {
		this.externalPaths = externalPaths;
	}

	public Integer getNextPageHeadPathGroupId() {
		return nextPageHeadPathGroupId;
	}

	public void setNextPageHeadPathGroupId(Integer nextPageHeadPathGroupId) {
		this.nextPageHeadPathGroupId = nextPageHeadPathGroupId;
	}

}
