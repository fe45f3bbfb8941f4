package com.elbelio.hscs.focus.rip.dmn.notification.mq.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

/**
 * Storage info class
 * 
 */
public class StorageInfo {

	private String storageDeviceId;
	private StorageModel model;
	/**
	 * The serial number is an int, so a non-numeric serial cannot be held here.
	 */
	private int serialNumber;

	/**
	 * StorageInfo constructor
	 * @param storageDeviceId	- storage device ID
	 * @param model				- storage model
	 * @param serialNumber		- storage serial number
	 */
	public StorageInfo(String storageDeviceId, StorageModel model, int serialNumber) {
		this.storageDeviceId = storageDeviceId;
		this.model = model;
		this.serialNumber = serialNumber;
	}

	public StorageModel getModel() {
		return model;
	}

	public int getSerialNumber() {
		return serialNumber;
	}

	public String getStorageDeviceId() {
		return storageDeviceId;
	}

	/**
	 * Only the device ID can change after construction. The model and serial number stay fixed.
	 */
	public void setStorageDeviceId(String storageDeviceId) {
		this.storageDeviceId = storageDeviceId;
	}

	@Override
	public String toString() {
		return StringUtil.toString(this);
	}
}
