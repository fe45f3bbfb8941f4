/*
 * Wraps a list of JsonUserGroupInfo entries under the groups key, the same element type that
 * JsonUser uses for its groups.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class JsonUserGroupDeleting extends JsonDataModel {

	private List<JsonUserGroupInfo> groups;

	public List<JsonUserGroupInfo> getGroups() {
		return groups;
	}

	/**
	 * Stores the given list without copying it.
	 */
	public void setGroups(List<JsonUserGroupInfo> groups) {
		this.groups = groups;
	}

}
