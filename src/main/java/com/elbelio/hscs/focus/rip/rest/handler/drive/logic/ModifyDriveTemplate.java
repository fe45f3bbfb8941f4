/*
 * Carries the two inputs a drive modification needs: the location that identifies the drive, and
 * the spare flag. The flag is passed as a CLI argument and compared case-insensitively with "y" to
 * pick the target usage.
 */
package com.elbelio.hscs.focus.rip.rest.handler.drive.logic;

/**
 * ModifyDriveTemplate is a model class for modifying drive parameters
 */
public class ModifyDriveTemplate {
    private String spareEnabledValue;
    private String driveLocationId;

    public String getDriveLocationId() {
        return driveLocationId;
    }

    public void setDriveLocationId(String driveLocationId) {
        this.driveLocationId = driveLocationId;
    }

    public String getSpareEnabledValue() {
        return spareEnabledValue;
    }

    public void setSpareEnabledValue(String spareEnabledValue) {
        this.spareEnabledValue = spareEnabledValue;
    }
}
