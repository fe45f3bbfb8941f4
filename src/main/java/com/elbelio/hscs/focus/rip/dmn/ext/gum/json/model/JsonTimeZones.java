/*
 * Wraps the list of time zone entries that a JSON response carries under the timezones key.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class JsonTimeZones extends JsonDataModel {

	private List<JsonTimeZone> timezones;

	public List<JsonTimeZone> getTimezones() {
		return timezones;
	}

	/**
	 * Stores the given list reference without copying it.
	 */
	public void setTimezones(List<JsonTimeZone> timezones) {
		this.timezones = timezones;
	}
}
