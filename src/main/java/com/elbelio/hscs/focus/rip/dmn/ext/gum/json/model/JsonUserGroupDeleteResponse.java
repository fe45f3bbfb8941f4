/*
 * Holds the per-group results of a user group deletion, deserialized from a results array of
 * JsonUserGroupDeleteResult entries.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class JsonUserGroupDeleteResponse extends JsonDataModel {

	/**
	 * Null if the response has no results key.
	 */
	private List<JsonUserGroupDeleteResult> results;

	public List<JsonUserGroupDeleteResult> getResults() {
		return results;
	}

	public void setResults(List<JsonUserGroupDeleteResult> results) {
		this.results = results;
	}

}
