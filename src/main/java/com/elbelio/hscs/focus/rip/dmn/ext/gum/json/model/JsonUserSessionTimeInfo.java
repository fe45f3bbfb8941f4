/*
 * Holds two session time values as plain strings; nothing here parses or checks their format, so
 * they keep whatever text the JSON carried.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown properties in the JSON are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class JsonUserSessionTimeInfo extends JsonDataModel {

	private String creationDate;

	private String lastAccessDate;

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getLastAccessDate() {
		return lastAccessDate;
	}

	public void setLastAccessDate(String lastAccessDate) {
		this.lastAccessDate = lastAccessDate;
	}
}
