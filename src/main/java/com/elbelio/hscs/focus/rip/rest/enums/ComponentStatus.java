package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.dmn.enums.RmiComponentStatus;

/**
 * Status of a hardware component summary, converted from the RMI component status code.
 */
public enum ComponentStatus {
    NORMAL(RmiComponentStatus.NORMAL, "Normal"),
    ACUTE(RmiComponentStatus.ACUTE, "Acute"),
    SERIOUS(RmiComponentStatus.SERIOUS, "Serious"),
    MODERATE(RmiComponentStatus.MODERATE, "Moderate"),
    SERVICE(RmiComponentStatus.SERVICE, "Service"),
    /**
     * Any code that RmiComponentStatus does not know.
     */
    UNKNOWN(null, "Unknown");

    /**
     * UNKNOWN is the only constant holding null here; the lookup below depends on that.
     */
    private RmiComponentStatus rmiComponentStatus;
    private String statusName;

    private ComponentStatus(RmiComponentStatus rmiComponentStatus, String statusName) {
        this.rmiComponentStatus = rmiComponentStatus;
        this.statusName = statusName;
    }

    /**
     * Never returns null: a code with no matching RMI status gives UNKNOWN.
     *
     * @param rmiStatusCode component status code returned by RMI
     * @return the matching status
     */
    public static ComponentStatus getComponentStatus(int rmiStatusCode) {
        RmiComponentStatus rmiComponentStatus = RmiComponentStatus.getRmiComponentStatus(rmiStatusCode);
        for (ComponentStatus status : values()) {
            // This is an identity comparison. If the RMI lookup yields null for a code, UNKNOWN
            // matches inside this loop, because its status is also null.
            if (status.rmiComponentStatus == rmiComponentStatus) {
                return status;
            }
        }
        // Reached only when the lookup returns an RMI status that no constant lists.
        return UNKNOWN;
    }

    public String getStatusName() {
        return statusName;
    }
}
