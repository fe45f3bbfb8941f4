package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;

/**
 * Short-range monitor setting, passed through to and from the monitor server. This program reads
 * none of its properties, so every property is kept as received, in its order, and written out
 * again unchanged.
 */
public class ShortRangeMonitorSetting extends BodyRootModelBase {

	/**
	 * Each property as the monitor server answers or the user sends it, in its order. No bean
	 * accessor is named after this field, so the body validation, which checks declared properties,
	 * passes it by.
	 */
	private Map<String, Object> received = new LinkedHashMap<String, Object>();

	/**
	 * Called for every body property, since the class declares none. A repeated name replaces the
	 * earlier value but keeps its first position.
	 */
	@JsonAnySetter
	public void setProperty(String name, Object value) {
		// Unlike the other body models in this package, the class carries no @XmlRootElement.
		received.put(name, value);
	}

	/**
	 * Returns the live map, so a caller's change goes into the written body.
	 */
	@JsonAnyGetter
	public Map<String, Object> getProperties() {
		return received;
	}
}
