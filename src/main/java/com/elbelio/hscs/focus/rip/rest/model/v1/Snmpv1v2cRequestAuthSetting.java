/*
 * Holds one community name with the list of requests permitted for it, as a body model with no
 * logic; the getter returns the stored list itself.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import java.util.List;

public class Snmpv1v2cRequestAuthSetting extends BodyRootModelBase {

	private String community;

	private List<String> requestsPermitted;

	public String getCommunity() {
		return community;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public List<String> getRequestsPermitted() {
		return requestsPermitted;
	}

	public void setRequestsPermitted(List<String> requestsPermitted) {
		this.requestsPermitted = requestsPermitted;
	}
}
