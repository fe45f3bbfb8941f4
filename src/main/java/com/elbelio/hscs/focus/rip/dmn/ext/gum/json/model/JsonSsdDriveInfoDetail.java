/*
 * Holds one drive's detail record as deserialized from a JSON response: usage, serial number,
 * location, type, capacity, and the used-endurance and battery-life indicators with their
 * threshold and warning values. Every value is kept as a String exactly as received, with no
 * parsing, validation or unit conversion. Each getter and setter pair only reads or writes its own
 * field.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown keys in the incoming JSON are skipped rather than failing deserialization, so added
 * response fields do not break reading this record.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class JsonSsdDriveInfoDetail extends JsonDataModel {

	/**
	 * Usage
	 */
	private String usage;

	/**
	 * Serial Number
	 */
	private String serialNumber;

	/**
	 * Controller Region
	 */
	private String cr;

	/**
	 * Physical Location
	 */
	private String pdevLocation;

	/**
	 * Drive Type
	 */
	private String deviceTypeCode;
	
	/**
	 * Drive Capacity
	 */
	private String deviceCapacity;
	
	/**
	 * MFC SSD Device Type
	 */
	private String ssdDeviceType;

	/**
	 * SSD Used Life
	 */
	private String usedEnduranceIndicator;
	
	/**
	 * Used life threshold for SSD
	 */
	private String usedEnduranceIndicatorThreshold;
	
	/**
	 * SIM report for SSD used life (Provision)
	 */
	private String usedEnduranceIndicatorWarningSIM;
	
	/**
	 * SIM report for FMD battery life (Provision)
	 */
	private String fmdBatteryLifeIndicatorWarningSIM;
	
	/**
	 * FMD battery life (Cache, Read-write)
	 */
	private String fmdBatteryLifeIndicator;
	
	
	/**
	 * The accessor names decide the JSON keys, so renaming a getter or setter changes which key is
	 * read or written.
	 */
	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}
	
	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	
	public String getCr() {
		return cr;
	}

	public void setCr(String cr) {
		this.cr = cr;
	}

	public String getPdevLocation() {
		return pdevLocation;
	}

	public void setPdevLocation(String pdevLocation) {
		this.pdevLocation = pdevLocation;
	}
	
	public String getDeviceTypeCode() {
		return deviceTypeCode;
	}

	public void setDeviceTypeCode(String deviceTypeCode) {
		this.deviceTypeCode = deviceTypeCode;
	}

	/**
	 * Capacity stays text, so any arithmetic or comparison needs the caller to parse it; nothing
	 * here checks its format.
	 */
	public String getDeviceCapacity() {
		return deviceCapacity;
	}

	public void setDeviceCapacity(String deviceCapacity) {
		this.deviceCapacity = deviceCapacity;
	}
	
	public String getSsdDeviceType() {
		return ssdDeviceType;
	}

	public void setSsdDeviceType(String ssdDeviceType) {
		this.ssdDeviceType = ssdDeviceType;
	}

	/**
	 * Used endurance and its threshold are separate strings and this class never compares them; a
	 * caller that needs a check must parse both first.
	 */
	public String getUsedEnduranceIndicator() {
		return usedEnduranceIndicator;
	}

	public void setUsedEnduranceIndicator(String usedEnduranceIndicator) {
		this.usedEnduranceIndicator = usedEnduranceIndicator;
	}
	
	public String getUsedEnduranceIndicatorThreshold() {
		return usedEnduranceIndicatorThreshold;
	}

	public void setUsedEnduranceIndicatorThreshold(
			String usedEnduranceIndicatorThreshold) {
		this.usedEnduranceIndicatorThreshold = usedEnduranceIndicatorThreshold;
	}

	public String getUsedEnduranceIndicatorWarningSIM() {
		return usedEnduranceIndicatorWarningSIM;
	}

	public void setUsedEnduranceIndicatorWarningSIM(
			String usedEnduranceIndicatorWarningSIM) {
		this.usedEnduranceIndicatorWarningSIM = usedEnduranceIndicatorWarningSIM;
	}

	public String getFmdBatteryLifeIndicatorWarningSIM() {
		return fmdBatteryLifeIndicatorWarningSIM;
	}

	public void setFmdBatteryLifeIndicatorWarningSIM(
			String fmdBatteryLifeIndicatorWarningSIM) {
		this.fmdBatteryLifeIndicatorWarningSIM = fmdBatteryLifeIndicatorWarningSIM;
	}

	/**
	 * Keys absent from the JSON leave their field null, so callers should expect null from any
	 * getter here, including this one.
	 */
	public String getFmdBatteryLifeIndicator() {
		return fmdBatteryLifeIndicator;
	}

	public void setFmdBatteryLifeIndicator(String fmdBatteryLifeIndicator) {
		this.fmdBatteryLifeIndicator = fmdBatteryLifeIndicator;
	}
}
