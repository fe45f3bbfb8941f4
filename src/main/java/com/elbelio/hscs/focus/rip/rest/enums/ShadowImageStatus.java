/*
 * Translates a shadow image status value into its two display names, pStatusName and sStatusName.
 * getShadowImageStatus returns the constant holding the given status, else UNKNOWN.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.dmn.enums.RmiShadowImageStatus;

/**
 * This enum class is handling 'Shadow Image Status'.
 *
 *
 */
public enum ShadowImageStatus {

    /**
     * PSUS is the only constant whose two names differ, PSUS and SSUS. DELETING and UNKNOWN have
     * null names, so callers must handle null. UNKNOWN holds a null status, so a null argument
     * matches it by identity.
     */
    SIMPLEX("SMPL", "SMPL", RmiShadowImageStatus.SIMPLEX), COPY("COPY", "COPY", RmiShadowImageStatus.COPY), PAIR("PAIR", "PAIR", RmiShadowImageStatus.PAIR), PSUS("PSUS", "SSUS", RmiShadowImageStatus.PSUS), COPYRESYNC_R("RCPY", "RCPY", RmiShadowImageStatus.COPYRESYNC_R), PSUESUSPEND("PSUE", "PSUE", RmiShadowImageStatus.PSUESUSPEND), DELETING(null, null, RmiShadowImageStatus.DELETING), UNKNOWN(null, null, null);

    private String pStatusName;
    private String sStatusName;
    private RmiShadowImageStatus rmiStatus;

    private ShadowImageStatus(String pStatusName, String sStatusName, RmiShadowImageStatus rmiStatus) {
        this.pStatusName = pStatusName;
        this.sStatusName = sStatusName;
        this.rmiStatus = rmiStatus;
    }

    /**
     * Get Shadow Image Status which enum specified "rmiStatus".
     *
     *
     * @param rmiStatus Specified from user.
     * @return Shadow Image Status specified from user.
     *
     */
    public static ShadowImageStatus getShadowImageStatus(RmiShadowImageStatus rmiStatus) {
        // Each constant holds a distinct status, so at most one can match and the order of the
        // scan does not change the result.
        for (ShadowImageStatus type : ShadowImageStatus.values()) {
            if (type.getRmiStatus() == rmiStatus) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public String getPStatusName() {
        return pStatusName;
    }

    public String getSStatusName() {
        return sStatusName;
    }

    private RmiShadowImageStatus getRmiStatus() {
        return rmiStatus;
    }
}
