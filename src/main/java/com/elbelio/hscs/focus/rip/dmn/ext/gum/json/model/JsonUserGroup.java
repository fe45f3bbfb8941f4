/*
 * Carries a group's IDs, its role list and two more strings for Jackson binding; each setter
 * stores its argument as is and each getter returns the stored value, with no checks.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped during deserialization rather than raising an error, and
 * fields absent from the JSON stay null.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class JsonUserGroup extends JsonDataModel {

	private String groupId;

	private String newGroupId;

	private List<JsonRole> roles;

	private String rscBitMap;

	private String allRscFlg;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getNewGroupId() {
		return newGroupId;
	}

	public void setNewGroupId(String newGroupId) {
		this.newGroupId = newGroupId;
	}

	public List<JsonRole> getRoles() {
		return roles;
	}

	public void setRoles(List<JsonRole> roles) {
		this.roles = roles;
	}

	public String getRscBitMap() {
		return rscBitMap;
	}

	public void setRscBitMap(String rscBitMap) {
		this.rscBitMap = rscBitMap;
	}

	public String getAllRscFlg() {
		return allRscFlg;
	}

	public void setAllRscFlg(String allRscFlg) {
		this.allRscFlg = allRscFlg;
	}
}
