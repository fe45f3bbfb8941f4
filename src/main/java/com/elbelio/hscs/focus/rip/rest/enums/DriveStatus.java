package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.dmn.enums.PdevHddStatus;

/**
 * Status of a drive, converted from the drive status that RMI returns. The status strings are the
 * ones the CLI reports for drives.
 */
public enum DriveStatus {
    /**
     * Each status covers one or more RMI drive statuses; for example all copying states map to CPY.
     */
    NML("NML", PdevHddStatus.NORMAL, PdevHddStatus.FREE),
    CPY("CPY", PdevHddStatus.CORRECTION_COPING, PdevHddStatus.DRIVE_COPYING, PdevHddStatus.DYNAMIC_SPARING,
            PdevHddStatus.COPY_BACKING),
    CPI("CPI", PdevHddStatus.COPY_INCOMPLETE),
    RSV("RSV", PdevHddStatus.RESERVED),
    FAI("FAI", PdevHddStatus.FAILED),
    BLK("BLK", PdevHddStatus.BLOCKED),
    WAR("WAR", PdevHddStatus.WARNING);

    /**
     * One constant may list several RMI statuses, but each RMI status should appear under one
     * constant only.
     */
    private String status;
    private PdevHddStatus[] pdevHddStatuses;

    private DriveStatus(String status, PdevHddStatus... pdevHddStatuses) {
        this.status = status;
        this.pdevHddStatuses = pdevHddStatuses;
    }

    /**
     * @param pdevHddStatus drive status returned by RMI
     * @return the status covering it, or null for null or a status no constant lists
     */
    public static DriveStatus getDriveStatus(PdevHddStatus pdevHddStatus) {
        if (pdevHddStatus == null) {
            return null;
        }
        // Constants are searched in declaration order, so if an RMI status were listed twice, the
        // first constant would win.
        for (DriveStatus driveStatus : values()) {
            for (PdevHddStatus each : driveStatus.pdevHddStatuses) {
                if (each == pdevHddStatus) {
                    return driveStatus;
                }
            }
        }
        // Any RMI status no constant lists gives null, as null input does.
        return null;
    }

    public String getStatus() {
        return status;
    }
}
