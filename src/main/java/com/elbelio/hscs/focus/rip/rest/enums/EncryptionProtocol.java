package com.elbelio.hscs.focus.rip.rest.enums;

/**
 * Type of Encryption protocols.
 */
public enum EncryptionProtocol {
	/**
	 * Each protocol has a string code for JSON and an integer code for RMI, and the two differ by
	 * one.
	 */
	AES("0", 1),
	DES("1", 2);
	
	private String jsonProtocol;
	private int rmiProtocol;
	
	EncryptionProtocol(String jsonProtocol, int rmiProtocol) {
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
	 * 	"0" for AES
	 * 	"1" for DES
	 * @param protocolVal
	 * @return the matching protocol, or null
	 */
	public static EncryptionProtocol getJsonEncryptionProtocol(String protocolVal) {
		EncryptionProtocol result = null; 
		for (EncryptionProtocol encryptionProtocol : EncryptionProtocol.values()) {
			if (encryptionProtocol.getJsonProtocol().equals(protocolVal)) {
				result = encryptionProtocol;
			}
		}
		return result;
	}
	
	/**
	 * Returns Protocol base on given Interger.
	 * 	1 for AES
	 * 	2 for DES
	 * @param protocolVal
	 * @return the matching protocol, or null
	 */
	public static EncryptionProtocol getRmiEncryptionProtocol(int protocolVal) {
		EncryptionProtocol result = null; 
		for (EncryptionProtocol encryptionProtocol : EncryptionProtocol.values()) {
			if (encryptionProtocol.getRmiProtocol() == protocolVal) {
				result = encryptionProtocol;
			}
		}
		return result;
	}
}
