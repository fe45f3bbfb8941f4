/*
 * Holds one LUN path entry in an ExternalPathGroupPG's externalLuns list: port id, WWN, priority,
 * LUN number and path status. The boxed Integer fields stay null when unset.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

public class ExternalPathGroupPGLUN {
	private String portId;
	private String externalWwn;
	private Integer priority;
	private Integer externalLun;
	private String pathStatus;

	public String getPortId() {
		return portId;
	}

	public void setPortId(String portId) {
		this.portId = portId;
	}

	public String getExternalWwn() {
		return externalWwn;
	}

	public void setExternalWwn(String externalWwn) {
		this.externalWwn = externalWwn;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public Integer getExternalLun() {
		return externalLun;
	}

	public void setExternalLun(Integer externalLun) {
		this.externalLun = externalLun;
	}

	public String getPathStatus() {
		return pathStatus;
	}

	public void setPathStatus(String pathStatus) {
		this.pathStatus  = pathStatus;
	}
}
