/*
 * Turns license key types, given as either a three-letter string code or an integer code, into a
 * constant whose display string comes from getStringValue. Both lookups scan values() linearly and
 * return null when no code matches.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.fw.base.IStringMappedEnum;

public enum LicenseKeyType implements IStringMappedEnum<LicenseKeyType> {

    PERMANENT("Permanent", "PER", 0),
    TERM("Term", "TER",6),
    TEMPORARY("Temporary", "TEM", 1),
    EMERGENCY("Emergency", "EME", 2),
    ENTERPRISE("Enterprise", "ENT", 3),
    METER("Meter", "MET", 7),
    NOT_INSTALLED("-","-", 99);

    private String typeForDisplay;
    private String typeRmRes;
    private int typeRmiRes;

    private LicenseKeyType(String typeForDisplay, String typeRmRes, int typeRmiRes) {
        this.typeForDisplay = typeForDisplay;
        this.typeRmRes = typeRmRes;
        this.typeRmiRes = typeRmiRes;
    }

    public String getStringValue() {
        return this.typeForDisplay;
    }

    /**
     * Codes are compared ignoring case, so "per" and "PER" both give PERMANENT.
     */
    public static LicenseKeyType getByRmResponse(String typeRmRes) {
        LicenseKeyType[] typeArray = LicenseKeyType.values();

        for (LicenseKeyType type : typeArray) {
            if (type.typeRmRes.equalsIgnoreCase(typeRmRes)) {
                return type;
            }
        }

        return null;
    }

    /**
     * Integer codes must match exactly: 6 gives TERM, while an unlisted value such as 4 gives
     * null.
     */
    public static LicenseKeyType getByRmiResponse(int typeRmiRes) {
        LicenseKeyType[] typeArray = LicenseKeyType.values();

        for (LicenseKeyType type : typeArray) {
            if (type.typeRmiRes == typeRmiRes) {
                return type;
            }
        }

        return null;
    }
}
