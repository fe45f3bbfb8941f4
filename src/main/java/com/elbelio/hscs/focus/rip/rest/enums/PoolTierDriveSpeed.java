package com.elbelio.hscs.focus.rip.rest.enums;

public enum PoolTierDriveSpeed {

    SPEED_10000(0x80, 10000),
    SPEED_15000(0x40, 15000),
    SPEED_7200(0x20, 7200);

    private static final int POOL_DRIVE_SPEED_MULTIPLE = 0xFF;

    private int value;
    private int driveSpeed;

    PoolTierDriveSpeed(int value, int driveSpeed) {
        this.value = value;
        this.driveSpeed = driveSpeed;
    }

    public int getValue() {
        return value;
    }

    public int getDriveSpeed() {
        return driveSpeed;
    }

    /**
     * Finds the drive speed whose bit is set in the input value.
     *
     * @param inputValue
     * @return PoolTierDriveSpeed or null if more than one bit of the low byte is set or nothing matches
     */
    public static PoolTierDriveSpeed getPoolTierDriveSpeed(int inputValue) {
        // Rejects input where more than one bit of the low byte is set; for example 0xC0 has two
        // speed bits and returns null.
        if (Integer.bitCount(POOL_DRIVE_SPEED_MULTIPLE & inputValue) > 1) {
            return null;
        }

        for (PoolTierDriveSpeed poolTierDriveSpeed : PoolTierDriveSpeed.values()) {
            // If there is not '1' in the result, 'value' doesn't match 'inputValue'
            if (Integer.bitCount(poolTierDriveSpeed.getValue() & inputValue) != 0) {
                return poolTierDriveSpeed;
            }
        }

        return null;
    }
}
