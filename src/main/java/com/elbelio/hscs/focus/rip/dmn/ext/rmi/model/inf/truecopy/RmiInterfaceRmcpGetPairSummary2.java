/*
 * Holds the virtual identity of a pair's partner: a virtual flag, serial number, model, LDEV,
 * port, SSID and an option array. Each is a plain field with a getter and a setter.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceRmcpGetPairSummary2 extends RmiDataModel {

	private int isVirtual;

	private String pairVirtualSn;

	private int pairVirtualModel;

	private int pairVirtualLdev;

	private int pairVirtualPort;

	private int pairVirtualSsid;

	private int[] virtualOption;

	/**
	 * Returns the int flag as stored; the matching setter is setVirtual.
	 */
	public int isVirtual() {
		return isVirtual;
	}

	public void setVirtual(int isVirtual) {
		this.isVirtual = isVirtual;
	}

	/**
	 * Null until set, while the int fields start at zero.
	 */
	public String getPairVirtualSn() {
		return pairVirtualSn;
	}

	public void setPairVirtualSn(String pairVirtualSn) {
		this.pairVirtualSn = pairVirtualSn;
	}

	public int getPairVirtualModel() {
		return pairVirtualModel;
	}

	public void setPairVirtualModel(int pairVirtualModel) {
		this.pairVirtualModel = pairVirtualModel;
	}

	public int getPairVirtualLdev() {
		return pairVirtualLdev;
	}

	public void setPairVirtualLdev(int pairVirtualLdev) {
		this.pairVirtualLdev = pairVirtualLdev;
	}

	public int getPairVirtualPort() {
		return pairVirtualPort;
	}

	public void setPairVirtualPort(int pairVirtualPort) {
		this.pairVirtualPort = pairVirtualPort;
	}

	public int getPairVirtualSsid() {
		return pairVirtualSsid;
	}

	public void setPairVirtualSsid(int pairVirtualSsid) {
		this.pairVirtualSsid = pairVirtualSsid;
	}

	public int[] getVirtualOption() {
		return virtualOption;
	}

	/**
	 * Stores the array reference itself, so later writes to the caller's array are seen through
	 * getVirtualOption.
	 */
	public void setVirtualOption(
			int[] virtualOption) {
		this.virtualOption = virtualOption;
	}

}
