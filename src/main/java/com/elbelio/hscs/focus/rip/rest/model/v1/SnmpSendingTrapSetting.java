/*
 * Groups trap-sending settings into one list per SNMP version family, v1/v2c and v3, each marked
 * @ModelNestObject. No copy is made: the setter keeps the caller's list reference and the getter
 * hands it back, and either list is null until its setter runs.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelNestObject;

import java.util.List;

public class SnmpSendingTrapSetting extends BodyRootModelBase {

	@ModelNestObject
	private List<Snmpv1v2cSendingTrapSetting> snmpv1v2cSettings;
	@ModelNestObject
	private List<Snmpv3SendingTrapSetting> snmpv3Settings;

	public List<Snmpv1v2cSendingTrapSetting> getSnmpv1v2cSettings() {
		return snmpv1v2cSettings;
	}

	public void setSnmpv1v2cSettings(List<Snmpv1v2cSendingTrapSetting> snmpv1v2cSettings) {
		this.snmpv1v2cSettings = snmpv1v2cSettings;
	}

	public List<Snmpv3SendingTrapSetting> getSnmpv3Settings() {
		return snmpv3Settings;
	}

	public void setSnmpv3Settings(List<Snmpv3SendingTrapSetting> snmpv3Settings) {
		this.snmpv3Settings = snmpv3Settings;
	}
}
