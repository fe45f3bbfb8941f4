/*
 * Converts license statuses, reported as a three-letter string code or an integer code, into
 * constants with display strings. Both getByRmResponse and getByRmiResponse walk the constants in
 * declaration order and return null when no code matches.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.fw.base.IStringMappedEnum;

public enum LicenseStatus implements IStringMappedEnum<LicenseStatus> {

    INSTALLED("Installed", "INS", 1),
    DISABLED("Installed (Disabled)", "DIS", 8),
    NOT_INSTALLED("Not Installed", "NIN", 2),
    NOT_ENOUGH("Not Enough License", "NEL", 4),
    GRACE_PERIOD("Grace Period", "GRP", 3),
    EXPIRED("Expired", "EXT", 5);

    private String statusForDisplay;
    private String statusRmRes;
    private int statusRmiRes;

    private LicenseStatus(String statusForDisplay, String statusRmRes, int statusRmiRes) {
        this.statusForDisplay = statusForDisplay;
        this.statusRmRes = statusRmRes;
        this.statusRmiRes = statusRmiRes;
    }

    public String getStringValue() {
        return this.statusForDisplay;
    }

    /**
     * Matching ignores case, e.g. "grp" maps to GRACE_PERIOD; a null argument matches nothing and
     * returns null.
     */
    public static LicenseStatus getByRmResponse(String statusRmRes) {
        LicenseStatus[] statusArray = LicenseStatus.values();

        for (LicenseStatus status : statusArray) {
            if (status.statusRmRes.equalsIgnoreCase(statusRmRes)) {
                return status;
            }
        }

        return null;
    }

    /**
     * Integer codes do not follow declaration order: 8 maps to DISABLED and 3 to GRACE_PERIOD,
     * while 0, 6 and 7 match nothing and return null.
     */
    public static LicenseStatus getByRmiResponse(int statusRmiRes) {
        LicenseStatus[] statusArray = LicenseStatus.values();

        for (LicenseStatus status : statusArray) {
            if (status.statusRmiRes == statusRmiRes) {
                return status;
            }
        }

        return null;
    }
}
