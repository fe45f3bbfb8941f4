/*
 * Groups physical drive kinds into three usage categories. getUsageType returns the first category
 * whose kind list holds the given kind, and null for a null or unlisted kind.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.dmn.enums.PdevDriveKind;

/**
 * This enum class is handling 'UsageType'.
 *
 *
 */
public enum UsageType {
    /**
     * DATA also covers DATA_SWAP and SPARE also covers RESERVE, so RESERVE, for example, maps to
     * SPARE.
     */
    DATA("DATA", PdevDriveKind.DATA, PdevDriveKind.DATA_SWAP), SPARE("SPARE", PdevDriveKind.SPARE, PdevDriveKind.RESERVE), FREE("FREE", PdevDriveKind.FREE);

    private String usageTypeValue;
    private PdevDriveKind[] pdevDriveKinds;

    /**
     * Get Usage Type which enum specified "pdevDriveKinds".
     *
     *
     * @param pdevDriveKinds
     * @return Usage Type which enum specified "pdevDriveKinds".
     */
    public static UsageType getUsageType(PdevDriveKind pdevDriveKinds) {
        if (pdevDriveKinds == null) {
            return null;
        }
        for (UsageType usageType : values()) {
            Boolean isMatched = false;
            for (PdevDriveKind pdevDriveKind : usageType.getPdevDriveKinds()) {
                if (pdevDriveKind == pdevDriveKinds) {
                    isMatched = true;
                    break;
                }
            }
            if (isMatched) {
                return usageType;
            }
        }
        return null;
    }

    private UsageType(String usageType, PdevDriveKind... pdevDriveKinds) {
        this.usageTypeValue = usageType;
        this.pdevDriveKinds = pdevDriveKinds;
    }

    public String getUsageTypeValue() {
        return usageTypeValue;
    }

    /**
     * Hands out a copy so callers cannot change a constant's list; getUsageType therefore copies
     * the array once for each constant it checks.
     */
    public PdevDriveKind[] getPdevDriveKinds() {
        return pdevDriveKinds.clone();
    }

}
