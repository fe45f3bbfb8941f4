/*
 * Links each volume migration progress status to a pPairStatus and sPairStatus string pair. The
 * lookups go from a progress status, or from an int code resolved by
 * VolumeMigrationProgressStatus, to the matching constant.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.dmn.enums.VolumeMigrationProgressStatus;

public enum VolumeMigrationStatus {

    /**
     * Only SPLIT uses different strings for its two sides, "PSUS" and "SSUS"; the other constants
     * repeat one string.
     */
    SIMPLEX("SMPL", "SMPL", VolumeMigrationProgressStatus.SIMPLEX), SUSPEND("PSUE", "PSUE",
                    VolumeMigrationProgressStatus.SUSPEND), PAIR("PAIR", "PAIR", VolumeMigrationProgressStatus.RUN), SPLIT(
                    "PSUS", "SSUS", VolumeMigrationProgressStatus.SPLIT),

                    UNKNOWN(null, null, VolumeMigrationProgressStatus.UNKNOWN);

    private String pPairStatus;

    private String sPairStatus;

    private VolumeMigrationProgressStatus progressStatus;

    private VolumeMigrationStatus(String pPairStatus, String sPairStatus,
                    VolumeMigrationProgressStatus progressStatus) {
        this.pPairStatus = pPairStatus;
        this.sPairStatus = sPairStatus;
        this.progressStatus = progressStatus;
    }

    public String getPPairStatus() {
        return pPairStatus;
    }

    public String getSPairStatus() {
        return sPairStatus;
    }

    private VolumeMigrationProgressStatus getProgressStatus() {
        return progressStatus;
    }

    /**
     * Compares by identity in declaration order. A null or unlisted status returns UNKNOWN rather
     * than null, because no constant holds a null progressStatus.
     */
    public static VolumeMigrationStatus getVolumeMigrationStatus(VolumeMigrationProgressStatus progressStatus) {
        for (VolumeMigrationStatus status : values()) {
            if (status.getProgressStatus() == progressStatus) {
                return status;
            }
        }
        return UNKNOWN;
    }

    public static VolumeMigrationStatus getVolumeMigrationStatus(int statusCode) {
        return getVolumeMigrationStatus(VolumeMigrationProgressStatus.getVolumeMigrationProgressStatus(statusCode));
    }
}
