/*
 * Maps a one-byte external drive type code to a display name, falling back to UNKNOWN for codes
 * not in the table.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum ExternalDriveTypeName {
	/**
	 * (byte) 0xFF is -1; since UNKNOWN comes first in values(), that code also returns UNKNOWN.
	 */
	UNKNOWN("Unknown", (byte) 0xFF),
    SAS("SAS", (byte) 0),
    SATA("SATA", (byte) 1),
    BD("BD", (byte) 2),
    SSD("SSD", (byte) 5),
    SCM("SCM", (byte) 12);
    
    private String externalDriveTypeNameValue;
    private byte externalDriveTypeValue;

    /**
     * For example (byte) 5 gives SSD and 3 gives UNKNOWN; the result is never null.
     */
    public static ExternalDriveTypeName getExternalDriveTypeName(byte externalDriveTypeValue) {
        for (ExternalDriveTypeName type : ExternalDriveTypeName.values()) {
            if (type.externalDriveTypeValue == externalDriveTypeValue) {
                return type;
            }
        }
        return ExternalDriveTypeName.UNKNOWN;
    }

    ExternalDriveTypeName(String externalDriveTypeName, byte externalDriveType) {
        this.externalDriveTypeNameValue = externalDriveTypeName;
        this.externalDriveTypeValue = externalDriveType;
    }

    public String getExternalDriveTypeName() {
        return this.externalDriveTypeNameValue;
    }
    
    public byte getExternalDriveType() {
        return this.externalDriveTypeValue;
    }

}
