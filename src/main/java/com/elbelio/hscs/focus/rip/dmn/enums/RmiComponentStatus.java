/*
 * Maps the integer component status codes 1 through 5 to constants, with a linear reverse lookup.
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

/**
 *
 * Represents the different Component Status returned from RMI Response.
 *
 */
public enum RmiComponentStatus {

    NORMAL(1),
    ACUTE(2),
    SERIOUS(3),
    MODERATE(4),
    SERVICE(5);

    private int statusCode;

    RmiComponentStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Scans values in declaration order and returns the constant whose code equals the argument,
     * so 3 gives SERIOUS while 0 or 6 gives null.
     */
    public static RmiComponentStatus getRmiComponentStatus(int rmiStatusCode) {
        for (RmiComponentStatus rmiPdevStatus : RmiComponentStatus.values()) {
            if (rmiPdevStatus.getStatusCode() == rmiStatusCode) {
                return rmiPdevStatus;
            }
        }
        return null;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
