/*
 * Request body for the set-as-command-device action: one command-device switch plus three
 * attribute flags, validated by the rules in the named XML file. All four flags are Boolean
 * objects, so an absent field stays null, and SetAsCommandDeviceJob reads each null as false.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-ldevAction-setasCommandDevice.xml")
public class SetAsCommandDeviceTemplate extends TemplateBodyModelBase {
	/**
	 * Not taken from the action template; it is filled in through setLdevId.
	 */
	@ActionTemplateIgnore
	private String ldevId;

	/**
	 * Null or false sends "n" to raidcom, true sends "y".
	 */
	private Boolean isCommandDevice;
	/**
	 * Contributes 4 to the attribute number when true.
	 */
	private Boolean isSecurityEnabled;
	/**
	 * Contributes 2 to the attribute number when true.
	 */
	private Boolean isUserAuthenticationEnabled;
	/**
	 * Contributes 1 to the attribute number when true, though it is declared last here.
	 */
	private Boolean isDeviceGroupDefinitionEnabled;

	public String getLdevId() {
		return ldevId;
	}

	public void setLdevId(String ldevId) {
		this.ldevId = ldevId;
	}

	public Boolean getIsCommandDevice() {
		return isCommandDevice;
	}

	public void setIsCommandDevice(Boolean isCommandDevice) {
		this.isCommandDevice = isCommandDevice;
	}

	public Boolean getIsSecurityEnabled() {
		return isSecurityEnabled;
	}

	public void setIsSecurityEnabled(Boolean isSecurityEnabled) {
		this.isSecurityEnabled = isSecurityEnabled;
	}

	public Boolean getIsUserAuthenticationEnabled() {
		return isUserAuthenticationEnabled;
	}

	public void setIsUserAuthenticationEnabled(Boolean isUserAuthenticationEnabled) {
		this.isUserAuthenticationEnabled = isUserAuthenticationEnabled;
	}

	public Boolean getIsDeviceGroupDefinitionEnabled() {
		return isDeviceGroupDefinitionEnabled;
	}

	public void setIsDeviceGroupDefinitionEnabled(Boolean isDeviceGroupDefinitionEnabled) {
		this.isDeviceGroupDefinitionEnabled = isDeviceGroupDefinitionEnabled;
	}
}
