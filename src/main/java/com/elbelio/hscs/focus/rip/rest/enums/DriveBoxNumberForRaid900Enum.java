package com.elbelio.hscs.focus.rip.rest.enums;

/**
 * Drive box number of a RAID900 drive, derived from the cdev number that RMI returns, so that RMI
 * drive information can be matched to the drive location ID ("drive box number-rdev").
 */
public enum DriveBoxNumberForRaid900Enum {
    /**
     * The enum has no constants; it only carries the static helper.
     */
    ;

    /**
     * The cdev to drive box table of RAID900 is not held in this program; the cdev number is taken
     * as the drive box number.
     *
     * @param cdev cdev number returned by RMI
     * @return drive box number
     */
    public static String cdevToDriveBoxNumber(int cdev) {
        // For example, cdev 5 gives "5".
        return String.valueOf(cdev);
    }
}
