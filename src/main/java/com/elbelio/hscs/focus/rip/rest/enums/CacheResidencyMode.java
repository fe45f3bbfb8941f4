package com.elbelio.hscs.focus.rip.rest.enums;

/**
 * Cache residency mode of an LDEV, as the RMI cache DCR information reports it.
 */
public enum CacheResidencyMode {
    /**
     * The bytes 0 and 1 are the values RMI reports. Each byte must belong to one constant only,
     * because the lookup returns the first match.
     */
    PRIORITY((byte) 0, "Priority"),
    BIND((byte) 1, "Bind");

    private byte cacheDCRMode;
    private String cacheResidencyModeString;

    private CacheResidencyMode(byte cacheDCRMode, String cacheResidencyModeString) {
        this.cacheDCRMode = cacheDCRMode;
        this.cacheResidencyModeString = cacheResidencyModeString;
    }

    /**
     * @param cacheDCRMode mode byte of the RMI cache DCR information
     * @return the matching mode, or null if no mode has this byte
     */
    public static CacheResidencyMode convertCacheDCRMode(byte cacheDCRMode) {
        // Any byte other than 0 or 1 gives null, so callers must handle a null result.
        for (CacheResidencyMode mode : values()) {
            if (mode.getCacheDCRMode() == cacheDCRMode) {
                return mode;
            }
        }
        return null;
    }

    public byte getCacheDCRMode() {
        return cacheDCRMode;
    }

    public String getCacheResidencyModeString() {
        return cacheResidencyModeString;
    }
}
