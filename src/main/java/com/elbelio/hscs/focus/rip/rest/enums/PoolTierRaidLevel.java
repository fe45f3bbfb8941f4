package com.elbelio.hscs.focus.rip.rest.enums;

public enum PoolTierRaidLevel {

    /**
     * Several constants share the level "RAID5" or "RAID6"; only the raid type string tells them
     * apart.
     */
    RAID1_2D_2D(0x8000, "RAID1", "2D+2D"),
    RAID5_3D_1P(0x0800, "RAID5", "3D+1P"),
    RAID5_7D_1P(0x0400, "RAID5", "7D+1P"),
    RAID5_4D_1P(0x0200, "RAID5", "4D+1P"),
    RAID5_6D_1P(0x0100, "RAID5", "6D+1P"),
    RAID6_6D_2P(0x0080, "RAID6", "6D+2P"),
    RAID6_14D_2P(0x0040, "RAID6", "14D+2P"),
    RAID6_12D_2P(0x0010, "RAID6", "12D+2P");

    private static final int RAID_LEVEL_MULTIPLE = 0xFFFF;

    private int value;
    private String raidLevel;
    private String raidType;

    PoolTierRaidLevel(int value, String raidLevel, String raidType) {
        this.value = value;
        this.raidLevel = raidLevel;
        this.raidType = raidType;
    }

    public int getValue() {
        return value;
    }

    public String getRaidLevel() {
        return raidLevel;
    }

    public String getRaidType() {
        return raidType;
    }

    /**
     * Finds the RAID level whose bit is set in the input value.
     *
     * @param inputValue
     * @return PoolTierRaidLevel or null if more than one bit of 0xFFFF is set or nothing matches
     */
    public static PoolTierRaidLevel getPoolTierRaidLevel(int inputValue) {
        // Rejects input with more than one bit set in the low 16 bits; for example 0x8800 returns
        // null.
        if (Integer.bitCount(RAID_LEVEL_MULTIPLE & inputValue) > 1) {
            return null;
        }

        for (PoolTierRaidLevel poolTierRaidLevel : PoolTierRaidLevel.values()) {
            // If there is not '1' in the result, 'value' doesn't match 'inputValue'
            if (Integer.bitCount(poolTierRaidLevel.getValue() & inputValue) != 0) {
                return poolTierRaidLevel;
            }
        }

        return null;
    }
}
