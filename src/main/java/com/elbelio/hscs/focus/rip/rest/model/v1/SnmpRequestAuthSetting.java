/*
 * Groups request-authentication settings into two lists, one of Snmpv1v2cRequestAuthSetting and
 * one of Snmpv3RequestAuthSetting, each marked @ModelNestObject. The setters store the given list
 * reference and the getters return that same reference, so callers share one list; each field
 * stays null until set.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelNestObject;

import java.util.List;

public class SnmpRequestAuthSetting extends BodyRootModelBase {

	@ModelNestObject
	private List<Snmpv1v2cRequestAuthSetting> snmpv1v2cSettings;
	@ModelNestObject
	private List<Snmpv3RequestAuthSetting> snmpv3Settings;

	public List<Snmpv1v2cRequestAuthSetting> getSnmpv1v2cSettings() {
		return snmpv1v2cSettings;
	}

	public void setSnmpv1v2cSettings(List<Snmpv1v2cRequestAuthSetting> snmpv1v2cSettings) {
		this.snmpv1v2cSettings = snmpv1v2cSettings;
	}

	public List<Snmpv3RequestAuthSetting> getSnmpv3Settings() {
		return snmpv3Settings;
	}

	public void setSnmpv3Settings(List<Snmpv3RequestAuthSetting> snmpv3Settings) {
		this.snmpv3Settings = snmpv3Settings;
	}
}
