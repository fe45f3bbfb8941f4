/*
 * Holds the user list of a JSON body for Jackson binding; the list is stored and returned as the
 * same object, not copied.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class JsonUserDeleting extends JsonDataModel {

	private List<JsonUser> users;

	public List<JsonUser> getUsers() {
		return users;
	}

	public void setUsers(List<JsonUser> users) {
		this.users = users;
	}
}
