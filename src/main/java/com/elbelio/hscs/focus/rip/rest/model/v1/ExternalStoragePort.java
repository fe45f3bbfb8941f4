/*
 * Describes one external storage port as a body model: WWN, portId, serial number, info text, path
 * mode, a used flag and iSCSI identity fields. Every field is a String, Integer or Boolean wrapper
 * with no validation, so each reads null until set.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

public class ExternalStoragePort extends BodyRootModelBase {
	private String externalWwn;
	private String portId;
	private String externalSerialNumber;
	private String externalStorageInfo;
	private String externalPathMode;
	/**
	 * Boolean wrapper, so it has three states: null when never set, true or false. Unboxing it
	 * into a boolean while it is null throws NullPointerException.
	 */
	private Boolean externalIsUsed;
	private String iscsiIpAddress;
	private String iscsiName;
	private Integer virtualPortId;

	public String getExternalWwn() {
		return externalWwn;
	}

	public void setExternalWwn(String externalWwn) {
		this.externalWwn = externalWwn;
	}

	public String getPortId() {
		return portId;
	}

	public void setPortId(String portId) {
		this.portId = portId;
	}

	public String getExternalSerialNumber() {
		return externalSerialNumber;
	}

	public void setExternalSerialNumber(String externalSerialNumber) {
		this.externalSerialNumber = externalSerialNumber;
	}

	public String getExternalStorageInfo() {
		return externalStorageInfo;
	}

	public void setExternalStorageInfo(String externalStorageInfo) {
		this.externalStorageInfo = externalStorageInfo;
	}

	public String getExternalPathMode() {
		return externalPathMode;
	}

	public void setExternalPathMode(String externalPathMode) {
		this.externalPathMode = externalPathMode;
	}

	/**
	 * The get prefix on a wrapper gives the JavaBeans property externalIsUsed.
	 */
	public Boolean getExternalIsUsed() {
		return externalIsUsed;
	}

	public void setExternalIsUsed(Boolean externalIsUsed) {
		this.externalIsUsed = externalIsUsed;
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
