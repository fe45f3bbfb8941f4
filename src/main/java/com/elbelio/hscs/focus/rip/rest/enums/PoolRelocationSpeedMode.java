/*
 * Pairs each relocation speed level, a byte from 1 for slowest to 5 for fastest, with a display
 * name.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum PoolRelocationSpeedMode {

    SLOWEST((byte) 1, "Slowest"),
    SLOW((byte) 2, "Slow"),
    NORMAL((byte) 3, "Normal"),
    FAST((byte) 4, "Fast"),
    FASTEST((byte) 5, "Fastest");

    private byte speedMode;
    private String displayName;

    private PoolRelocationSpeedMode(byte speedMode, String displayName) {
        this.speedMode = speedMode;
        this.displayName = displayName;
    }

    public byte getSpeedMode() {
        return speedMode;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Searches the constants linearly by byte code, e.g. 3 returns NORMAL; 0, negative values or
     * anything above 5 return null, which callers must handle.
     */
    public static PoolRelocationSpeedMode getPoolRelocationSpeedMode(byte relocationSpeedMode) {
        for (PoolRelocationSpeedMode poolRelocationSpeedMode : values()) {
            if (poolRelocationSpeedMode.getSpeedMode() == relocationSpeedMode) {
                return poolRelocationSpeedMode;
            }
        }
        return null;
    }
}
