/*
 * Defines three storage scale modes, each fixing a display name and four default sizing numbers:
 * maximum storage count, job threads per DKC, channels per DKC and instances per internal DKC.
 * getStorageScaleModeByName maps a text name back to its constant.
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

/**
 * storage scale mode
 * 
 */
public enum StorageScaleMode {
    /**
     * HighPerformanceMode
     */
    HIGH_PERFORMANCE_MODE("HighPerformanceMode", 40, 3, 16, 16),

    /**
     * BalanceMode
     */
    BALANCE_MODE("BalanceMode", 70, 2, 16, 10),

    /**
     * HighScalabilityMode
     */
    HIGH_SCALABILITY_MODE("HighScalabilityMode", 100, 2, 16, 7);

	/**
	 * Matched case-insensitively by getStorageScaleModeByName, so "balancemode" also selects
	 * BALANCE_MODE.
	 */
	private String name;
    /**
     * For example, BALANCE_MODE allows 70 storages by default and HIGH_SCALABILITY_MODE allows
     * 100.
     */
    private int storageMaxNumber;
    private int jobThreadPerDkc;
    private int channelPerDkc;
    private int instancePerInternalDkc;

    StorageScaleMode(String name, int storageMaxNumber, int jobThreadPerDkc, int channelPerDkc,
            int instancePerInternalDkc) {
        this.name = name;
        this.storageMaxNumber = storageMaxNumber;
        this.jobThreadPerDkc = jobThreadPerDkc;
        this.channelPerDkc = channelPerDkc;
        this.instancePerInternalDkc = instancePerInternalDkc;
    }

	/**
	 * get StorageScaleMode by name
	 * 
	 * @param name string
	 * @return StorageScaleMode
	 */
	public static StorageScaleMode getStorageScaleModeByName(String name) {
		// The three names differ, so at most one branch matches. equalsIgnoreCase is called on the
		// constant's name, so a null argument gives false instead of throwing. Null or any
		// unmatched string falls through to return null.
		if (HIGH_PERFORMANCE_MODE.getName().equalsIgnoreCase(name)) {
			return HIGH_PERFORMANCE_MODE;
		} else if (BALANCE_MODE.getName().equalsIgnoreCase(name)) {
			return BALANCE_MODE;
		} else if (HIGH_SCALABILITY_MODE.getName().equalsIgnoreCase(name)) {
			return HIGH_SCALABILITY_MODE;
		}
		return null;
	}

	public String getName() {
		return name;
	}

    /**
     * @return Default storage max number
     */
    public int getDefaultStorageMaxNumber() {
        return this.storageMaxNumber;
    }

    public int getDefaultJobThreadPerDkc() {
        return jobThreadPerDkc;
    }

    public int getDefaultChannelPerDkc() {
        return channelPerDkc;
    }

    public int getDefaultInstancePerInternalDkc() {
        return instancePerInternalDkc;
    }
}
