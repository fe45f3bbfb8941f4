package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base;

/**
 * Storage part of the general parameter: the model number and serial number of the target storage.
 */
public class RmiStorageInfo {
	/**
	 * An unset model or serial number reads as 0, never as null.
	 */
	private int model;
	private int serialNumber;

	public int getModel() {
		return model;
	}

	public void setModel(int model) {
		this.model = model;
	}

	public int getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(int serialNumber) {
		this.serialNumber = serialNumber;
	}
}
