/*
 * Plain holder for one entry of ExternalPathGroup's externalPaths list: a port id, a WWN and three
 * Integer settings, each null until set.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

public class ExternalPath {
	private String portId;
	private String externalWwn;
	private Integer qDepth;
	private Integer ioTimeOut;
	private Integer blockedPathMonitoring;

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

	/**
	 * The accessor keeps the lowercase q, so the JavaBeans property derived from getqDepth is
	 * qDepth, which matches the field.
	 */
	public Integer getqDepth() {
		return qDepth;
	}

	public void setqDepth(Integer qDepth) {
		this.qDepth = qDepth;
	}

	public Integer getIoTimeOut() {
		return ioTimeOut;
	}

	public void setIoTimeOut(Integer ioTimeOut) {
		this.ioTimeOut = ioTimeOut;
	}

	public Integer getBlockedPathMonitoring() {
		return blockedPathMonitoring;
	}

	public void setBlockedPathMonitoring(Integer blockedPathMonitoring) {
		this.blockedPathMonitoring = blockedPathMonitoring;
	}

}
