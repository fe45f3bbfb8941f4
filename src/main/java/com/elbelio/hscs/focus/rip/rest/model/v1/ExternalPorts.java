/*
 * Groups a port id, host group number, LUN and WWN. It neither extends BodyRootModelBase nor
 * carries validation, and all four fields are null until set.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

public class ExternalPorts {
	private String portId;
	private Integer hostGroupNumber;
	private Integer lun;
	private String wwn;

	public String getPortId() {
		return portId;
	}
	public void setPortId(String portId) {
		this.portId = portId;
	}
	public Integer getHostGroupNumber() {
		return hostGroupNumber;
	}
	public void setHostGroupNumber(Integer hostGroupNumber) {
		this.hostGroupNumber = hostGroupNumber;
	}
	public String getWwn() {
		return wwn;
	}
	public void setWwn(String wwn) {
		this.wwn = wwn;
	}
	public Integer getLun() {
		return lun;
	}
	public void setLun(Integer lun) {
		this.lun = lun;
	}
}
