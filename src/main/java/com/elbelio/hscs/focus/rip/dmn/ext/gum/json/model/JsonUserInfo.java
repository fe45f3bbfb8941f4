/*
 * Gathers users, groups and roles from one JSON body into three independent lists; each is kept by
 * reference and stays null when its property is absent.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class JsonUserInfo extends JsonDataModel {

	private List<JsonUser> users;

	private List<JsonUserGroupInfo> groups;

	private List<JsonRole> roles;

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<JsonUser> getUsers() {
		return users;
	}

	public void setUsers(List<JsonUser> users) {
		this.users = users;
	}

	public List<JsonUserGroupInfo> getGroups() {
		return groups;
	}

	public void setGroups(List<JsonUserGroupInfo> groups) {
		this.groups = groups;
	}

	public List<JsonRole> getRoles() {
		return roles;
	}

	public void setRoles(List<JsonRole> roles) {
		this.roles = roles;
	}
}
