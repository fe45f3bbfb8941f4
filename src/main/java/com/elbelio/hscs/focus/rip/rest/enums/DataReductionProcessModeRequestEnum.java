package com.elbelio.hscs.focus.rip.rest.enums;

/**
 * Data reduction process mode given in an LDEV request, with the value sent to the CLI for it.
 * INVALID stands for a mode that was not given (or not recognised); no command is sent for it.
 */
public enum DataReductionProcessModeRequestEnum {
    POST_PROCESS("post_process", "n"),
    INLINE("inline", "y"),
    /**
     * INVALID holds null for both values, so getRaidConfigRequestParam returns null for it.
     */
    INVALID(null, null);

    private String restRequestParam;
    private String raidConfigRequestParam;

    private DataReductionProcessModeRequestEnum(String restRequestParam, String raidConfigRequestParam) {
        this.restRequestParam = restRequestParam;
        this.raidConfigRequestParam = raidConfigRequestParam;
    }

    /**
     * @param restRequestParam value of dataReductionProcessMode in the request, in any case
     * @return the matching mode, or INVALID for null or an unknown value
     */
    public static DataReductionProcessModeRequestEnum fromRestRequestParam(String restRequestParam) {
        for (DataReductionProcessModeRequestEnum mode : values()) {
            // The null check skips INVALID. equalsIgnoreCase returns false for a null argument, so
            // null input falls through to INVALID. For example, "Inline" gives INLINE, whose CLI
            // value is "y".
            if (mode.restRequestParam != null && mode.restRequestParam.equalsIgnoreCase(restRequestParam)) {
                return mode;
            }
        }
        return INVALID;
    }

    /**
     * @return the value of the "-pinline" parameter
     */
    public String getRaidConfigRequestParam() {
        return raidConfigRequestParam;
    }
}
