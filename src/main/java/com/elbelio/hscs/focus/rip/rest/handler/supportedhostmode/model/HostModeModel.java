/*
 * Immutable JSON/XML model of a host mode. Jackson builds it from hostModeId and hostModeName, and
 * the constructor derives a display string from the id through HostMode.
 */
package com.elbelio.hscs.focus.rip.rest.handler.supportedhostmode.model;

import com.elbelio.hscs.focus.rip.rest.enums.HostMode;

import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlRootElement
public class HostModeModel {

	private final int hostModeId;
	private final String hostModeName;
	private final String hostModeDisplay;

	@JsonCreator
	public HostModeModel(@JsonProperty("hostModeId") int id, @JsonProperty("hostModeName") String name) {
		this.hostModeId = id;
		this.hostModeName = name;
		// An id that HostMode.getHostMode does not resolve gives null, so hostModeDisplay becomes
		// an empty string rather than null.
		HostMode mode = HostMode.getHostMode(id);
		this.hostModeDisplay = mode == null ? "" : mode.getHostModeString();
	}

	public int getHostModeId() {
		return hostModeId;
	}

	public String getHostModeName() {
		return hostModeName;
	}

	public String getHostModeDisplay() {
		return hostModeDisplay;
	}

}
