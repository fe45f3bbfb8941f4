package com.elbelio.hscs.focus.rip.rest.enums;

/**
 * Data reduction process mode reported by the CLI, with the value returned by REST for it. INVALID
 * stands for a value that is not a process mode (for example "-"); nothing is returned for it.
 */
public enum DataReductionProcessModeResponseEnum {
    /**
     * The CLI text is upper case and the REST value is lower case.
     */
    POST_PROCESS("POST_PROCESS", "post_process"),
    INLINE("INLINE", "inline"),
    /**
     * getRestValue returns null for INVALID.
     */
    INVALID(null, null);

    private String raidValue;
    private String restValue;

    private DataReductionProcessModeResponseEnum(String raidValue, String restValue) {
        this.raidValue = raidValue;
        this.restValue = restValue;
    }

    /**
     * @param raidValue value of the CSV_PROCESS_MODE column
     * @return the matching mode, or INVALID for null or an unknown value
     */
    public static DataReductionProcessModeResponseEnum fromRaidValue(String raidValue) {
        for (DataReductionProcessModeResponseEnum mode : values()) {
            // This match is exact and case-sensitive: "POST_PROCESS" matches, but "post_process"
            // or "-" gives INVALID.
            if (mode.raidValue != null && mode.raidValue.equals(raidValue)) {
                return mode;
            }
        }
        return INVALID;
    }

    public String getRestValue() {
        return restValue;
    }
}
