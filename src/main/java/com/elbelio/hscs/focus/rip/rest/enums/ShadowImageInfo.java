/*
 * Collapses shadow image statuses into a coarser transition status and copy mode.
 * getShadowImageStatus scans the constants in declaration order and returns the first whose status
 * list holds the given value, falling back to UNKNOWN.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.dmn.enums.RmiShadowImageStatus;

/**
 * This enum class is handling 'Shadow Image Info'.
 *
 *
 */
public enum ShadowImageInfo {

    /**
     * NONE covers five statuses at once. The cast in UNKNOWN makes its list a single null element
     * rather than a null array, so a null argument matches UNKNOWN directly. SMPL has null
     * transition status and copy mode.
     */
    DELETING("Deleting", "NotSnapshot", RmiShadowImageStatus.DELETING), SMPL(null, null, RmiShadowImageStatus.SIMPLEX), NONE("None", "NotSnapshot", RmiShadowImageStatus.COPY, RmiShadowImageStatus.PAIR, RmiShadowImageStatus.PSUS, RmiShadowImageStatus.COPYRESYNC_R, RmiShadowImageStatus.PSUESUSPEND), UNKNOWN(null, null, (RmiShadowImageStatus) null);

    private String transitionStatus;
    private String copyMode;
    private RmiShadowImageStatus[] rmiShadowImageStatus;

    private ShadowImageInfo(String transitionStatus, String copyMode, RmiShadowImageStatus... rmiShadowImageStatus) {
        this.transitionStatus = transitionStatus;
        this.copyMode = copyMode;
        this.rmiShadowImageStatus = rmiShadowImageStatus;
    }

    /**
     * Get Shadow Image Info which enum specified "rmiShadowImageStatus"
     *
     *
     * @param rmiShadowImageStatus Specified from user
     * @return Shadow Image Info specified from user.
     */
    public static ShadowImageInfo getShadowImageStatus(RmiShadowImageStatus rmiShadowImageStatus) {
        for (ShadowImageInfo type : ShadowImageInfo.values()) {
            for (RmiShadowImageStatus innerType : type.getRmiShadowImageInfo()) {
                if (innerType == rmiShadowImageStatus) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }

    public String getTransitionStatus() {
        return transitionStatus;
    }

    public String getCopyMode() {
        return copyMode;
    }

    private RmiShadowImageStatus[] getRmiShadowImageInfo() {
        // A null or empty list comes back as an empty array, so the lookup's inner loop simply
        // skips that constant.
        if (rmiShadowImageStatus == null || rmiShadowImageStatus.length == 0) {
            return new RmiShadowImageStatus[0];
        }
        return rmiShadowImageStatus;
    }
}
