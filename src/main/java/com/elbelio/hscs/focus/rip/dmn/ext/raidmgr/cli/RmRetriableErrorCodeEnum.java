/*
 * Lists raid manager error codes that callers may retry, each with its CLI return value, how many
 * retries to allow and the pause between them in milliseconds. Lookups go by the code's display
 * name.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

public enum RmRetriableErrorCodeEnum {

    /**
     * EX_CHGOBJ has return value 198 and allows up to 2 retries, 15000 ms apart.
     */
    EX_CHGOBJ("EX_CHGOBJ", 198, 2, 15000L);

    private String displayName;

    private int returnValue;

    private Integer retryMaxCount;

    private Long retryInterval;

    private RmRetriableErrorCodeEnum(String displayName, Integer returnValue, Integer retryMaxCount, Long retryInterval) {
        this.displayName = displayName;
        this.returnValue = returnValue;
        this.retryMaxCount = retryMaxCount;
        this.retryInterval = retryInterval;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Integer getReturnValue() {
        return returnValue;
    }

    public Integer getRetryMaxCount() {
        return retryMaxCount;
    }

    public Long getRetryInterval() {
        return retryInterval;
    }

    /**
     * get RmRetriableErrorCodeEnum
     * 
     * @param errorCode
     *            errorCode
     * @return RmRetriableErrorCodeEnum
     */
    public static RmRetriableErrorCodeEnum getByCode(String errorCode) {
        // Scans every constant and compares display names with case-sensitive equals; an unknown
        // or null code gives null, which is why the retry loops call isRetriable first.
        for (RmRetriableErrorCodeEnum code : RmRetriableErrorCodeEnum.values()) {
            if (code.getDisplayName().equals(errorCode)) {
                return code;
            }
        }
        return null;
    }

    /**
     * @param errorCode
     *            error code
     * @return true if the error code should be retried; otherwise, return false
     */
    public static boolean isRetriable(String errorCode) {
        // Uses the same match as getByCode, so a true result here guarantees that getByCode
        // returns a constant.
        for (RmRetriableErrorCodeEnum code : RmRetriableErrorCodeEnum.values()) {
            if (code.getDisplayName().equals(errorCode)) {
                return true;
            }
        }
        return false;
    }

}
