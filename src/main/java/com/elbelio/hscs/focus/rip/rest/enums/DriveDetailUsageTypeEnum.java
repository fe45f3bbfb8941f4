package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.dmn.enums.PdevDriveKind;

/**
 * Detail usage type of a drive. Each constant ties the value REST returns to the value the CLI
 * reports (D_USAGE column) and to the drive kind RMI returns; every drive kind has a constant.
 */
public enum DriveDetailUsageTypeEnum {
    /**
     * The REST and CLI strings are equal for every constant but are held apart.
     * getByRaidManagerValue reads only the CLI string, and getRestValue only the REST one.
     */
    DATA("DATA", "DATA", PdevDriveKind.DATA),
    SPARE("SPARE", "SPARE", PdevDriveKind.SPARE),
    DATA_SWAP("DATA_SWAP", "DATA_SWAP", PdevDriveKind.DATA_SWAP),
    RESERVE("RESERVE", "RESERVE", PdevDriveKind.RESERVE),
    FREE("FREE", "FREE", PdevDriveKind.FREE);

    private String restValue;
    private String raidManagerValue;
    private PdevDriveKind pdevDriveKind;

    private DriveDetailUsageTypeEnum(String restValue, String raidManagerValue, PdevDriveKind pdevDriveKind) {
        this.restValue = restValue;
        this.raidManagerValue = raidManagerValue;
        this.pdevDriveKind = pdevDriveKind;
    }

    /**
     * @param raidManagerValue value of the D_USAGE column
     * @return the matching usage type, or null if none matches
     */
    public static DriveDetailUsageTypeEnum getByRaidManagerValue(String raidManagerValue) {
        for (DriveDetailUsageTypeEnum usageType : values()) {
            // equals is called on the constant's value, so null input matches nothing and gives
            // null. Matching is case-sensitive.
            if (usageType.raidManagerValue.equals(raidManagerValue)) {
                return usageType;
            }
        }
        return null;
    }

    /**
     * @param rmiApiValue drive kind returned by RMI
     * @return the matching usage type, or null if none matches
     */
    public static DriveDetailUsageTypeEnum getByRmiApiValue(int rmiApiValue) {
        for (DriveDetailUsageTypeEnum usageType : values()) {
            // The first constant whose drive kind has this RMI value wins; an RMI value no kind
            // carries gives null.
            if (usageType.pdevDriveKind.getValueOnRmi() == rmiApiValue) {
                return usageType;
            }
        }
        return null;
    }

    public String getRestValue() {
        return restValue;
    }
}
