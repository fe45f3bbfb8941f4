/*
 * Describes one LUN as a body model: its number, the portId and externalWwn paired with it, its
 * capacity and info text, and iSCSI address, name and virtual port id. Every field is a String or
 * a nullable wrapper, with no validation and no rule tying fields together.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

public class ExternalStorageLun extends BodyRootModelBase {
	private Integer externalLun;
	private String portId;
	private String externalWwn;
	/**
	 * Long, so capacities beyond Integer range fit; this class does not fix the unit.
	 */
	private Long externalVolumeCapacity;
	private String externalVolumeInfo;
	/**
	 * The iSCSI fields sit beside the WWN field, and this class does not require either group to
	 * be filled.
	 */
	private String iscsiIpAddress;
	private String iscsiName;
	private Integer virtualPortId;

	public Integer getExternalLun() {
		return externalLun;
	}

	public void setExternalLun(Integer externalLun) {
		this.externalLun = externalLun;
	}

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

	public Long getExternalVolumeCapacity() {
		return externalVolumeCapacity;
	}

	public void setExternalVolumeCapacity(Long externalVolumeCapacity) {
		this.externalVolumeCapacity = externalVolumeCapacity;
	}

	public String getExternalVolumeInfo() {
		return externalVolumeInfo;
	}

	public void setExternalVolumeInfo(String externalVolumeInfo) {
		this.externalVolumeInfo = externalVolumeInfo;
	}

	public String getIscsiIpAddress() {
		return iscsiIpAddress;
	}

	public void setIscsiIpAddress(String iscsiIpAddress) {
		this.iscsiIpAddress = iscsiIpAddress;
	}

	public String getIscsiName() {
		return iscsiName;
	}

	public void setIscsiName(String iscsiName) {
		this.iscsiName = iscsiName;
	}

	public Integer getVirtualPortId() {
		return virtualPortId;
	}

	public void setVirtualPortId(Integer virtualPortId) {
		this.virtualPortId = virtualPortId;
	}
}
