/*
 * Pairs a String port id with an array of IoInformation entries in a mutable bean extending
 * BodyRootModelBase.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

public class RealTimeMonitorPortIo extends BodyRootModelBase {
	private String portId;
	/**
	 * The array is stored and returned as the same reference, never copied.
	 */
	private IoInformation[] ioInformation;

	public String getPortId() {
		return portId;
	}

	public void setPortId(String portId) {
		this.portId = portId;
	}

	public IoInformation[] getIoInformation() {
		return ioInformation;
	}

	public void setIoInformation(IoInformation[] ioInformation) {
		this.ioInformation = ioInformation;
	}
}
