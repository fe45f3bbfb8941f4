/*
 * Immutable JSON/XML model that pairs a host mode option id with its description; Jackson fills
 * both final fields through the annotated constructor, since the class has no setters.
 */
package com.elbelio.hscs.focus.rip.rest.handler.supportedhostmode.model;

import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlRootElement
public class HostModeOptionModel {

	private final int hostModeOptionId;
	private final String hostModeOptionDescription;

	/**
	 * The JSON property names must be hostModeOptionId and hostModeOptionDescription for Jackson
	 * to bind them to these parameters.
	 */
	@JsonCreator
	public HostModeOptionModel(@JsonProperty("hostModeOptionId") int id, @JsonProperty("hostModeOptionDescription") String description) {
		this.hostModeOptionId = id;
		this.hostModeOptionDescription = description;
	}

	public int getHostModeOptionId() {
		return hostModeOptionId;
	}

	public String getHostModeOptionDescription() {
		return hostModeOptionDescription;
	}

}
