/*
 * Derives a thin image pair status code from a pair status plus two optional flags.
 * getThinImagePairStatus walks the constants in declaration order and returns the first whose
 * status equals the input and whose two flags both match. A null flag on a constant accepts any
 * caller value. A null status or no match yields null.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.dmn.enums.RmiThinImagePairStatus;

/**
 * This enum class is handling 'Thin Image Pair Status'.
 *
 *
 */
public enum ThinImagePairStatus {

    /**
     * Order matters when statuses repeat. PAIR splits on the pool flag into PFUL (true) and PAIR
     * (false). PSUS gives PFUS when the pool flag is true, whatever isClone is; otherwise it gives
     * PSUP for a clone and PSUS for a non-clone. Example: PSUS, false, true skips PFUS and returns
     * PSUP.
     */
    SMPL("SMPL", RmiThinImagePairStatus.SMPL, null, null), SMPP("SMPP", RmiThinImagePairStatus.SMPL_PD, null, null), COPY("COPY", RmiThinImagePairStatus.COPY, null, null), PFUL("PFUL", RmiThinImagePairStatus.PAIR, true, null), PAIR("PAIR", RmiThinImagePairStatus.PAIR, false, null), PFUS("PFUS", RmiThinImagePairStatus.PSUS, true, null), PSUP("PSUP", RmiThinImagePairStatus.PSUS, false, true), PSUS("PSUS", RmiThinImagePairStatus.PSUS, false, false), RCPY("RCPY", RmiThinImagePairStatus.RCPY, null, null), PSUE("PSUE", RmiThinImagePairStatus.PSUE, null, null);

    private String thinImagePairStatusValue;
    private RmiThinImagePairStatus rmiThinImagePairStatus;
    private Boolean isPoolWarningThresholdOver;
    private Boolean isClone;

    /**
     * Get Thin Image Pair Status which enum specified "rmiThinImagePairStatus", isPoolWarningThresholdOver and isClone.
     *
     *
     * @param rmiThinImagePairStatus
     * @param isPoolWarningThresholdOver
     * @param isClone
     * @return Thin Image Pair Status of user
     */
    public static ThinImagePairStatus getThinImagePairStatus(RmiThinImagePairStatus rmiThinImagePairStatus, Boolean isPoolWarningThresholdOver, Boolean isClone) {
        if (rmiThinImagePairStatus == null) {
            return null;
        }
        for (ThinImagePairStatus thinImagePairStatus : values()) {
            // A null flag from the caller never equals a set constant flag, so PSUS with a null
            // pool flag matches none of its three constants and returns null.
            if (thinImagePairStatus.getRmiThinImagePairStatus().equals(rmiThinImagePairStatus) && isPoolThresholdOverFlagMatched(thinImagePairStatus, isPoolWarningThresholdOver) && isCloneMatched(thinImagePairStatus, isClone)) {
                return thinImagePairStatus;
            }
        }
        return null;
    }

    /**
     * Returns true when the constant leaves isClone null; otherwise it compares with
     * Boolean.equals, so the caller's value must be the same Boolean.
     */
    private static boolean isCloneMatched(ThinImagePairStatus thinImagePairStatus, Boolean isClone) {
        if (thinImagePairStatus.isClone() != null) {
            if (thinImagePairStatus.isClone().equals(isClone)) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    private static boolean isPoolThresholdOverFlagMatched(ThinImagePairStatus thinImagePairStatus, Boolean isPoolWarningThresholdOver) {
        if (thinImagePairStatus.isPoolWarningThresholdOver() != null) {
            if (thinImagePairStatus.isPoolWarningThresholdOver().equals(isPoolWarningThresholdOver)) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    private ThinImagePairStatus(String thinImagePairStatus, RmiThinImagePairStatus rmiThinImagePairStatus, Boolean isPoolWarningThresholdOver, Boolean isClone) {
        this.thinImagePairStatusValue = thinImagePairStatus;
        this.rmiThinImagePairStatus = rmiThinImagePairStatus;
        this.isPoolWarningThresholdOver = isPoolWarningThresholdOver;
        this.isClone = isClone;
    }

    public String getThinImagePairStatusValue() {
        return thinImagePairStatusValue;
    }

    public RmiThinImagePairStatus getRmiThinImagePairStatus() {
        return rmiThinImagePairStatus;
    }

    public Boolean isPoolWarningThresholdOver() {
        return isPoolWarningThresholdOver;
    }

    public Boolean isClone() {
        return isClone;
    }

}
