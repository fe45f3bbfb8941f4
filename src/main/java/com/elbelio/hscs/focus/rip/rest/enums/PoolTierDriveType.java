package com.elbelio.hscs.focus.rip.rest.enums;

public enum PoolTierDriveType {

    SAS(0x8000, "SAS"),
    SATA(0x4000, "SATA"),
    SSD(0x2000, "SSD"),
    SCM(0x1000, "SCM");

    private static final int POOL_DRIVE_TYPE_MULTIPLE = 0xFF00;

    private int value;
    private String driveType;

    PoolTierDriveType(int value, String driveType) {
        this.value = value;
        this.driveType = driveType;
    }

    public int getValue() {
        return value;
    }

    public String getDriveType() {
        return driveType;
    }

    /**
     * Finds the drive type whose bit is set in the input value.
     *
     * @param inputValue
     * @return PoolTierDriveType or null if more than one bit of 0xFF00 is set or nothing matches
     */
    public static PoolTierDriveType getPoolTierDriveType(int inputValue) {
        // Rejects input with more than one bit set in 0xFF00; for example 0xC000 returns null.
        if (Integer.bitCount(POOL_DRIVE_TYPE_MULTIPLE & inputValue) > 1) {
            return null;
        }

        for (PoolTierDriveType poolTierDriveType : PoolTierDriveType.values()) {
            // If there is not '1' in the result, 'value' doesn't match 'inputValue'
            if (Integer.bitCount(poolTierDriveType.getValue() & inputValue) != 0) {
                return poolTierDriveType;
            }
        }

        return null;
    }
}
