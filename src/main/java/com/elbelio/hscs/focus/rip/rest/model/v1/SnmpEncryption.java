package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.rest.enums.EncryptionProtocol;

/**
 * With only the key set, toString starts with a comma: SnmpEncryption[,key=****]. With neither
 * field set, it is SnmpEncryption[].
 */
public class SnmpEncryption extends BodyRootModelBase {

	private EncryptionProtocol protocol;

	private String key;

	public EncryptionProtocol getProtocol() {
		return protocol;
	}

	public void setProtocol(EncryptionProtocol protocol) {
		this.protocol = protocol;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * The key is masked as ****, as the password is in SnmpAuthentication, so this output can be
	 * logged; a null field is left out.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("SnmpEncryption[")
				.append(this.protocol != null ? "protocol=" + this.protocol : "")
				.append(this.key != null ? ",key=****" : "")
				.append("]");

		return sb.toString();
	}
}
