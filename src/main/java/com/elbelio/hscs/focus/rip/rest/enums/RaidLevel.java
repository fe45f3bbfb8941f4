/*
 * Maps integer RAID level identifiers to a display name, the number of data drives, and the total
 * number of drives a group needs.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum RaidLevel {
    R1_2D2D(8194, "1(2D+2D)", 2, 4),
    R5_3D1P(8197, "5(3D+1P)", 3, 4),
    R5_7D1P(8198, "5(7D+1P)", 7, 8),
    R6_6D2P(8199, "6(6D+2P)", 6, 8),
    R6_14D2P(8200, "6(14D+2P)", 14, 16);

    private int raidLevelId;
    private String displayName;
    private int dataDriveNumber;
    /**
     * Matches the drive count in the display name: 6D+2P gives 6 + 2 = 8, and 2D+2D gives 4.
     */
    private int requiredPdevNumber;

    public int getRaidLevelId() {
        return raidLevelId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getDataDriveNumber() {
        return dataDriveNumber;
    }

    public int getRequiredPdevNumber() {
        return requiredPdevNumber;
    }

    private RaidLevel(int raidLevelId, String displayName, int dataDriveNumber, int requiredPdevNumber) {
        this.raidLevelId = raidLevelId;
        this.displayName = displayName;
        this.dataDriveNumber = dataDriveNumber;
        this.requiredPdevNumber = requiredPdevNumber;
    }

    /**
     * Requires an exact match on the identifier, e.g. 8198 gives R5_7D1P; other values return
     * null.
     */
    public static RaidLevel findByRmiValue(int raidLevelId) {
        for (RaidLevel lv : RaidLevel.values()) {
            if (lv.raidLevelId == raidLevelId) {
                return lv;
            }
        }

        return null;
    }
}
