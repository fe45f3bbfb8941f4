package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelNestObject;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

@ValidateCondition(xml = "validation-SNMP-v3RequestAuthSetting.xml")
public class Snmpv3RequestAuthSetting extends BodyRootModelBase {

	@ValidateConditionString(value = "userName", regexp = "(^[\\u0021\\u0023-\\u0024\\u0027-\\u0029\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u0040-\\u005B\\u005D\\u005F-\\u007B\\u007D-\\u007E][\\u0020-\\u0021\\u0023-\\u0024\\u0027-\\u0029\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u0040-\\u005B\\u005D\\u005F-\\u007B\\u007D-\\u007E]*[\\u0021\\u0023-\\u0024\\u0027-\\u0029\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u0040-\\u005B\\u005D\\u005F-\\u007B\\u007D-\\u007E]$)|(^[\\u0021\\u0023-\\u0024\\u0027-\\u0029\\u002B\\u002D-\\u002E\\u0030-\\u0039\\u003D\\u0040-\\u005B\\u005D\\u005F-\\u007B\\u007D-\\u007E]?$)", minLength = 1, maxLength = 32)
	private String userName;
	@ModelNestObject
	private SnmpAuthentication authentication;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public SnmpAuthentication getAuthentication() {
		return authentication;
	}

	public void setAuthentication(SnmpAuthentication authentication) {
		this.authentication = authentication;
	}

}
