/*
 * Maps each SNMP IP address type to the string "4" or "6" that goes into the JSON request model.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums;

/**
* GUM request model template Snmp ipAddressType
*/
public enum SnmpIpAddressType
{
	IPV4("4"),
	IPV6("6");

	private String jsonApiExpression;

	private SnmpIpAddressType(String jsonApiExpression) {
		this.jsonApiExpression = jsonApiExpression;
	}

	public String getJsonApiExpression() {
		return jsonApiExpression;
	}
}
