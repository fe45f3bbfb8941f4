/*
 * Carries one SNMP authentication choice: a protocol, a password and an optional nested encryption
 * object, with rules named by the @ValidateCondition XML file. Apart from plain accessors, the
 * only logic is toString, which builds loggable text without the password's value.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelNestObject;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.rest.enums.AuthenticationProtocol;

@ValidateCondition(xml = "validation-SNMP-authentication.xml")
public class SnmpAuthentication extends BodyRootModelBase {
	private AuthenticationProtocol protocol;
	private String password;
	@ModelNestObject
	private SnmpEncryption encryption;

	public AuthenticationProtocol getProtocol() {
		return this.protocol;
	}

	public void setProtocol(AuthenticationProtocol protocol) {
		this.protocol = protocol;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public SnmpEncryption getEncryption() {
		return this.encryption;
	}

	public void setEncryption(SnmpEncryption encryption) {
		this.encryption = encryption;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Each part is added only when its field is non-null, and a non-null password always
		// prints as ****. A part that follows a null one keeps its leading comma, so protocol
		// null, password set and encryption null gives SnmpAuthentication[,password=****].
		sb.append("SnmpAuthentication[")
				.append(this.protocol != null ? "protocol=" + this.protocol
						: "")
				.append(this.password != null ? ",password=****" : "")
				.append(this.encryption != null ? ",encryption=" + this.encryption.toString() : "")
				.append("]");

		return sb.toString();
	}
}
