package com.elbelio.hscs.focus.rip.rest.enums;

/**
 * Type of SNMP authentication protocols.
 */
public enum AuthenticationProtocol {
	/**
	 * Each protocol has a string code for JSON and an integer code for RMI, and the two differ by
	 * one, as in EncryptionProtocol.
	 */
	SHA("0", 1),
	/**
	 * SHA is "0" for JSON and 1 for RMI, and MD5 is "1" and 2. Each code must stay unique to its
	 * constant for the lookups below.
	 */
	MD5("1", 2);

	/**
	 * These fields are set only by the constructor.
	 */
	private String jsonProtocol;
	private int rmiProtocol;

	AuthenticationProtocol(String jsonProtocol, int rmiProtocol) {
		this.jsonProtocol = jsonProtocol;
		this.rmiProtocol = rmiProtocol;
	}

	public String getJsonProtocol() {
		return jsonProtocol;
	}

	public int getRmiProtocol() {
		return rmiProtocol;
	}

	/**
	 * Returns Protocol base on given string.
	 * 	"0" for SHA
	 * 	"1" for MD5
	 * @param protocolVal
	 * @return the matching protocol, or null
	 */
	public static AuthenticationProtocol getJsonAuthenticationProtocol(String protocolVal) {
		AuthenticationProtocol result = null;
		// The loop has no break, so if two constants shared a code the later one would win. A null
		// or unknown value matches nothing and gives null, since equals is called on the
		// constant's code.
		for (AuthenticationProtocol authenticationProtocol : AuthenticationProtocol.values()) {
			if (authenticationProtocol.getJsonProtocol().equals(protocolVal)) {
				result = authenticationProtocol;
			}
		}
		return result;
	}

	/**
	 * Returns Protocol base on given Interger.
	 * 	1 for SHA
	 * 	2 for MD5
	 * @param protocolVal
	 * @return the matching protocol, or null
	 */
	public static AuthenticationProtocol getRmiAuthenticationProtocol(int protocolVal) {
		AuthenticationProtocol result = null;
		for (AuthenticationProtocol authenticationProtocol : AuthenticationProtocol.values()) {
			// As in the JSON lookup, there is no break, and any value other than 1 or 2 gives
			// null.
			if (authenticationProtocol.getRmiProtocol() == protocolVal) {
				result = authenticationProtocol;
			}
		}
		return result;
	}
}
