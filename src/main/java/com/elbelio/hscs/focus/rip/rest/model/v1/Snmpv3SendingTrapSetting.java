/*
 * Holds an SNMPv3 trap setting made of a user name, one trap destination and a nested
 * authentication object, with no logic. Here sendTrapTo is a single string, not a list as in the
 * v1/v2c trap setting.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelNestObject;

public class Snmpv3SendingTrapSetting extends BodyRootModelBase {

	private String userName;

	private String sendTrapTo;

	/**
	 * Nested object marked with ModelNestObject, like the nested objects in Port; it is null when
	 * not given.
	 */
	@ModelNestObject
	private SnmpAuthentication authentication;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSendTrapTo() {
		return sendTrapTo;
	}

	public void setSendTrapTo(String sendTrapTo) {
		this.sendTrapTo = sendTrapTo;
	}

	public SnmpAuthentication getAuthentication() {
		return authentication;
	}

	public void setAuthentication(SnmpAuthentication authentication) {
		this.authentication = authentication;
	}
}
