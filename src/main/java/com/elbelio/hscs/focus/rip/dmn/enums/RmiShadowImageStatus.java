/*
 * Maps integer pair status codes to states, where some states own several codes, such as COPY for
 * 16, 64 and 96.
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

public enum RmiShadowImageStatus {

    SIMPLEX(0),
    COPY(16, 64, 96),
    PAIR(32),
    PSUS(48, 104),
    COPYRESYNC_R(72),
    PSUESUSPEND(80),
    DELETING(1);

    private int[] statusCode;

    RmiShadowImageStatus(int... statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Checks each constant's codes in declaration order, so 104 returns PSUS and any unlisted code
     * returns null.
     */
    public static RmiShadowImageStatus getRmiShadowImageStatus(int rmiStatusCode) {
        for (RmiShadowImageStatus volmeStatus : RmiShadowImageStatus.values()) {
            for (int statusCode : volmeStatus.getStatusCode()) {
                if (statusCode == rmiStatusCode) {
                    return volmeStatus;
                }
            }
        }
        return null;
    }

    private int[] getStatusCode() {
        return statusCode;
    }
}
