/*
 * Groups volume migration progress statuses into copy modes. Each constant lists the statuses it
 * covers, and the two static lookups take a status, or an int code resolved through
 * VolumeMigrationProgressStatus, to the first constant that lists it.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.dmn.enums.VolumeMigrationProgressStatus;

public enum VolumeMigrationCopyMode {

    VOLUME_MIGRATION("VolumeMigration", VolumeMigrationProgressStatus.SUSPEND, VolumeMigrationProgressStatus.RUN,
                    VolumeMigrationProgressStatus.SPLIT), NOT_SYNCHRONIZED("NotSynchronized",
                    VolumeMigrationProgressStatus.SIMPLEX),

    UNKNOWN(null, VolumeMigrationProgressStatus.UNKNOWN);

    private String copyMode;

    private VolumeMigrationProgressStatus[] progressStatus;

    private VolumeMigrationCopyMode(String copyMode, VolumeMigrationProgressStatus... progressStatus) {
        this.copyMode = copyMode;
        this.progressStatus = progressStatus;
    }

    public String getCopyMode() {
        return copyMode;
    }

    /**
     * Returns an empty array when a constant was given no statuses, so the lookup loop never
     * iterates over null.
     */
    private VolumeMigrationProgressStatus[] getProgressStatus() {
        if (progressStatus != null && progressStatus.length != 0) {
            return progressStatus;
        }
        return new VolumeMigrationProgressStatus[0];
    }

    /**
     * Null input gives null. Otherwise SPLIT gives VOLUME_MIGRATION, SIMPLEX gives
     * NOT_SYNCHRONIZED, and a status that no constant lists falls through to UNKNOWN.
     */
    public static VolumeMigrationCopyMode getVolumeMigrationCopyMode(VolumeMigrationProgressStatus progressStatus) {
        if (progressStatus == null) {
            return null;
        }
        for (VolumeMigrationCopyMode copyMode : values()) {
            for (VolumeMigrationProgressStatus status : copyMode.getProgressStatus()) {
                if (status == progressStatus) {
                    return copyMode;
                }
            }
        }
        return UNKNOWN;
    }

    public static VolumeMigrationCopyMode getVolumeMigrationCopyMode(int statusCode) {
        return getVolumeMigrationCopyMode(VolumeMigrationProgressStatus.getVolumeMigrationProgressStatus(statusCode));
    }
}
