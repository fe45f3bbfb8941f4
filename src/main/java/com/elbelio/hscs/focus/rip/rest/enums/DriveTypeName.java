/*
 * Pairs each drive type label shown to clients with a physical drive type and, for the SSD kinds,
 * an SSD subtype, and finds the label for a given pair. A lookup needs both parts to match, so SAS
 * and SATA are found with no subtype while every SSD label needs its subtype.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.dmn.enums.PdevDriveType;
import com.elbelio.hscs.focus.rip.dmn.enums.SsdDriveType;

public enum DriveTypeName {
    SAS("SAS", PdevDriveType.SAS),
    SATA("SATA", PdevDriveType.SATA),
    /**
     * SSD labels differ only by subtype, so a lookup with SSD and a null subtype finds none of
     * them.
     */
    SSD_SLC("SSD(SLC)", PdevDriveType.SSD, SsdDriveType.SSD_SLC),
    SSD_MLC("SSD(MLC)", PdevDriveType.SSD, SsdDriveType.SSD_MLC),
    SSD_FMD("SSD(FMD)", PdevDriveType.SSD, SsdDriveType.FMD),
    SSD_FMC("SSD(FMC)", PdevDriveType.SSD, SsdDriveType.FMC);

    private String driveTypeNameValue;
    private PdevDriveType pdevDriveType;
    private SsdDriveType ssdDriveType;

    public static DriveTypeName getDriveTypeName(PdevDriveType pdevDriveType) {
        return DriveTypeName.getDriveTypeName(pdevDriveType, null);
    }

    /**
     * Returns the first constant whose drive type and subtype both equal the arguments by
     * identity; for example (SSD, FMD) gives SSD_FMD, and a null drive type or an unlisted pair
     * gives null.
     */
    public static DriveTypeName getDriveTypeName(PdevDriveType pdevDriveType, SsdDriveType ssdDriveType) {
        if (pdevDriveType == null) {
            return null;
        }

        for (DriveTypeName type : DriveTypeName.values()) {
            if (pdevDriveType == type.getPdevDriveType()){
                if (ssdDriveType == type.getSsdDriveType()) {
                    return type;
                }
            }
        }
        return null;
    }

    DriveTypeName(String driveTypeName, PdevDriveType pdevDriveType) {
        this(driveTypeName, pdevDriveType, null);
    }

    DriveTypeName(String driveTypeName, PdevDriveType pdevDriveType, SsdDriveType ssdDriveType) {
        this.driveTypeNameValue = driveTypeName;
        this.pdevDriveType = pdevDriveType;
        this.ssdDriveType = ssdDriveType;
    }

    public String getDriveTypeNameValue() {
        return this.driveTypeNameValue;
    }

    public PdevDriveType getPdevDriveType() {
        return this.pdevDriveType;
    }

    public SsdDriveType getSsdDriveType() {
        return this.ssdDriveType;
    }
}
