/*
 * Holds the single key of an object ID for a drive: a location string that must be digits, exactly
 * one hyphen, then digits. For example "1-3" matches, while "1-" and "1--3" do not.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * The ObjectIdModel that points to the drive.
 */
public class DriveObjectIdModel extends ObjectIdModelBase {
    /**
     * DriveLocationId.
     */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "driveLocationId", regexp = "^[0-9]+[-]{1}[0-9]+$")
    private String driveLocationId;

    /**
     * Getter.
     * @return Get DriveLocationId
     */
    public String getDriveLocationId() {
        // Returns the location as one string; it is not split into its two numbers here.
        return driveLocationId;
    }

    /**
     * Setter.
     * @param driveLocationId driveLocationId
     */
    public void setDriveLocationId(String driveLocationId) {
        // Stores the value without any format check.
        this.driveLocationId = driveLocationId;
    }

}
