/*
 * Holds system-level information read from JSON: serial number, IPv4 and IPv6 addresses for two
 * controllers, model name and detail, location, and configuration type. Each field is a plain
 * string with its own getter and setter, and no accessor derives one value from another.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unrecognized JSON keys are skipped, so responses with more fields still deserialize.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonSystemInfo extends JsonDataModel {
	/**
	 * Serial Number
	 */
	private String serialNumber;

	/**
	 * Controller 1
	 */
	private String ipAddressCTL1;

	/**
	 * Controller 2
	 */
	private String ipAddressCTL2;

	/**
	 * Controller 1
	 */
	private String ipAddressCTL1v6;

	/**
	 * Controller 2
	 */
	private String ipAddressCTL2v6;

	/**
	 * Storage System Model Name + Detail(if exists)
	 */
	private String storageSystemModel;

	/**
	 * Storage System Model Detail
	 */
	private String storageSystemModelDetail;

	/**
	 * GUM Storage System Model Name
	 */
	private String storageSystemModelName;

	/**
	 * GUM Location
	 */
	private String gumLocation;

	/**
	 * Configuration Type
	 */
	private String configType;

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	/**
	 * Controller addresses are kept as text with no format check, so an empty or malformed address
	 * reaches callers unchanged.
	 */
	public String getIpAddressCTL1() {
		return ipAddressCTL1;
	}

	public void setIpAddressCTL1(String ipAddressCTL1) {
		this.ipAddressCTL1 = ipAddressCTL1;
	}

	public String getIpAddressCTL2() {
		return ipAddressCTL2;
	}

	public void setIpAddressCTL2(String ipAddressCTL2) {
		this.ipAddressCTL2 = ipAddressCTL2;
	}

	/**
	 * IPv6 addresses sit in fields separate from the IPv4 ones; either may be null if its key was
	 * absent.
	 */
	public String getIpAddressCTL1v6() {
		return ipAddressCTL1v6;
	}

	public void setIpAddressCTL1v6(String ipAddressCTL1v6) {
		this.ipAddressCTL1v6 = ipAddressCTL1v6;
	}

	public String getIpAddressCTL2v6() {
		return ipAddressCTL2v6;
	}

	public void setIpAddressCTL2v6(String ipAddressCTL2v6) {
		this.ipAddressCTL2v6 = ipAddressCTL2v6;
	}

	public String getStorageSystemModelName() {
		return storageSystemModelName;
	}

	public void setStorageSystemModelName(String storageSystemModelName) {
		this.storageSystemModelName = storageSystemModelName;
	}

	public String getGumLocation() {
		return gumLocation;
	}

	public void setGumLocation(String gumLocation) {
		this.gumLocation = gumLocation;
	}

	/**
	 * The configuration type is returned as received; no set of allowed values is enforced here.
	 */
	public String getConfigType() {
		return configType;
	}

	public void setConfigType(String configType) {
		this.configType = configType;
	}

	/**
	 * This value is filled only from its own JSON key; the class never concatenates the model name
	 * and detail fields to form it.
	 */
	public String getStorageSystemModel() {
		return storageSystemModel;
	}

	public void setStorageSystemModel(String storageSystemModel) {
		this.storageSystemModel = storageSystemModel;
	}

	public String getStorageSystemModelDetail() {
		return storageSystemModelDetail;
	}

	public void setStorageSystemModelDetail(String storageSystemModelDetail) {
		this.storageSystemModelDetail = storageSystemModelDetail;
	}
}
