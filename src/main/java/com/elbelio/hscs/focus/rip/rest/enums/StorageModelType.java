/*
 * Ties each storage model constant to a six-digit device id string, returned by both
 * getStorageDevId and getStringValue.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.fw.base.IStringMappedEnum;

public enum StorageModelType implements IStringMappedEnum<StorageModelType>{

	HUS_VM("730000"), VSPG100_200("832000"), VSPG400_600("834000"), VSPG800("836000"), VSPG130("880000"),VSPG150_350("882000"),VSPG370_700_900("886000"), VSP("700000"),VSPG1000("800000"),VSP5000("900000"), VSPE590_790("934000"),VSPE990("936000");
	
	private String storageDevId;
	
	private StorageModelType(String storageDevId) {
		this.storageDevId = storageDevId;
	}

	public String getStorageDevId() {
		return storageDevId;
	}

	/**
	 * Constants are shared singletons, so this setter changes the id that every caller and
	 * getStringValue see afterwards.
	 */
	public void setStorageDevId(String storageDevId) {
		this.storageDevId = storageDevId;
	}

	@Override
	public String getStringValue() {
		return storageDevId;
	}
	
}
