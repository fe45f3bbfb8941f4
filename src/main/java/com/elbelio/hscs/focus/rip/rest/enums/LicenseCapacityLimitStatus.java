/*
 * Maps license capacity-limit statuses between a short response code and a display string, which
 * getStringValue exposes for IStringMappedEnum.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.fw.base.IStringMappedEnum;

public enum LicenseCapacityLimitStatus implements IStringMappedEnum<LicenseCapacityLimitStatus> {
    UNLIMITED("Unlimited", "U"),
    LIMITED("Limited", "L"),
    /**
     * Uses the same display string as UNLIMITED, so the display value alone cannot tell the two
     * apart.
     */
    TEMP_EMER_UNLIMITED("Unlimited", "T"),
    NOT_INSTALLED("-", "-"),
    ;

    private String statusForDisplay;
    private String statusRmRes;

    private LicenseCapacityLimitStatus(String valueOnUIPage, String statusRmRes) {
        this.statusForDisplay = valueOnUIPage;
        this.statusRmRes = statusRmRes;
    }

    @Override
    public String getStringValue() {
        return statusForDisplay;
    }

    /**
     * Matches the code case-insensitively, so "t" yields TEMP_EMER_UNLIMITED; returns null when
     * nothing matches, including a null argument.
     */
    public static LicenseCapacityLimitStatus getByRmResponse(String statusRmRes) {
        LicenseCapacityLimitStatus[] statusArray = LicenseCapacityLimitStatus.values();

        for (LicenseCapacityLimitStatus status : statusArray) {
            if (status.statusRmRes.equalsIgnoreCase(statusRmRes)) {
                return status;
            }
        }

        return null;
    }
}
