/*
 * Names one external storage system by product name, serial number and vendor id. ExternalVolume
 * nests it by reference.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ExternalStorage extends BodyRootModelBase {
	private String externalProductName ;
	/**
	 * These two fields start with a capital letter, so their setters assign them without this.
	 * JAXB's default public-member access binds through the getters and setters, which yields
	 * lowercase properties such as externalSerialNumber.
	 */
	private String ExternalSerialNumber;
	private String ExternalVendorId;

	public String getExternalProductName() {
		return externalProductName;
	}

	public void setExternalProductName(String externalProductName) {
		this.externalProductName = externalProductName;
	}

	public String getExternalSerialNumber() {
		return ExternalSerialNumber;
	}

	public void setExternalSerialNumber(String externalSerialNumber) {
		ExternalSerialNumber = externalSerialNumber;
	}

	public String getExternalVendorId() {
		return ExternalVendorId;
	}

	public void setExternalVendorId(String externalVendorId) {
		ExternalVendorId = externalVendorId;
	}
}
