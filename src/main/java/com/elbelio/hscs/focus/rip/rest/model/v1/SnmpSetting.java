/*
 * Root model for an SNMP configuration, bound by JAXB through @XmlRootElement and tied to the
 * rules in validation-SNMP.xml through @ValidateCondition. It combines scalar settings (the agent
 * flag, the version enum and the engine ID string) with three nested models marked
 * @ModelNestObject: the trap-sending settings, the request-authentication settings and the system
 * group information. Every accessor is a plain pass-through, and none of them checks a value or
 * links one field to another.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelNestObject;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.rest.enums.SnmpVersion;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-SNMP.xml")
public class SnmpSetting extends BodyRootModelBase {

	private Boolean isSNMPAgentEnabled;
	private SnmpVersion snmpVersion;
	@ModelNestObject
	private SnmpSendingTrapSetting sendingTrapSetting;
	@ModelNestObject
	private SnmpRequestAuthSetting requestAuthenticationSetting;
	@ModelNestObject
	private SystemGroupInformation systemGroupInformation;
	private String snmpEngineID;

	/**
	 * This pair forms the bean property isSNMPAgentEnabled; a null here means the flag was not
	 * given, which is distinct from false.
	 */
	public Boolean getIsSNMPAgentEnabled() {
		return isSNMPAgentEnabled;
	}

	public void setIsSNMPAgentEnabled(Boolean isSNMPAgentEnabled) {
		this.isSNMPAgentEnabled = isSNMPAgentEnabled;
	}

	public SnmpVersion getSnmpVersion() {
		return snmpVersion;
	}

	public void setSnmpVersion(SnmpVersion snmpVersion) {
		this.snmpVersion = snmpVersion;
	}

	public SnmpSendingTrapSetting getSendingTrapSetting() {
		return sendingTrapSetting;
	}

	public void setSendingTrapSetting(SnmpSendingTrapSetting sendingTrapSetting) {
		this.sendingTrapSetting = sendingTrapSetting;
	}

	public SnmpRequestAuthSetting getRequestAuthenticationSetting() {
		return requestAuthenticationSetting;
	}

	public void setRequestAuthenticationSetting(SnmpRequestAuthSetting requestAuthenticationSetting) {
		this.requestAuthenticationSetting = requestAuthenticationSetting;
	}

	public SystemGroupInformation getSystemGroupInformation() {
		return systemGroupInformation;
	}

	public void setSystemGroupInformation(SystemGroupInformation systemGroupInformation) {
		this.systemGroupInformation = systemGroupInformation;
	}

	public String getSnmpEngineID() {
		return snmpEngineID;
	}

	public void setSnmpEngineID(String snmpEngineID) {
		this.snmpEngineID = snmpEngineID;
	}
}
