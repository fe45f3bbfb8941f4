/*
 * Holds one community name with its list of trap destinations, as a body model with no logic;
 * unlike the SNMPv3 trap setting, sendTrapTo here is a list.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import java.util.List;

public class Snmpv1v2cSendingTrapSetting extends BodyRootModelBase {

	private String community;

	private List<String> sendTrapTo;

	public String getCommunity() {
		return community;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public List<String> getSendTrapTo() {
		return sendTrapTo;
	}

	public void setSendTrapTo(List<String> sendTrapTo) {
		this.sendTrapTo = sendTrapTo;
	}
}
